/*
 * Lists provided service categories in a table, filtered by the text in a search field, and opens
 * an edit dialog for adding or changing one. refresh runs an asynchronous search and rebuilds
 * every row when the result arrives. Changes to the search field, saves in the edit dialog and the
 * first load all go through refresh. The edit dialog can be opened from a row click, from the
 * row's edit button, or from add with no DTO.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.providedservicecategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.providedservicecategory.editprovidedservicecategory.EditProvidedServiceCategoryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProvidedServiceCategory;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.scheduler.ProvidedServiceCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

import static solutions.lunalabs.hermes.common.Lbl.forKey;

public class ProvidedServiceCategoriesPresenter extends AbstractSettingsPresenter {

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ProvidedServiceCategoryDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProvidedServiceCategoryDto>, String> colTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProvidedServiceCategoryDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProvidedServiceCategoryDto>, JFXButton> colEdit;

    @FXML
    private StackPane searchContainer;

    private SearchPresenter searchPresenter;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search presenter has to exist before refresh is first called, because refresh reads
        // its search string. Typing in the field reloads the table with the loader shown.
        searchPresenter = SearchHelper.createSearchField((v,k)-> this.refresh(true),
                350d,400d,400d,true);

        // The first load runs without the loader.
        refresh(false);
        searchPresenter.attachToView(searchContainer,false);
        colTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getTitle()));
        // The active column shows the label that forKey returns for the DTO's active value.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(forKey(cellData.getValue().getEntity().getActive())));
        // PropertyValueFactory reads the row holder's "button" property, which is the edit button
        // that addEditableRow creates.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        table.setRowClickListener(t -> {
            showEditView(t.getEntity());
        });

        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return forKey("providedServiceCategoriesUC");
    }

    public void add(ActionEvent actionEvent) {
        showEditView(null);
    }

    /**
     * A null category opens the dialog in add mode.
     */
    private void showEditView(ProvidedServiceCategoryDto providedServiceCategory){
        EditProvidedServiceCategoryPresenter editPresenter = new EditProvidedServiceCategoryPresenter();
        // Both callbacks reload the whole list from the search instead of patching rows, so added
        // ignores the DTO it is given.
        editPresenter.setActionListener(new ActionListener<ProvidedServiceCategoryDto>() {
            @Override
            public void edited() {
                refresh(true);
            }

            @Override
            public void added(ProvidedServiceCategoryDto k) {
                refresh(true);
            }
        });
        editPresenter.setProvidedServiceCategory(providedServiceCategory);
        editPresenter.attachToView(getContainer());
    }

    private void refresh(boolean showLoader) {
        String searchString = searchPresenter.getSearchString();
        // A missing search string is passed to the search as an empty string.
        if(searchString == null) searchString = "";
        SearchProvidedServiceCategory searchProvidedServiceCategory = new SearchProvidedServiceCategory(searchString,false);
        searchProvidedServiceCategory.setShowLoader(showLoader);

        searchProvidedServiceCategory.asyncWithHandler(event -> {
            // The rows are cleared only when the response arrives, so the old list stays visible
            // while the search runs. If the response has no items, the table is left empty.
            table.getItems().clear();
            CodeListDtoResponse ptr = searchProvidedServiceCategory.getValue();
            if(ptr.getItems() != null) {
                // The response's item list is untyped and is cast to category DTOs here.
                for (ProvidedServiceCategoryDto serviceCategoryDto : (List<ProvidedServiceCategoryDto>) ptr.getItems()) {
                    // Each row's edit button opens the editor for the DTO captured from this loop
                    // iteration.
                    ActionableDtoRowHolder.addEditableRow(table.getItems(),serviceCategoryDto,(t) -> {
                        showEditView(serviceCategoryDto);
                    });
                }
            }
        });
    }
}
