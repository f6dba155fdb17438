/*
 * Shows provided service categories in a paged, searchable selection table, with one column for
 * each category's title. initColumns binds that column and registers refresh as the page-change
 * listener, so each page switch triggers a new query. refresh sends the current search text and
 * page info to the server asynchronously, then replaces the table rows and stores the page info
 * that came back.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.providedservicecategory.selectprovidedservicecategory;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProvidedServiceCategory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.SelectDtoItemTemplate;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;

public class SelectProvidedServiceCategoryPresenter extends SelectDtoItemTemplate<ProvidedServiceCategoryDto> {
    @FXML
    private StackPane parentContainer;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProvidedServiceCategoryDto>, String> colTitle;

    @Override
    protected void initColumns() {
        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));

        setPageChangedListener(this::refresh);
    }

    @Override
    protected void refresh() {
        SearchProvidedServiceCategory search = new SearchProvidedServiceCategory(getSearchPresenter().getSearchString(),
                getPageInfo(), false);

        // The handler runs only after the search finishes; storing the returned page info keeps
        // later page changes aligned with what the server actually served.
        search.asyncWithHandler(e -> {
            List<ProvidedServiceCategoryDto> dtos = search.getValue().getItems();
            replaceAllItems(dtos);
            setPageInfo(search.getValue().getPageInfo());
        });
    }

    @Override
    public Pane getContainer() {
        return parentContainer;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("selectProvidedServiceCategoryUC");
    }
}
