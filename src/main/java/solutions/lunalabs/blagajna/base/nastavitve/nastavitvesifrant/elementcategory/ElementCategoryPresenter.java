/*
 * Lists element categories in a searchable table and opens an edit dialog for creating or changing
 * one. Every load goes through refresh, which runs an asynchronous search and rebuilds the table
 * rows in its completion handler. The search field, the initial load and each completed save all
 * call refresh. showEditView wires the dialog's listener to updateCategory, which sends the
 * category to the server and reloads the list when that finishes.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.elementcategory;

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
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.elementcategory.editelementcategory.EditElementCategoryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchElementCategories;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateElementCategory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.library.ElementCategoryDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public class ElementCategoryPresenter extends AbstractSettingsPresenter {

    @FXML
    private StackPane container;
    @FXML
    private StackPane searchContainer;
    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<ElementCategoryDto>> table;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementCategoryDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementCategoryDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<ElementCategoryDto>, JFXButton> colEdit;
    @FXML
    private JFXButton dodaj;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Each search from the field reloads with the loader shown; the searchOnServer flag is not
        // used here.
        SearchPresenter presenter = SearchHelper.createSearchField((searchString, searchOnServer) -> {
            refresh(searchString, true);
        }, 350.0, 400.0, 400.0, true);

        // The initial load runs without the loader, before the search view is attached.
        refresh(null, false);
        presenter.attachToView(searchContainer, false);


        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The active column shows the label Lbl.forKey returns for the flag value, not the raw
        // value.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // The edit column reads the row holder's button property, which is the edit button set up
        // by addEditableRow in refresh.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Clicking anywhere on a row opens the same editor as that row's edit button.
        table.setRowClickListener(selectedItem -> {
            showEditView(selectedItem.getEntity());
        });

        setFocus(presenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("elementCategoriesUC");
    }

    /**
     * Called with null to add a category, in which case the dialog starts as a new entry.
     */
    private void showEditView(ElementCategoryDto category) {
        EditElementCategoryPresenter entity = new EditElementCategoryPresenter();
        entity.setActionListener(new ActionListener<ElementCategoryDto>() {

            // For an edit, the dialog has already written the new values into this same category
            // instance, so the captured reference is what gets saved.
            @Override
            public void edited() {
                updateCategory(category);
            }

            // This parameter shadows the outer one: it is the new DTO built by the dialog, because
            // the outer value is null when adding.
            @Override
            public void added(ElementCategoryDto category) {
                updateCategory(category);
            }
        });

        entity.setCategory(category);
        entity.attachToView(getContainer());
    }

    /**
     * The list reloads only from the save's completion handler, so it shows the state after the
     * save. The current search text is not reapplied, so the full list comes back.
     */
    private void updateCategory(ElementCategoryDto category) {
        UpdateElementCategory updateElementCategory = new UpdateElementCategory(category);
        updateElementCategory.asyncWithHandler(event -> {
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        SearchElementCategories searchElementCategories = new SearchElementCategories(searchString, false);
        searchElementCategories.setShowLoader(showLoader);
        searchElementCategories.asyncWithHandler(event -> {
            CodeListDtoResponse<ElementCategoryDto> response = searchElementCategories.getValue();
            // Rows are cleared only once the response arrives, so the old contents stay visible
            // while the search runs. The whole table is then rebuilt from the response items.
            table.getItems().clear();

            for (ElementCategoryDto entity : response.getItems()) {
                // Each row's edit button opens the editor for that row's DTO.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), entity, actionEvent -> {
                    showEditView(entity);
                });
            }
        });
    }

    /**
     * Handler for the add button; passing null opens the editor empty.
     */
    public void addCategory(ActionEvent actionEvent) {
        showEditView(null);
    }
}
