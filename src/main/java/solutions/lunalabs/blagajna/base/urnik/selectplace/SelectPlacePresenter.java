/*
 * Lets the user pick places in a searchable, paged table built on SelectDtoItemTemplate.
 * initColumns sets the name, capacity and notes cells and registers refresh as the page change
 * listener. refresh runs the place search with the current search text. It records the full match
 * count in the page info and hands the template only the slice for the current page.
 */
package solutions.lunalabs.blagajna.base.urnik.selectplace;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPlaces;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Picks places from a search result; the places search is not paged, so the page the navigator
 * asks for is cut from every match.
 */
public class SelectPlacePresenter extends SelectDtoItemTemplate<PlaceDto> {

    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlaceDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlaceDto>, String> colCapacity;

    @FXML
    private TableColumn<ActionableDtoRowHolder<PlaceDto>, String> colNotes;

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectPlaceUC");
    }

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getName())));
        colCapacity.setCellValueFactory(cellData -> {
            // A null capacity shows as an empty cell.
            Integer capacity = cellData.getValue().getEntity().getCapacity();
            return new SimpleStringProperty(capacity != null ? capacity.toString() : "");
        });
        colNotes.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getTextForUI(cellData.getValue().getEntity().getNotes())));

        // Every page change runs the whole search again and then cuts out the new page.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        SearchPlaces searchPlaces = new SearchPlaces(getSearchPresenter().getSearchString());
        searchPlaces.asyncWithHandler(event -> {
            // A null list from the server is treated as no matches.
            List<PlaceDto> places = searchPlaces.getValue().getPlaces() == null ? List.of() : searchPlaces.getValue().getPlaces();
            // The page number and page size are kept, and the total becomes the match count, so
            // the navigator can compute the number of pages.
            setPageInfo(new PageInfo(getPageInfo().getPageNumber(), getPageInfo().getElementsPerPage(), places.size()));
            // Page numbers start at 1; for example page 3 with 20 per page starts at index 40.
            int from = (getPageInfo().getPageNumber() - 1) * getPageInfo().getElementsPerPage();
            // The end is capped at the list size: with 45 matches, page 3 shows indices 40 to 44,
            // five places.
            replaceAllItems(places.subList(from, Math.min(from + getPageInfo().getElementsPerPage(), places.size())));
        });
    }
}
