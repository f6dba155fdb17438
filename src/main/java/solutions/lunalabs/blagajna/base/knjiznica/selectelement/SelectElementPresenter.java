/*
 * Lets the user pick an element from a paged, searchable table built on SelectDtoItemTemplate,
 * which supplies the search field, the paging and the item list. initColumns binds the single name
 * column and makes every page change rerun refresh. refresh queries elements for the current
 * search text and page, replaces the rows, and stores the returned page info so the pager matches
 * the result.
 */
package solutions.lunalabs.blagajna.base.knjiznica.selectelement;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchElements;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.library.ElementDto;

/**
 * Izberi izdelek
 *
 */
public class SelectElementPresenter extends SelectDtoItemTemplate<ElementDto> {
    @FXML private StackPane container;
    @FXML private TableColumn<ActionableDtoRowHolder<ElementDto>, String> colEleName;

    @Override
    protected void initColumns() { 
        colEleName.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        setPageChangedListener(() -> refresh());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectElementsUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void refresh() {
        // The current page info is sent with the query, so paging through results depends on
        // setPageInfo being updated from each response.
        SearchElements searchElements = new SearchElements(getSearchPresenter().getSearchString(), null, true, null, getPageInfo());
        searchElements.asyncWithHandler(event -> {
            replaceAllItems(searchElements.getValue().getElements());
            setPageInfo(searchElements.getValue().getPageInfo());
        });
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "7fb379a7-abf4-474e-9c65-515fe60b5177";
    }
}
