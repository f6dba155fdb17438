/*
 * Runs the settings screen for custom fields: a searchable, row-clickable table of fields, each
 * with its own edit button. Clicking a row, pressing its edit button or pressing add opens
 * EditCustomFieldPresenter. Add passes a null field to it. When the editor reports an edit or an
 * addition, UpdateCustomField is sent asynchronously, and the list is then reloaded with an empty
 * search. All loading goes through refresh, which clears the table and rebuilds one editable row
 * per returned field.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.editcustomfield.EditCustomFieldPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateCustomField;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.RowClickableTableView;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;

public class CustomFieldPresenter extends AbstractSettingsPresenter {
    @FXML
    private StackPane searchContainer;

    @FXML
    private RowClickableTableView<ActionableDtoRowHolder<CustomFieldDto>> table;

    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomFieldDto>, String> colName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomFieldDto>, String> colGroup;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomFieldDto>, String> colActive;
    @FXML
    private TableColumn<ActionableDtoRowHolder<CustomFieldDto>, JFXButton> colEdit;

    @FXML
    private JFXButton dodaj;


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The callback does not use the searchOnServer flag, so every search from this field runs
        // a server search and shows the loader.
        SearchPresenter searchPresenter = SearchHelper.createSearchField(
                (searchString, searchOnServer) -> refresh(searchString, true),
                350d, 400d, 400d, true
        );
        // The first load runs with an empty search and without a loader, before the search field
        // is attached.
        refresh(null, false);
        searchPresenter.attachToView(searchContainer, false);
        colName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        // The group column shows the entity's getBoundTo value after StringConvert.fromModuleGroup
        // turns it into text.
        colGroup.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromModuleGroup(cellData.getValue().getEntity().getBoundTo())));
        // getActive is passed to Lbl.forKey, so the column shows a translated label instead of the
        // raw value.
        colActive.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getActive())));
        // PropertyValueFactory looks up a property named "button" on each row holder by
        // reflection, which here is the edit button created by addEditableRow.
        colEdit.setCellValueFactory(new PropertyValueFactory<>("button"));
        table.setRowClickListener(selectedItem -> showEditView(selectedItem.getEntity()));
        setFocus(searchPresenter.getIskanjeField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("customFieldsUC");
    }

    /**
     * customField may be null; addCustomField uses this to open the editor for a new field.
     */
    private void showEditView(CustomFieldDto customField) {
        EditCustomFieldPresenter editCustomFieldPresenter = new EditCustomFieldPresenter();
        editCustomFieldPresenter.setCustomField(customField);
        editCustomFieldPresenter.setActionListener(new ActionListener<CustomFieldDto>() {
            @Override
            public void edited() {
                // edited() sends the same object that was given to setCustomField, while added()
                // sends the object the editor passes in.
                updateCustomField(customField);
            }

            @Override
            public void added(CustomFieldDto customField) {
                updateCustomField(customField);
            }
        });
        // The editor is shown inside this presenter's container.
        editCustomFieldPresenter.attachToView(getContainer());
    }

    private void updateCustomField(CustomFieldDto customField) {
        new UpdateCustomField(customField).asyncWithHandler(event -> {
            // Reloading with a null search resets the list to all fields and shows the loader,
            // whatever filter was in use before.
            refresh(null, true);
        });
    }

    private void refresh(String searchString, boolean showLoader) {
        // A null search string becomes empty so SearchCustomFields always gets a non-null value;
        // the initial load and post-update reloads rely on this.
        if (searchString == null) {
            searchString = "";
        }
        SearchCustomFields searchCustomFields = new SearchCustomFields(searchString);
        searchCustomFields.setShowLoader(showLoader);
        searchCustomFields.asyncWithHandler(event -> {
            // The rows are cleared inside the completion handler, so the old rows stay visible
            // until the response arrives, and repeated refreshes do not duplicate entries.
            table.getItems().clear();
            CustomFieldDtoResponse response = searchCustomFields.getValue();
            for (CustomFieldDto customField : response.getCustomFields()) {
                // Each row's edit-button action captures its own customField, so it opens the
                // editor for that row's entity.
                ActionableDtoRowHolder.addEditableRow(table.getItems(), customField, actionEvent -> showEditView(customField));
            }
        });
    }

    /**
     * Its ActionEvent signature matches an FXML onAction handler, and it opens the editor with no
     * field, meaning a new one.
     */
    public void addCustomField(ActionEvent actionEvent) {
        showEditView(null);
    }
}
