/*
 * Provides a form for creating a new warehouse or editing an existing one, covering its
 * identifier, name, capacity, address, active flag and assigned users. setWarehouse picks the
 * mode. With a warehouse, it fetches the full record by guid in the background, fills the users
 * table and then the fields. With null, it prepares a blank active entry. On the edit button, the
 * form is validated, its values are copied into the shared warehouse DTO, and the DTO is sent with
 * UpdateWarehouse. When the call completes, the action listener is told added or edited according
 * to newEntry, and the view closes.
 */
package solutions.lunalabs.blagajna.base.stock.warehouses.editwarehouse;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWarehouse;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWarehouse;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressInput;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter so lahko crudamo warehouse
 */
public class EditWarehousePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput identifier, name, capacity;

    @FXML
    private AddressInput address;

    @FXML
    private HorizontalCheckboxDtoInput active;

    @FXML
    private SelectedDtoEntitiesTable<UserSimpleDto> tableUsers;

    @FXML
    private JFXButton close, edit;

    /**
     * Null until setWarehouse fetches a record or attachValues creates one; the same instance is
     * later filled from the form and sent.
     */
    private WarehouseSimpleDto warehouse;
    /**
     * Decides whether a finished save reports added or edited; only updateFields changes it after
     * initialization.
     */
    private boolean newEntry;

    /**
     * Inicializacija
     *
     * @param location  lokacija
     * @param resources resursi
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setWrappedElements();

        // Defaults to a new entry so a save without any setWarehouse call is reported as an
        // addition.
        newEntry = true;

        tableUsers.setAddLbl(Lbl.forKey("addUsersUC"));
        // The add button opens the user selector through addUsers.
        tableUsers.setOnAddButtonClick(this::addUsers);

        TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colFullName = new TableColumn<>(Lbl.forKey("fullName"));
        colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        tableUsers.addColumn(colFullName, 240.0);

        TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colUsername = new TableColumn<>(Lbl.forKey("username"));
        colUsername.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsername()));
        tableUsers.addColumn(colUsername, 200.0);

        setFocus(name);
    }

    /**
     * Sproža dodajanje uporabnikov na skladišče
     *
     * @param actionEvent akcija dogodka
     * @see SelectActiveUserPresenter
     */
    public void addUsers(ActionEvent actionEvent) {
        SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
        selectUserPresenter.enableMultiselect();
        // Users already in the table are passed as preselected, so the selector starts from the
        // current assignments.
        selectUserPresenter.setSelectedItems(tableUsers.getEntities());
        selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
            @Override
            public void selectedItems(List<UserSimpleDto> users) {
                // A null list means nothing was chosen, and the table is left as it is.
                if (users != null) {
                    tableUsers.addEntities(users);
                }
            }
        });
        // The selector is shown inside this presenter's own container.
        selectUserPresenter.attachToView(container);
    }

    /**
     * Readable component name
     *
     * @return readable component name
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWarehouseUC");
    }

    /**
     * Wrapa elemente
     */
    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * Posodobi polja
     */
    private void updateFields() {
        if (warehouse != null) {
            newEntry = false;
            identifier.setText(warehouse.getIdentifier());
            name.setText(warehouse.getName());

            // A null capacity leaves the field empty instead of formatting a missing value.
            if (warehouse.getCapacity() != null) {
                capacity.setText(FormattingUtil.fromDoubleToString2(warehouse.getCapacity()));
            }

            address.setAddress(warehouse);
            // A missing active flag on a stored warehouse shows as unchecked, while new entries
            // default to checked below.
            active.setSelected(warehouse.getActive() != null ? warehouse.getActive() : false);

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            active.setSelected(true);

            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Nastavi warehouse ki ga urejas
     *
     * @param warehouse warehouse ki ga urejas
     */
    public void setWarehouse(WarehouseSimpleDto warehouse) {
        if (warehouse != null) {
            // Only the guid of the given DTO is used; the fetched record replaces it, so the form
            // shows the loaded data.
            GetWarehouse getWarehouse = new GetWarehouse(warehouse.getGuid().toString());
            getWarehouse.asyncWithHandler(event -> {
                this.warehouse = getWarehouse.getValue().getWarehouse();

                tableUsers.addEntities(getWarehouse.getValue().getUsers());

                // This must run after this.warehouse is assigned, because updateFields reads it to
                // switch to edit mode and fill the fields.
                updateFields();
            });
        } else {
            updateFields();
        }
    }

    /**
     * Returns parent container
     *
     * @return StackPane
     */
    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Attach values from gui to {@link #warehouse}
     */
    private void attachValues() {
        // For an edit, the fetched DTO is changed in place, so any of its values the form does not
        // cover stay as loaded.
        if (warehouse == null) {
            warehouse = new WarehouseSimpleDto();
        }

        warehouse.setIdentifier(identifier.getText());
        warehouse.setName(name.getText());

        // Capacity text that cannot be parsed is ignored, so the DTO keeps its previous capacity,
        // which is unset for a new entry.
        try {
            warehouse.setCapacity(FormattingUtil.fromStringToDouble2(capacity.getText()));
        } catch (Exception ignored) {
        }

        address.attachValues(warehouse);
        warehouse.setActive(active.getSelected());

        // The user id list is rebuilt on every call from the table's current rows, so removed
        // users drop out and repeated saves add no duplicates.
        warehouse.setUserIds(new ArrayList<>());
        for (UserSimpleDto u : tableUsers.getEntities()) {
            warehouse.getUserIds().add(u.getGuid().toString());
        }
    }

    /**
     * Sproža urejanje warehouse entry-ja
     *
     * @param actionEvent akcija dogodka
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is copied or sent unless validation passes.
        if (validateFields(this)) {
            attachValues();
            updateWarehouse();
        }
    }

    /**
     * Posodobi warehouse na API-ju
     */
    private void updateWarehouse() {
        UpdateWarehouse update = new UpdateWarehouse(warehouse);
        update.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                // A new entry passes back the warehouse returned by the update call, while an edit
                // only signals the change.
                if (newEntry) {
                    getActionListener().added(update.getValue().getWarehouse());
                } else {
                    getActionListener().edited();
                }
            }
            // The view closes after the call completes, whether or not a listener is set.
            closeView();
        });
    }

    /**
     * Key pod katerim lahko najdeš guid dokumentacije povezane s temu uporabniškemu vmesniku.
     *
     * @return dokumentacijski GUID
     */
    @Override
    public String getDocumentationKeyGuid() {
        return "4c5dff18-44f0-421f-80a5-03538ce23620";
    }
}
