/*
 * Runs a form for entering a new item delivery note or viewing an existing one. Supplier,
 * warehouse and employee are picked through pop-up select views. Warehouse items are added from a
 * multiselect picker or by typing a cipher, and each one becomes a row in allWarehouseItems. Only
 * the current page of rows gets views, built as DeliveredItemHolderPresenter holders, and the
 * total amount is recomputed when a row's price changes or a row is removed. saveItemDelivery
 * checks every row for a priced movement before sending the note asynchronously. setItemDelivery
 * instead loads a stored note, fills the rows with its movements and makes the form read-only.
 */
package solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.companies.selectcompany.SelectCompanyPresenter;
import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.delivereditemholder.DeliveredItemHolderPresenter;
import solutions.lunalabs.blagajna.base.stock.itemdeliveries.edititemdelivery.selectwarehouseitembycipher.SelectWhItemByCipherPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchProductVat;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWhItemsByCipher;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateItemDelivery;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalLabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.enums.ItemDeliverySource;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.pos.ProductVatDto;
import solutions.lunalabs.hermes.model.stock.ItemDeliveryNoteDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditItemDeliveryPresenter extends CloseablePresenter {

    @FXML
    private ViewTitle title;
    @FXML
    private HorizontalLabelDisplay sourceLbl;
    @FXML
    private HorizontalTextFieldSearchDtoButton<CompanyDto> supplierBox;
    @FXML
    private HorizontalTextFieldSearchDtoButton<WarehouseSimpleDto> warehouseBox;
    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeDto> employeeBox;
    @FXML
    private HorizontalTextInput inputDocument;
    @FXML
    private HorizontalDateInput deliveryDate;
    @FXML
    private HorizontalTextAreaDtoInput comment;
    @FXML
    private HBox buttonsContainer;
    @FXML
    private HorizontalTextInput addByCipherTf;
    @FXML
    private VBox itemsInVbox;
    @FXML
    private VBox sumContainer;
    @FXML
    private HorizontalLabelDisplay amount;
    @FXML
    private JFXButton saveBttn;
    @FXML
    private HorizontalPageNavigatorInput itemsPageNavigator;

    /**
     * Backing list for the paged rows. Each row holds either a warehouse item still to be
     * delivered (added in this view) or a movement loaded from a stored note.
     */
    private ObservableList<ListItemContainer> allWarehouseItems;
    private ItemDeliveryAddedListener itemDeliveryAddedListener;

    /**
     * Filled by the SearchProductVat response, so it stays null until that async call returns, and
     * any holder built before then receives null from setupVats.
     */
    private List<ProductVatDto> vats = null;

    /**
     * The save button starts disabled and is re-enabled by setSaveButton once rows exist. Both
     * Enter in the cipher field and releasing the plus button run the same cipher search. The page
     * size of 25 is set before the first refresh so the first draw already uses it.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        saveBttn.setDisable(true);
        sourceLbl.setText(StringConvert.fromItemDeliverySource(ItemDeliverySource.REGULAR_DELIVERY));
        setSelectComponents();
        deliveryDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));
        comment.setMaxLength(1000);

        addByCipherTf.getTextField().addEventHandler(KeyEvent.KEY_RELEASED, event -> {
            if (event.getCode() == KeyCode.ENTER) {
                searchItemsByCipherAndAddToList();
            }
        });

        JFXButton addItemBtn = Components.buttonPlus();
        addItemBtn.setMinHeight(40D);
        addItemBtn.setMaxHeight(40D);
        addItemBtn.setMaxWidth(40D);
        addItemBtn.setMinWidth(40D);
        addItemBtn.setOnMouseReleased(event -> searchItemsByCipherAndAddToList());
        // Inserting at index 1 puts the plus button second, so buttonsContainer must already hold
        // at least one child from the FXML, or add throws IndexOutOfBoundsException.
        buttonsContainer.getChildren().add(1, addItemBtn);

        allWarehouseItems = FXCollections.observableArrayList();

        getVats();

        itemsPageNavigator.setPageChangeListener(this::refreshListWithPaging);
        itemsPageNavigator.setElementsPerPage(25);

        refreshListWithPaging();
        setFocus(inputDocument.getTextField());
    }

    /**
     * Call this after every change to allWarehouseItems. It rebuilds the navigator's PageInfo with
     * the new total while keeping the current page number, then redraws.
     */
    private void warehouseItemsChanged() {
        PageInfo pi = PageInfo.builder().elementsPerPage(itemsPageNavigator.getElementsPerPage())
                .totalElements(allWarehouseItems.size()).pageNumber(itemsPageNavigator.getCurrentPage()).build();
        itemsPageNavigator.setPageInfo(pi);

        refreshListWithPaging();
    }

    /**
     * Discards all row views and rebuilds only those on the current page, so holders never outlive
     * a redraw and row state must live in ListItemContainer.
     */
    private void refreshListWithPaging() {
        itemsInVbox.getChildren().clear();
        itemsPageNavigator.setTotalElements(allWarehouseItems.size());

        for (int i = 0; i < allWarehouseItems.size(); i++) {
            // Pages are 1-based. With page 2 and 25 per page, indices 25 to 49 are drawn and all
            // others are skipped.
            if (i >= (itemsPageNavigator.getCurrentPage() - 1) * itemsPageNavigator.getElementsPerPage()
                    && i < (itemsPageNavigator.getCurrentPage()) * itemsPageNavigator.getElementsPerPage()) {

                // Rows built from a warehouse item get an editable holder with VATs and a remove
                // button. Rows from a loaded movement get only the movement and the error flag.
                if (allWarehouseItems.get(i).item != null) {
                    createAndAttachWhItem(allWarehouseItems.get(i));
                } else {
                    createAndAttachMovement(allWarehouseItems.get(i));
                }
            }
        }
    }

    private void createAndAttachMovement(ListItemContainer container) {
        DeliveredItemHolderPresenter presenter = new DeliveredItemHolderPresenter();

        presenter.setDeliveredItemHolder(container.movement);
        presenter.setError(container.error);
        presenter.attachToView(itemsInVbox);
    }

    private void createAndAttachWhItem(ListItemContainer container) {
        DeliveredItemHolderPresenter presenter = new DeliveredItemHolderPresenter();

        presenter.setupVats(vats);
        presenter.setParentContainer(getParentContainer());
        // The holder's returned movement is stored on the row and passed back in on each redraw.
        // Totals and saving read createdWhMovement from the row, not from the holder.
        container.createdWhMovement = presenter.setWarehouseItem(container.item, container.createdWhMovement);
        presenter.setRemoveBtn();
        // Removing a row refreshes paging, the save button and the total amount.
        presenter.getRemoveBtn().setOnAction(event -> {
            allWarehouseItems.remove(container);
            warehouseItemsChanged();
            setSaveButton();
            calculateFullAmount();
        });
        // Each holder's price changes recompute the full amount across all rows, not just the
        // visible page.
        setHolderListeners(presenter);
        presenter.setError(container.error);
        presenter.attachToView(itemsInVbox);
    }

    /**
     * The text fields are read-only, so a value can only come from the select views. Clicking
     * either the field or its search button opens the same view.
     */
    private void setSelectComponents() {
        supplierBox.getTextField().setEditable(false);
        supplierBox.getTextField().setOnMouseReleased(event -> openSupplierSelect());
        supplierBox.getSearchButton().setOnMouseReleased(event -> openSupplierSelect());
        warehouseBox.getTextField().setEditable(false);
        warehouseBox.getTextField().setOnMouseReleased(event -> openWarehouseSelect());
        warehouseBox.getSearchButton().setOnMouseReleased(event -> openWarehouseSelect());
        employeeBox.getTextField().setEditable(false);
        employeeBox.getTextField().setOnMouseReleased(event -> openEmployeeSelect());
        employeeBox.getSearchButton().setOnMouseReleased(event -> openEmployeeSelect());
    }

    private void openSupplierSelect() {
        SelectCompanyPresenter selectSupplierPresenter = new SelectCompanyPresenter();

        selectSupplierPresenter.disableMultiselect();
        // The company picker is limited to the "supplier" type and allows one choice. The box
        // displays the company's first name but keeps the whole CompanyDto for saving.
        selectSupplierPresenter.setupForCompanyType("supplier");
        selectSupplierPresenter.setItemSelectedListener(new DtoItemSelectedListener<CompanyDto>() {
            @Override
            public void selectedItem(CompanyDto singleItem) {
                supplierBox.setText(singleItem.getFirstName());
                supplierBox.setSelectedObject(singleItem);
            }
        });
        selectSupplierPresenter.attachToView(getParentContainer());
    }

    private void openWarehouseSelect() {
        SelectWarehousePresenter selectWarehousePresenter = new SelectWarehousePresenter();

        selectWarehousePresenter.disableMultiselect();
        selectWarehousePresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
            @Override
            public void selectedItem(WarehouseSimpleDto singleItem) {
                warehouseBox.setText(singleItem.getName());
                warehouseBox.setSelectedObject(singleItem);
            }
        });
        selectWarehousePresenter.attachToView(getParentContainer());
    }

    private void openEmployeeSelect() {
        SelectEmployeePresenter selectEmployeePresenter = new SelectEmployeePresenter();

        selectEmployeePresenter.disableMultiselect();
        selectEmployeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selected(EmployeeSimpleDto employee) {
                employeeBox.getTextField().setText(StringUtils.getPersonName(employee));
                // The employee box holds EmployeeDto, so the simple DTO from the picker is mapped
                // with Dozer before being stored.
                employeeBox.setSelectedObject(Dozer.mapIt(employee, EmployeeDto.class));
            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                // not needed
            }
        });
        selectEmployeePresenter.attachToView(getParentContainer());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editItemDeliveryUC");
    }

    @Override
    public void editClicked(ActionEvent event) {
    }

    @Override
    public Pane getContainer() {
        return null;
    }

    @Override
    public String getDocumentationKeyGuid() {
        return "9a31ba94-4bff-4fe3-956a-afdd4024803d";
    }

    /**
     * Opens the warehouse item picker with multiselect and stock creation allowed. The items
     * already in the rows are passed as preselected.
     */
    public void addWarehouseItemsClicked(ActionEvent actionEvent) {
        SelectWarehouseItemPresenter presenter = new SelectWarehouseItemPresenter();

        presenter.setAllowCreatingNewStock();
        presenter.enableMultiselect();
        List<WarehouseItemDto> existingItems = new ArrayList<>();
        for (ListItemContainer container : allWarehouseItems) {
            existingItems.add(container.item);
        }
        presenter.setSelectedItems(existingItems);
        presenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItems(List<WarehouseItemDto> warehouseItems) {
                // All picked items go through addItemsToList, which skips ones already present, so
                // reselecting existing items adds no duplicate rows.
                addItemsToList(warehouseItems);
            }
        });
        presenter.attachToView(getParentContainer());
    }

    /**
     * Compares incoming items by GUID against the items in the rows as they stood before the call.
     * Only new items become rows, and a redraw happens only if at least one was added.
     */
    private void addItemsToList(List<WarehouseItemDto> warehouseItems) {
        List<WarehouseItemDto> existingItems = new ArrayList<>();
        for (ListItemContainer item : allWarehouseItems) {
            existingItems.add(item.item);
        }
        boolean shouldRefresh = false;
        for (WarehouseItemDto whItem : warehouseItems) {
            if (!listContainsItem(existingItems, whItem)) {
                allWarehouseItems.add(new ListItemContainer(whItem));
                shouldRefresh = true;
            }
        }

        if (shouldRefresh) {
            warehouseItemsChanged();
        }
        // The cipher field is cleared and refocused even when nothing new was added, so the next
        // cipher can be typed at once. The save button is then updated for the current row count.
        addByCipherTf.setText("");
        setFocus(addByCipherTf.getTextField());
        setSaveButton();
    }

    /**
     * Linear scan using ObjectUtils.sameGuids, so equality is by GUID, not object identity.
     */
    private boolean listContainsItem(List<WarehouseItemDto> list, WarehouseItemDto item) {
        for (WarehouseItemDto listItem : list) {
            if (ObjectUtils.sameGuids(listItem, item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when the cipher field is empty. Without a selected supplier it shows a snackbar
     * instead of searching. The search runs asynchronously with the cipher and the supplier's
     * GUID.
     */
    private void searchItemsByCipherAndAddToList() {
        if (StringUtils.notEmpty(addByCipherTf.getText())) {
            if (supplierBox.getSelectedObject() != null) {
                // got supplier, search by supplier and cipher
                SearchWhItemsByCipher search = new SearchWhItemsByCipher(addByCipherTf.getText(),
                        supplierBox.getSelectedObject().getGuid().toString());

                search.asyncWithHandler(event -> {
                    WarehouseItemDto foundWarehouseItem = search.getValue().getWarehouseItem();
                    // A single match comes back in getWarehouseItem and is added directly.
                    // Otherwise the getWarehouseItems list is copied and offered in the cipher
                    // picker.
                    if (foundWarehouseItem != null) {
                        // only 1 returned, add it to list directly
                        addItemsToList(Arrays.asList(foundWarehouseItem));
                    } else {
                        List<WarehouseItemDto> warehouseItems = new ArrayList<>(search.getValue().getWarehouseItems());

                        openSelectWarehouseItemByCipher(warehouseItems);
                    }
                });
            } else {
                // supplier is not selected, show info
                Components.showSnackbar(Lbl.forKey("infoSelectASupplier"));
            }
        }
    }

    /**
     * The picker receives the cipher text as it is when the search result arrives, which may
     * differ from the text that was searched if the field changed meanwhile.
     */
    private void openSelectWarehouseItemByCipher(List<WarehouseItemDto> warehouseItems) {
        SelectWhItemByCipherPresenter selectCipherPresenter = new SelectWhItemByCipherPresenter();

        selectCipherPresenter.setData(addByCipherTf.getText(), warehouseItems);
        selectCipherPresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItem(WarehouseItemDto warehouseItem) {
                addItemsToList(Arrays.asList(warehouseItem));
            }
        });
        selectCipherPresenter.attachToView(getParentContainer());
    }

    private void setSaveButton() {
        // Disabled whenever there are no rows, so a note with zero items cannot be saved from the
        // button.
        saveBttn.setDisable(allWarehouseItems == null || allWarehouseItems.size() <= 0);
    }

    private void getVats() {
        SearchProductVat searchProductVat = new SearchProductVat();

        searchProductVat.asyncWithHandler(event -> {
            // The first response wins, and later handler runs leave the existing list untouched.
            if (this.vats != null) {
                return;
            }

            CodeListDtoResponse<ProductVatDto> response = searchProductVat.getValue();
            this.vats = new ArrayList<>(response.getItems());
        });
    }

    private void setHolderListeners(DeliveredItemHolderPresenter holder) {
        holder.setPriceChangeListener(event -> {
            calculateFullAmount();
        });
    }

    /**
     * A loaded movement's sum takes precedence over a created one. Rows with neither add nothing.
     * Any exception from a row, such as add receiving a null sum, is swallowed and that row is
     * skipped. Example: sums 10.5 and 4.25 give 14.75, formatted by DecimalUtil with 2 as the
     * decimals argument.
     */
    private void calculateFullAmount() {
        BigDecimal amountSum = BigDecimal.ZERO;
        for (ListItemContainer container : allWarehouseItems) {
            try {
                if (container.movement != null) {
                    amountSum = amountSum.add(container.movement.getFullPriceSum());
                } else if (container.createdWhMovement != null) {
                    amountSum = amountSum.add(container.createdWhMovement.getFullPriceSum());
                }
            } catch (Exception e) {
            }
        }

        amount.setText(DecimalUtil.formatBigDecimal(amountSum, 2));
    }

    /**
     * Proceeds only if validateFields passes. Header fields are copied from the form, and the
     * warehouse is stored as its GUID.
     */
    public void saveItemDelivery() {
        if (validateFields(this)) {
            ItemDeliveryNoteDto itemDeliveryNote = new ItemDeliveryNoteDto();

            itemDeliveryNote.setInputDocument(inputDocument.getText());
            itemDeliveryNote.setSupplier(supplierBox.getSelectedObject());
            itemDeliveryNote.setDeliveryDate(DateTimeUtil.localDateToMillis(deliveryDate.getValue()));
            itemDeliveryNote.setWarehouseId(warehouseBox.getSelectedObject().getGuid());
            itemDeliveryNote.setEmployee(employeeBox.getSelectedObject());
            itemDeliveryNote.setComment(comment.getText());

            // With no rows nothing further happens: no request is sent and no message is shown.
            if (allWarehouseItems != null && allWarehouseItems.size() > 0) {
                List<WhMovementDto> finalList = new ArrayList<>();
                boolean error = false;
                for (ListItemContainer container : allWarehouseItems) {
                    // A row is valid only with a created movement whose full price sum is set.
                    // Loaded-movement rows have none and are flagged as errors. Each valid
                    // movement is given the selected warehouse, mapped with Dozer.
                    if (container.createdWhMovement != null && container.createdWhMovement.getFullPriceSum() != null) {
                        container.error = false;
                        finalList.add(container.createdWhMovement);
                        container.createdWhMovement.setWarehouse(Dozer.map(warehouseBox.getSelectedObject()));
                    } else {
                        container.error = true;
                        error = true;
                    }
                }

                // Redraws the page so holders show the error flags just set on each row.
                warehouseItemsChanged();

                if (error) {
                    Components.showSnackbar(Lbl.forKey("infoEnterAllRequiredData"));
                } else {
                    // The view closes and the listener fires only inside the async handler, after
                    // UpdateItemDelivery returns.
                    UpdateItemDelivery updateItemDelivery = new UpdateItemDelivery(itemDeliveryNote, finalList);

                    updateItemDelivery.asyncWithHandler(event -> {
                        closeView();
                        if (itemDeliveryAddedListener != null) {
                            itemDeliveryAddedListener.deliveryAdded();
                        }
                    });
                }
            }
        }
    }

    public void setItemDeliveryAddedListener(ItemDeliveryAddedListener itemDeliveryAddedListener) {
        this.itemDeliveryAddedListener = itemDeliveryAddedListener;
    }

    /**
     * A null id leaves the form unchanged. Otherwise the stored note is fetched asynchronously and
     * the form is filled and locked once it arrives.
     */
    public void setItemDelivery(String itemDeliveryNoteId) {
        if (itemDeliveryNoteId != null) {
            GetItemDelivery getItemDelivery = new GetItemDelivery(itemDeliveryNoteId);

            getItemDelivery.asyncWithHandler(event -> {
                ItemDeliveryNoteDto itemDeliveryNote = getItemDelivery.getValue().getItemDeliveryNote();

                if (itemDeliveryNote != null) {
                    title.setLabel(Lbl.forKey("itemDeliveryUC"));

                    if (itemDeliveryNote.getSource() != null && !itemDeliveryNote.getSource().equals(ItemDeliverySource.REGULAR_DELIVERY)) {
                        // The total label is removed for any source other than REGULAR_DELIVERY. A
                        // null source keeps it.
                        sumContainer.getChildren().remove(amount);
                    }

                    sourceLbl.setText(StringConvert.fromItemDeliverySource(itemDeliveryNote.getSource()));
                    inputDocument.setEditable(false);
                    inputDocument.setText(itemDeliveryNote.getInputDocument());
                    // Clearing the mouse and clear-button handlers on all three boxes stops the
                    // select views from opening, so the shown supplier, warehouse and employee
                    // cannot be changed.
                    supplierBox.getTextField().setOnMouseReleased(null);
                    if (itemDeliveryNote.getSupplier() != null) {
                        supplierBox.setText(itemDeliveryNote.getSupplier().getFirstName());
                    }
                    supplierBox.getSearchButton().setOnMouseReleased(null);
                    supplierBox.getClearButton().setOnAction(null);
                    warehouseBox.getTextField().setOnMouseReleased(null);
                    warehouseBox.setText(itemDeliveryNote.getWarehouse().getName());
                    warehouseBox.getSearchButton().setOnMouseReleased(null);
                    warehouseBox.getClearButton().setOnAction(null);
                    employeeBox.getTextField().setOnMouseReleased(null);
                    employeeBox.getTextField().setText(StringUtils.getPersonName(itemDeliveryNote.getEmployee()));
                    employeeBox.getSearchButton().setOnMouseReleased(null);
                    employeeBox.getClearButton().setOnAction(null);
                    deliveryDate.setEditable(false);
                    deliveryDate.setValue(DateTimeUtil.millisToLocalDate(itemDeliveryNote.getDeliveryDate()));
                    comment.setEditable(false);
                    comment.setText(itemDeliveryNote.getComment());
                    // Removes every control in buttonsContainer, including the plus button added
                    // at start-up, so no items can be added in this mode.
                    buttonsContainer.getChildren().clear();

                    // Existing rows are replaced by movement-only rows, which get no remove button
                    // and fail the save check.
                    allWarehouseItems.clear();
                    for (WhMovementDto whMovement : getItemDelivery.getValue().getWhMovements()) {
                        allWarehouseItems.add(new ListItemContainer(whMovement));
                    }

                    warehouseItemsChanged();
                    calculateFullAmount();
                }
            });
        }
    }

    /**
     * The constructor used sets exactly one of item or movement. createdWhMovement is filled by
     * the holder for item rows. error is set during save and passed to the holder on each redraw.
     */
    private class ListItemContainer {
        WarehouseItemDto item;
        WhMovementDto movement;
        WhMovementDto createdWhMovement;
        boolean error;

        ListItemContainer(WarehouseItemDto item) {
            this.item = item;
        }

        ListItemContainer(WhMovementDto movement) {
            this.movement = movement;
        }
    }
}
