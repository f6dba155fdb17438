/*
 * Lists product categories in a table, filters them through a search field and opens an editor to
 * add or change one. Every load goes through refresh, which runs SearchProductCategories
 * asynchronously and rebuilds all table rows in its completion handler. A row click, a row's edit
 * button and addCategory all lead to showEditView. Its listener saves the editor's result through
 * UpdateProductCategory and then reloads the full, unfiltered list.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.productcategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.productcategory.editproductcategory.EditProductCategoryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductCategories;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProductCategory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.pos.ProductCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class ProductCategoryPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ProductCategoryDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductCategoryDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductCategoryDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<ProductCategoryDto>, JFXButton> colEdit;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The search callback ignores the getFromServer flag and always reloads with the loader
        // shown, filtered by the typed text.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, getFromServer) -> {
            refresh(searchString, true);
        }, 350.0, 400.0, 400.0, true);

        // The first load passes showLoader false, so opening the screen shows no loader; later
        // reloads from search or save pass true.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // PropertyValueFactory looks up a property named button on each ActionableDtoRowHolder, so
        // this column shows the edit button that addEditableRow attaches to the row.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("productCategoriesUC");
    }

    /**
     * Passing null opens the editor in add mode. For an edit, the editor writes its values into
     * this same category object and calls edited() without an argument. That is why edited() saves
     * the captured category rather than reading anything back from the editor.
     */
    private void showEditView(ProductCategoryDto category) {
        EditProductCategoryPresenter editProductCategoryPresenter = new EditProductCategoryPresenter();
        editProductCategoryPresenter.setActionListener(new ActionListener<ProductCategoryDto>() {
            @Override
            public void edited() {
                updateCategory(category);
            }

            @Override
            public void added(ProductCategoryDto element) {
                updateCategory(element);
            }
        });
        editProductCategoryPresenter.setCategory(category);
        editProductCategoryPresenter.attachToView(getContainer());
    }

    /**
     * Saves the category and, once the update task finishes, reloads with no search string, so an
     * earlier filter is dropped and the saved change is visible.
     */
    private void updateCategory(ProductCategoryDto category) {
        new UpdateProductCategory(category).asyncWithHandler((WorkerStateEvent event) -> {
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        SearchProductCategories search = new SearchProductCategories(searchString, false);
        search.setShowLoader(showLoader);
        search.asyncWithHandler(event -> {
            CodeListDtoResponse<ProductCategoryDto> response = search.getValue();

            // Rows are cleared only after the search result arrives, so the old list stays on
            // screen while the search runs; each call replaces the whole table contents rather
            // than appending.
            table.getItems().clear();
            for(ProductCategoryDto category : response.getItems()) {
                ActionableDtoRowHolder.addEditableRow(table.getItems(), category, test -> {
                    showEditView(category);
                });
            }
        });
    }

    /**
     * Action handler for adding a category; the null argument makes the editor start with no
     * category.
     */
    public void addCategory(ActionEvent actionEvent) {
        showEditView(null);
    }
}
