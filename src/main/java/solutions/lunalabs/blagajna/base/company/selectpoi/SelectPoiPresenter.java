/*
 * Shows a paged table of delivery-point points of interest to pick from, filtered by the search
 * presenter's text. initColumns binds the name, owner and type columns to each row's entity and
 * makes refresh the page-change listener. refresh sends a SearchPoi request with the current
 * search string and page info, and its handler replaces the table rows and stores the page info
 * the search returned.
 */
package solutions.lunalabs.blagajna.base.company.selectpoi;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPoi;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.enums.POIType;
import solutions.lunalabs.hermes.model.company.simpledto.PointOfInterestSimpleDto;

public class SelectPoiPresenter extends SelectDtoItemTemplate<PointOfInterestSimpleDto> {
    @FXML
    private StackPane parentContainer;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PointOfInterestSimpleDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PointOfInterestSimpleDto>, String> colOwner;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PointOfInterestSimpleDto>, String> colType;

    @Override
    protected void initColumns() {
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colOwner.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getOwnerString()));
        // The POI type's label is used as a key into Lbl, so the column shows the localized text
        // rather than the raw label.
        colType.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getPoiType().getLabel())));

        // Moving to another page reruns the search with the page info that is current at that
        // moment.
        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        // Only the DELIVERY_POINT type is requested, and the third filter argument is left null.
        SearchPoi search = new SearchPoi(getSearchPresenter().getSearchString(), POIType.DELIVERY_POINT, null, getPageInfo());
        search.asyncWithHandler(e -> {
            replaceAllItems(search.getValue().getPoints());
            // The returned page info is stored so that the next refresh and page change start from
            // what the server sent back.
            setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectPoiUC");
    }
}
