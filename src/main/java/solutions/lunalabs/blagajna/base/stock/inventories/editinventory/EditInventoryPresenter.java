/*
 * Drives a popup form that creates a stock inventory or edits an existing one. A caller passes a
 * guid to setInventory: a non-null guid loads the inventory and its users asynchronously, and null
 * leaves the form blank for a new entry. The inventory field and the newEntry flag are shared
 * state. updateFields sets newEntry from whether an inventory is loaded, and attachValues writes
 * the form back into that same object before updateInventory sends it. Warehouse and user pickers
 * open as child presenters, and their selection listeners write results back into this form.
 */
package solutions.lunalabs.blagajna.base.stock.inventories.editinventory;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.selectactiveuser.SelectActiveUserPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateInventory;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.enums.InventoryType;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.model.stock.WarehouseDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditInventoryPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalTextInput nameInput;

    @FXML
    private HorizontalDateDtoInput dateInput;

    @FXML
    private HorizontalTextInput startTimeInput;

    @FXML
    private HorizontalTextInput endTimeInput;

    @FXML
    private HorizontalTextInput finishTimeInput;

    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<InventoryType>> inventoryTypeInput;

    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> warehouseInput;

    @FXML
    private HorizontalCheckboxDtoInput hideSystemStockInput;

    @FXML
    private SelectedDtoEntitiesTable<UserSimpleDto> tableUsers;

    @FXML
    private JFXButton close;

    @FXML
    private JFXButton edit;

    /**
     * Stays null until a loaded inventory arrives; if it is still null on save, attachValues
     * creates a fresh object, so a new entry and an edit follow the same save path.
     */
    private InventoryDto inventory;
    /**
     * Decides which listener callback runs after a successful save: added(...) for a new entry,
     * edited() otherwise.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The edit button starts out removed. It comes back only when updateFields runs through
        // setInventory, so the form has no save action until setInventory has been called. The
        // three time fields are display-only, because they are filled from stored timestamps.
        setWrappedElements();
        newEntry = true;
        container.getActionButtons().remove(edit);
        startTimeInput.setReadOnly();
        endTimeInput.setReadOnly();
        finishTimeInput.setReadOnly();

        warehouseInput.getSearchButton().setOnAction(event -> openWarehouseSelect());

        tableUsers.setAddLbl(Lbl.forKey("addUsersUC"));
        tableUsers.setOnAddButtonClick(event -> editUsers(event));

        // Both columns read from the UserSimpleDto held in each row holder; the full name is built
        // by StringUtils.getPersonName.
        TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colFullName = new TableColumn<>(Lbl.forKey("fullName"));
        colFullName.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        tableUsers.addColumn(colFullName);

        TableColumn<SelectedDtoEntityHolder<UserSimpleDto>, String> colUsername = new TableColumn<>(Lbl.forKey("username"));
        colUsername.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsername()));
        tableUsers.addColumn(colUsername);

        setFocus(nameInput.getTextField());
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * Opens a single-select warehouse picker. The chosen warehouse sets both the visible text and
     * the selected object, and attachValues reads only the selected object.
     */
    private void openWarehouseSelect() {
        SelectWarehousePresenter selectWarehousePresenter = new SelectWarehousePresenter();
        selectWarehousePresenter.disableMultiselect();
        selectWarehousePresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto singleItem) {
                warehouseInput.setText(singleItem.getName());
                warehouseInput.setSelectedObject(singleItem);
            }
        });
        selectWarehousePresenter.attachToView(getParentContainer());
    }

    @SuppressWarnings("unchecked")
    public void editUsers(ActionEvent actionEvent) {
        SelectActiveUserPresenter selectUserPresenter = new SelectActiveUserPresenter();
        selectUserPresenter.enableMultiselect();
        selectUserPresenter.setSelectedItems(tableUsers.getEntities());
        selectUserPresenter.setItemSelectedListener(new DtoItemSelectedListener<UserSimpleDto>() {
            @Override
            public void selectedItems(List<UserSimpleDto> users) {
                // A null result from the picker leaves the table unchanged.
                if (users != null)
                    tableUsers.addEntities(users);
            }
        });

        selectUserPresenter.attachToView(container);
    }

    public void setInventory(String guid) {
        // Clearing the field first means a null guid always puts the form in new-entry mode, even
        // after an earlier load.
        inventory = null;
        if (guid != null) {
            GetInventory get = new GetInventory(guid);
            // The handler runs after the fetch completes. It fills the fields through the private
            // overload, then adds the returned users to the table.
            get.asyncWithHandler(event -> {
                setInventory(get.getValue().getInventory());
                updateUsers(get.getValue().getUsers());
            });
        } else {
            updateFields();
            setupInventoryTypeInput();
        }
    }

    /**
     * Stores the loaded inventory, then refreshes the fields and the type combobox, which both
     * read this field.
     */
    private void setInventory(InventoryDto inventory) {
        this.inventory = inventory;
        updateFields();
        setupInventoryTypeInput();
    }

    /**
     * Adds users one at a time; a null list adds nothing.
     */
    private void updateUsers(List<UserSimpleDto> users) {
        if (users != null)
            for (UserSimpleDto user : users)
                tableUsers.addEntity(user);
    }

    /**
     * For a loaded inventory, expects date, warehouse and status to be non-null, since each one is
     * dereferenced directly. The warehouse is mapped to WarehouseSimpleDto so the picker field
     * holds the same type a manual selection would.
     */
    private void updateFields() {
        if (inventory != null) {
            newEntry = false;
            nameInput.setText(inventory.getName());
            dateInput.setValue(inventory.getDate().longValue());
            startTimeInput.setText(DateTimeUtil.formatTimestamp(inventory.getStartTime()));
            endTimeInput.setText(DateTimeUtil.formatTimestamp(inventory.getEndTime()));
            finishTimeInput.setText(DateTimeUtil.formatTimestamp(inventory.getFinishTime()));
            warehouseInput.setSelectedObject(Dozer.mapIt(inventory.getWarehouse(), WarehouseSimpleDto.class));
            warehouseInput.setText(inventory.getWarehouse().getName());
            hideSystemStockInput.setSelected(BooleanUtils.isTrue(inventory.getHideSystemStockQuantity()));
            edit.setText(Lbl.forKey("saveUC"));

            // Only inventories that are still in CREATED status can be edited
            if (inventory.getStatus().equals(InventoryStatus.CREATED)) {
                // The contains check keeps the button from being added twice when updateFields
                // runs more than once on the same form.
                if (!container.getActionButtons().contains(edit))
                    container.getActionButtons().add(edit);
            } else {
                // Any status other than CREATED hides the save button and also locks the user
                // table against changes.
                container.getActionButtons().remove(edit);
                tableUsers.disableEditing();
            }
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
            if (!container.getActionButtons().contains(edit))
                container.getActionButtons().add(edit);
        }
    }

    /**
     * Offers exactly two options, REGULAR then IRREGULAR, each shown through StringConvert. The
     * selection is applied after the list is filled, because updateInventoryTypeInput picks from
     * these items.
     */
    private void setupInventoryTypeInput() {
        inventoryTypeInput.setObjectToRepresentedName(option -> option.getDisplayedValue());
        inventoryTypeInput.replaceContent(Arrays.asList(new SimpleEnumString<>(InventoryType.REGULAR, StringConvert.fromInventoryType(InventoryType.REGULAR)),
                new SimpleEnumString<>(InventoryType.IRREGULAR, StringConvert.fromInventoryType(InventoryType.IRREGULAR))),  true);

        updateInventoryTypeInput();
    }

    /**
     * Matches items by enum key. A loaded IRREGULAR inventory selects the second item. With no
     * inventory or no stored type, index 0 is selected, which is REGULAR. A stored type that
     * matches no item leaves the selection as it was.
     */
    private void updateInventoryTypeInput() {
        if (inventory != null && inventory.getType() != null) {
            inventoryTypeInput.getItems().stream()
                    .filter(pv -> pv instanceof SimpleEnumString && ((SimpleEnumString) pv).getKey() != null
                            && ((SimpleEnumString) pv).getKey().equals(inventory.getType()))
                    .findFirst()
                    .ifPresent(pv -> inventoryTypeInput.setSelectedItem(pv));
        } else {
            inventoryTypeInput.setSelectedItem(0);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies the form into the inventory object. The warehouse is overwritten only when the picker
     * holds a selection, so a loaded warehouse is kept otherwise. The type becomes null when
     * nothing is selected. The status is always reset to CREATED.
     */
    private void attachValues() {
        if (inventory == null)
            inventory = new InventoryDto();
        inventory.setName(nameInput.getText());
        inventory.setDate(dateInput.getValueInMillis());
        if (inventoryTypeInput.getSelectedObject() != null)
            inventory.setType(inventoryTypeInput.getSelectedObject().getKey());
        else
            inventory.setType(null);
        if (warehouseInput.getSelectedObject() != null)
            inventory.setWarehouse(Dozer.mapIt(warehouseInput.getSelectedObject(), WarehouseDto.class));
        inventory.setStatus(InventoryStatus.CREATED);
        inventory.setHideSystemStockQuantity(hideSystemStockInput.isSelected());
        inventory.setUsers(tableUsers.getEntities());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Values are copied only after validateFields passes, so a failed validation leaves the
        // held inventory untouched.
        if (validateFields(this)) {
            attachValues();
            updateInventory();
        }
    }

    /**
     * Sends the inventory asynchronously. On completion, a new entry reports the inventory
     * returned by the server, while an edit just signals edited(). The view closes whether or not
     * a listener is set.
     */
    public void updateInventory() {
        UpdateInventory update = new UpdateInventory(inventory);
        update.asyncWithHandler(event -> {
            if (getActionListener() != null) {
                if (newEntry)
                    getActionListener().added(update.getValue().getInventory());
                else
                    getActionListener().edited();
            }
            closeView();
        });
    }

    @Override
    public String getComponentReadableName() {
        // Title label for this component, looked up by key.
        return Lbl.forKey("editInventoryUC");
    }
}
