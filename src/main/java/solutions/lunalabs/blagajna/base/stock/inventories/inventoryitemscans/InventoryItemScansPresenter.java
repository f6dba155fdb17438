/*
 * A closeable popup presenter that lists the recorded scans of one inventory item in a sortable
 * table and lets permitted users add or remove scans. initializePresenter builds the columns and
 * the list chain, so it must run before setInventoryItem, which fills the table asynchronously
 * from GetInventoryItemScans. Adding goes through EditInventoryItemScanPresenter. Removal asks for
 * confirmation, then calls RemoveInventoryItemScan. Both change the shared scans list and then
 * notify the optional event listener.
 */
package solutions.lunalabs.blagajna.base.stock.inventories.inventoryitemscans;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.stock.inventories.inventoryitemscans.editinventoryitemscan.EditInventoryItemScanPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventoryItemScans;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveInventoryItemScan;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemScanSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;

public class InventoryItemScansPresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private ViewTitle title;
    @FXML private HBox buttonsContainer;
    @FXML private JFXButton addScanBtn;
    @FXML private TableView<ActionableDtoRowHolder<InventoryItemScanSimpleDto>> tableInventoryItemScans;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, Date> colScanTime;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, String> colUser;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, String> colDevice;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, String> colComment;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, String> colUnitOfMeasure;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, BigDecimal> colScannedQuantity;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, BigDecimal> colRecommendedRemovalQty;
    @FXML private TableColumn<ActionableDtoRowHolder<InventoryItemScanSimpleDto>, BigDecimal> colRemove;
    @FXML private JFXButton closeBttn;

    /**
     * Backing list for the table and the only list this code edits. The filtered and sorted views
     * below follow its changes, so the table updates without calling setItems again.
     */
    private ObservableList<ActionableDtoRowHolder<InventoryItemScanSimpleDto>> scans;
    private FilteredList<ActionableDtoRowHolder<InventoryItemScanSimpleDto>> scansFilteredData;

    /**
     * Optional listener, told after each successful add or remove so the opener can react. It is
     * null-checked before every use.
     */
    private EventListener eventListener;
    private InventoryItemSimpleDto inventoryItem;
    /**
     * Only read by addScanClicked, which passes it to the edit presenter. hideSystemQuantity()
     * must therefore be called before the add button is used.
     */
    private Boolean hideSystemQuantity = false;

    /**
     * Created in initializePresenter and read again in setInventoryItem to decide whether loaded
     * rows get remove buttons.
     */
    private GroupSettingsHelper helper;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        helper = new GroupSettingsHelper();

        // Users without the edit-scan setting never see the add button. setInventoryItem can also
        // remove it when the view is read-only.
        if(!helper.getAvtEditInventoryItemScan()){
            buttonsContainer.getChildren().remove(addScanBtn);
        }

        DateColumnCallback<ActionableDtoRowHolder<InventoryItemScanSimpleDto>> cbTime = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colScanTime.setCellFactory(cbTime);
        // Scan time is stored as epoch milliseconds. A null time yields a null value, so the cell
        // shows no date instead of failing on new Date(null).
        colScanTime.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getEntity().getScanTime();
            if(time != null){
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });
        colUser.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUserString()));
        colDevice.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDeviceString()));
        colComment.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getComment()));
        colUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure()));
        colScannedQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colScannedQuantity.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getScannedQuantity()));
        colRecommendedRemovalQty.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colRecommendedRemovalQty.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getRecommendedRemovalQty()));
        // Reads each row holder's button property, so rows created without a button have nothing
        // here to click.
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button"));

        scans = FXCollections.observableArrayList();

        // The always-true predicate keeps every row. It leaves room to filter the view without
        // touching the scans list.
        scansFilteredData = new FilteredList<>(scans, p -> true);

        SortedList<ActionableDtoRowHolder<InventoryItemScanSimpleDto>> sortedData = new SortedList<>(scansFilteredData);
        // Binding to the table's comparator makes header clicks sort only this view, while scans
        // keeps its insertion order.
        sortedData.comparatorProperty().bind(tableInventoryItemScans.comparatorProperty());

        tableInventoryItemScans.setItems(sortedData);

        setFocus(closeBttn);
    }

    /**
     * Call after initializePresenter, because it uses buttonsContainer, title, helper and scans.
     */
    public void setInventoryItem(InventoryItemSimpleDto inventoryItem, Boolean editable) {
        this.inventoryItem = inventoryItem;

        // Removing a node that initializePresenter already removed does nothing, so the two checks
        // combine safely. The add button stays only when both permission and editable hold.
        if(!editable){
            buttonsContainer.getChildren().remove(addScanBtn);
        }

        // Appends to whatever label the title currently has, for example a title "Scans" and item
        // "Flour" give "Scans - Flour".
        title.setLabel(title.getLabel() + " - " + inventoryItem.getWarehouseItemName());

        GetInventoryItemScans getScans = new GetInventoryItemScans(inventoryItem.getGuid().toString());
        getScans.asyncWithHandler(event -> {
            // The list is cleared inside the handler, not before the request, so the old rows stay
            // visible until the response arrives. Reloading replaces rows instead of adding
            // duplicates.
            scans.clear();
            List<InventoryItemScanSimpleDto> itemScans = ((InventoryDtoResponse) getScans.getValue()).getInventoryItemScans();

            // If the response has no scan list, the table stays empty after the clear.
            if (itemScans != null) {
                // Remove buttons are attached only when the caller allows editing and the group
                // setting permits it. Otherwise the second branch creates plain rows with no
                // remove action.
                if(editable && helper.getAvtEditInventoryItemScan()) {
                    for (InventoryItemScanSimpleDto scan : itemScans) {
                        JFXButton removeBttn = Components.buttonRemove();
                        ActionableDtoRowHolder<InventoryItemScanSimpleDto> holder = ActionableDtoRowHolder.create(scan, removeBttn);
                        // The handler captures this exact holder, so a click later removes the
                        // right row even after the table has been re-sorted.
                        holder.getButton().setOnMouseClicked(event1 -> removeScanClicked(holder));

                        scans.add(holder);
                    }
                }else{
                    for (InventoryItemScanSimpleDto scan : itemScans) {
                        scans.add(ActionableDtoRowHolder.create(scan));
                    }
                }
            }
        });
    }

    /**
     * Reached only through the add button, which exists only when editing is allowed. New rows can
     * therefore always receive a remove button.
     */
    public void addScanClicked(ActionEvent actionEvent) {
        EditInventoryItemScanPresenter editPresenter = new EditInventoryItemScanPresenter();
        editPresenter.setInventoryItem(inventoryItem, hideSystemQuantity);
        editPresenter.setActionListener(new ActionListener<InventoryItemScanSimpleDto>() {
            @Override
            public void edited() {}

            @Override
            public void added(InventoryItemScanSimpleDto itemScan) {
                JFXButton removeBttn = Components.buttonRemove();
                ActionableDtoRowHolder<InventoryItemScanSimpleDto> holder = ActionableDtoRowHolder.create(itemScan, removeBttn);
                holder.getButton().setOnMouseClicked(event1 -> removeScanClicked(holder));

                // The new scan is added to the local list directly rather than by reloading from
                // the server.
                scans.add(holder);

                if(eventListener != null){
                    eventListener.handle();
                }
            }
        });
        // The edit view opens in the same parent container as this popup.
        editPresenter.attachToView(getParentContainer());
    }

    /**
     * Nothing is sent until the user confirms. Cancelling the prompt leaves both the server and
     * the list unchanged.
     */
    private void removeScanClicked(ActionableDtoRowHolder<InventoryItemScanSimpleDto> holder) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("removeInventoryItemScanContent"));
        // The row is removed from scans only in the asynchronous handler of the remove request,
        // after the call completes, and then the listener is notified.
        confirmPresenter.setOkClicked(event -> new RemoveInventoryItemScan(holder.getEntity().getGuid().toString()).asyncWithHandler(workerEvent -> {
            scans.remove(holder);
            if(eventListener != null){
                eventListener.handle();
            }
        }));
        confirmPresenter.attachToView(getParentContainer());
    }

    public void hideSystemQuantity() {
        this.hideSystemQuantity = true;
    }

    @Override
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // intentionally empty
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        // The readable name comes from the finishInventoryUC label key.
        return Lbl.forKey("finishInventoryUC");
    }
}
