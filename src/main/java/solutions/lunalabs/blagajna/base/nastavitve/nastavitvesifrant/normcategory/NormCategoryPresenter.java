/*
 * Lists norm categories in a table with a search field and opens an editor to add or change one.
 * refresh runs an asynchronous SearchNormCategories and rebuilds every row, each with an edit
 * button. A row click, an edit button or addCategory opens EditNormCategoryPresenter through
 * showEditView. Its listener sends the result to UpdateNormCategory, and the list is reloaded when
 * that update finishes. The same update path is used for both new and changed categories.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.normcategory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.normcategory.editnormcategory.EditNormCategoryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchNormCategories;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateNormCategory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.offer.NormCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class NormCategoryPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane container;

    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<NormCategoryDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<NormCategoryDto>, String> colName;

    @FXML
    private TableColumn<ActionableDtoRowHolder<NormCategoryDto>, String> colActive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<NormCategoryDto>, JFXButton> colEdit;

    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Each change in the search field reloads the list with that text and shows the loader;
        // the enterHit flag is ignored.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, enterHit) -> refresh(searchString, true),
                350d, 400d, 400d, true);
        // The first load passes a null search string and hides the loader.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);

        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The active flag of the DTO is passed to Lbl.forKey to get the text shown in the column.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // A row click opens the same editor as that row's edit button.
        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("normCategoriesUC");
    }

    private void showEditView(NormCategoryDto category) {
        EditNormCategoryPresenter presenter = new EditNormCategoryPresenter();
        presenter.setActionListener(new ActionListener<NormCategoryDto>() {
            @Override
            public void edited() {
                // edited() takes no argument, so the captured category is sent; the editor writes
                // its fields into that same object, so the update carries the new values.
                updateCategory(category);
            }

            @Override
            public void added(NormCategoryDto category) {
                // For a new entry the editor builds a fresh DTO and hands it here; this parameter
                // shadows the captured one, which is null when adding.
                updateCategory(category);
            }
        });
        presenter.setCategory(category);
        presenter.attachToView(this.getContainer());
    }

    private void updateCategory(NormCategoryDto category) {
        UpdateNormCategory update = new UpdateNormCategory(category);
        // The list reloads only after the update finishes, using a null search string, so any text
        // in the search field is not reapplied.
        update.asyncWithHandler(event -> refresh(null, true));
    }

    private void refresh(String searchString, boolean showLoader) {
        SearchNormCategories search = new SearchNormCategories(searchString, false);
        search.setShowLoader(showLoader);
        search.asyncWithHandler(event -> {
            CodeListDtoResponse<NormCategoryDto> response = search.getValue();
            // Rows are cleared inside the handler, so the old rows stay visible until the new
            // result arrives.
            table.getItems().clear();
            for(NormCategoryDto category : response.getItems()) {
                ActionableDtoRowHolder.addEditableRow(table.getItems(), category, (actionEvent) -> {
                    showEditView(category);
                });
            }
        });
    }

    /**
     * A null category tells the editor to start in add mode.
     */
    public void addCategory(ActionEvent actionEvent) {
        showEditView(null);
    }
}
