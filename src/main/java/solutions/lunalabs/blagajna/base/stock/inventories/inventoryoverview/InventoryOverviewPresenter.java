/*
 * Shows one inventory as a read-only overview. It covers header fields, the assigned users, a
 * searchable and paged table of counted items, and the buttons that move the inventory through its
 * statuses. setInventory stores the guid and starts two independent loads: refresh fetches the
 * inventory through GetInventory, and refreshInventoryItems fetches one page of items through
 * GetInventoryItems. Once the inventory arrives, updateFields decides which buttons, labels and
 * reports are available for its status. initializePresenter must run before setInventory, because
 * the lists, search field and page navigator it creates are used by both loads. The inventory
 * field stays null until the first GetInventory handler runs.
 */
package solutions.lunalabs.blagajna.base.stock.inventories.inventoryoverview;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.stock.inventories.editinventory.EditInventoryPresenter;
import solutions.lunalabs.blagajna.base.stock.inventories.finishinventory.FinishInventoryPresenter;
import solutions.lunalabs.blagajna.base.stock.inventories.inventoryitemscans.InventoryItemScansPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfInventoryReport;
import solutions.lunalabs.blagajna.infrastructure.pdf.DownloadPdfInventoryScansReport;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EndInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventory;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInventoryItems;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartInventory;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.gui.Search.SearchPresenter;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.InventoryStatus;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.stock.InventoryDto;
import solutions.lunalabs.hermes.model.stock.simpledto.InventoryItemSimpleDto;
import solutions.lunalabs.hermes.transport.stock.InventoryDtoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringConvert;

public class InventoryOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<InventoryDto> container;

    @FXML
    private JFXButton scansReportBtn;
    @FXML
    private JFXButton inventoryReportBtn;

    @FXML
    private LabelDisplay number;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay date;
    @FXML
    private LabelDisplay warehouse;
    @FXML
    private LabelDisplay type;
    @FXML
    private LabelDisplay hideSystemStockQuantity;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay startTime;
    @FXML
    private LabelDisplay endTime;
    @FXML
    private LabelDisplay finishTime;

    @FXML
    private HBox statusButtonsContainer;

    @FXML
    private JFXButton startInventoryBtn;
    @FXML
    private JFXButton endInventoryBtn;
    @FXML
    private JFXButton finishInventoryBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<UserSimpleDto>> tableUsers;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colFirstName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colLastName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<UserSimpleDto>, String> colUsername;

    @FXML
    private HBox stockTopContainer;
    @FXML
    private StackPane searchContainer;
    @FXML
    private JFXButton refreshData;

    @FXML
    private TableView<ActionableDtoRowHolder<InventoryItemSimpleDto>> tableInventoryItems;
    @FXML
    private TableColumn<ActionableDtoRowHolder<InventoryItemSimpleDto>, String> colItemCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<InventoryItemSimpleDto>, String> colItemName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<InventoryItemSimpleDto>, String> colUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<InventoryItemSimpleDto>, BigDecimal> colSystemQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<InventoryItemSimpleDto>, BigDecimal> colScannedQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<InventoryItemSimpleDto>, BigDecimal> colRecommendedRemoval;
    @FXML
    private HorizontalPageNavigatorInput pageNavigator;

    private SearchPresenter searchPresenter;

    /**
     * Set only by setInventory and read by both loaders and by the finish dialog, so it must be
     * set before either load runs.
     */
    private String guid;
    /**
     * Replaced on every refresh; the edit, status, scans and report actions all dereference it, so
     * they depend on at least one completed GetInventory load.
     */
    private InventoryDto inventory;
    private ObservableList<ActionableDtoRowHolder<UserSimpleDto>> users;
    /**
     * The filter accepts every row (p -> true), so all users are shown; the SortedList wrapped
     * around it lets column sorting reorder the view without touching the source list.
     */
    private FilteredList<ActionableDtoRowHolder<UserSimpleDto>> usersFilteredData;

    private ObservableList<ActionableDtoRowHolder<InventoryItemSimpleDto>> inventoryItems;
    /**
     * Same arrangement as the users table: the source list is refilled per page, with a
     * pass-through filter and a SortedList on top.
     */
    private FilteredList<ActionableDtoRowHolder<InventoryItemSimpleDto>> inventoryItemsFilteredData;

    /**
     * Created once so that updateStatusButtons can test whether it is already present and avoid
     * adding it twice.
     */
    private Label finishedLbl;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both report buttons start hidden; updateFields puts them back only for ENDED or FINISHED
        // inventories.
        container.getTopButtons().remove(scansReportBtn);
        container.getTopButtons().remove(inventoryReportBtn);

        finishedLbl = new Label(Lbl.forKey("inventoryIsFinishedUC"));
        finishedLbl.getStyleClass().add("label-bigger");
        finishedLbl.getStyleClass().add("greenTextLight");

        // The callback ignores its arguments and reloads the current page; refreshInventoryItems
        // reads the search string back from searchPresenter itself.
        searchPresenter = SearchHelper.createSearchField(((searchString, searchOnServer) -> refreshInventoryItems()), true);
        searchPresenter.attachToView(searchContainer, false);

        // Changing page reloads with the navigator's new page info.
        pageNavigator.setPageChangeListener(this::refreshInventoryItems);

        colFirstName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName())
        );
        colLastName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLastName())
        );
        colUsername.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUsername())
        );

        users = FXCollections.observableArrayList();
        usersFilteredData = new FilteredList<>(users, p -> true);
        SortedList<ActionableDtoRowHolder<UserSimpleDto>> sortedData = new SortedList<>(usersFilteredData);
        tableUsers.setItems(sortedData);

        colItemCipher.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItemCipher())
        );
        colItemName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItemName())
        );
        colUnitOfMeasure.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure())
        );
        // Quantity columns render BigDecimal values through text-field cells with a string
        // converter; each value factory wraps the entity's current quantity in a read-only
        // wrapper.
        colSystemQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colSystemQuantity.setCellValueFactory(
                cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getSystemQuantity())
        );
        colScannedQuantity.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colScannedQuantity.setCellValueFactory(
                cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getScannedQuantity())
        );
        colRecommendedRemoval.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(10)));
        colRecommendedRemoval.setCellValueFactory(
                cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getRecommendedRemovalQty())
        );

        inventoryItems = FXCollections.observableArrayList();
        inventoryItemsFilteredData = new FilteredList<>(inventoryItems, p -> true);
        SortedList<ActionableDtoRowHolder<InventoryItemSimpleDto>> sortedData1 = new SortedList<>(inventoryItemsFilteredData);
        tableInventoryItems.setItems(sortedData1);

        // Highlights rows whose scanned quantity differs from the system quantity
        tableInventoryItems.setRowFactory(tv -> new TableRow<ActionableDtoRowHolder<InventoryItemSimpleDto>>() {
            // Rows are reused for different items, so the style class must be removed as well as
            // added, or a highlight would stick to the wrong row. compareTo is used instead of
            // equals, so 5.00 and 5 count as equal and are not highlighted, while a system
            // quantity of 10 against a scanned quantity of 8 gives a non-zero result and turns the
            // row orange. Empty rows (null holder) are always cleared.
            @Override
            protected void updateItem(ActionableDtoRowHolder<InventoryItemSimpleDto> holder, boolean empty) {
                super.updateItem(holder, empty);
                if (holder == null || holder.getEntity().getSystemQuantity().compareTo(holder.getEntity().getScannedQuantity()) == 0) {
                    getStyleClass().remove("orangeBackgroundTransparent");
                }
                else {
                    // The contains check keeps repeated updates from stacking the same class
                    // several times.
                    if (!getStyleClass().contains("orangeBackgroundTransparent")) {
                        getStyleClass().add("orangeBackgroundTransparent");
                    }
                }
            }
        });

        tableInventoryItems.setOnMousePressed(event -> {
            // Only a primary-button double press opens the scans view; the selection can be null
            // when the press lands on an empty part of the table.
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<InventoryItemSimpleDto> selectedItem = tableInventoryItems.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showInventoryItemScans(selectedItem.getEntity());
                }
            }
        });
        
        // Forcing a refresh on scroll, click and key release re-runs updateItem on the visible
        // rows, so the highlighting is recomputed for whichever items the reused rows now show.
        tableInventoryItems.setOnScroll(event -> tableInventoryItems.refresh());
        tableInventoryItems.setOnMouseClicked(event -> tableInventoryItems.refresh());
        tableInventoryItems.setOnKeyReleased(event -> tableInventoryItems.refresh());

        container.getEditBtn().setOnAction(event -> {
            showEditView();
        });
        container.getCloseBtn().setOnAction(event -> closeView());
        refreshData.setOnAction(event -> refreshInventoryItems());

        setFocus(container.getCloseBtn());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("inventoryUC");
    }

    /**
     * Entry point after construction: both loads start at once, so the items page may arrive
     * before the header and users do.
     */
    public void setInventory(String guid) {
        this.guid = guid;
        refresh();
        refreshInventoryItems();
    }

    /**
     * Each completion replaces the inventory, rebuilds the users list from scratch (clear first,
     * so repeated refreshes do not duplicate users), and then reapplies every status-dependent
     * part of the view through updateFields.
     */
    private void refresh() {
        GetInventory get = new GetInventory(guid);
        get.asyncWithHandler(event -> {
            inventory = (get.getValue()).getInventory();

            users.clear();
            for (UserSimpleDto user : inventory.getUsers()) {
                users.add(ActionableDtoRowHolder.create(user));
            }

            updateFields();
        });
    }

    private void refreshInventoryItems() {
        // The request takes the current search text and the navigator's page info, so a search or
        // page change always fetches the matching page.
        GetInventoryItems searchItems = new GetInventoryItems(guid, searchPresenter.getSearchString(), null, pageNavigator.getPageInfo());
        searchItems.asyncWithHandler(event -> {
            // Clearing first makes a reload replace the page instead of appending to it; the page
            // info returned by the response is written back so the navigator reflects what the
            // server returned.
            inventoryItems.clear();
            pageNavigator.setPageInfo(searchItems.getValue().getPageInfo());

            for (InventoryItemSimpleDto item : searchItems.getValue().getInventoryItems()) {
                inventoryItems.add(ActionableDtoRowHolder.create(item));
            }
        });
    }

    private void updateFields() {
        // Editing is offered only while the inventory is CREATED; any other status removes the
        // edit button.
        if (!inventory.getStatus().equals(InventoryStatus.CREATED)) {
            container.removeEditBtn();
        }

        // The scans report is available once counting has ended (ENDED or FINISHED), while the
        // inventory report needs FINISHED. The contains checks keep repeated refreshes from adding
        // the same button twice.
        if (inventory.getStatus().equals(InventoryStatus.ENDED) || inventory.getStatus().equals(InventoryStatus.FINISHED)) {
            if (!container.getTopButtons().contains(scansReportBtn)) {
                container.getTopButtons().add(scansReportBtn);
            }

            if (inventory.getStatus().equals(InventoryStatus.FINISHED) && !container.getTopButtons().contains(inventoryReportBtn)) {
                container.getTopButtons().add(inventoryReportBtn);
            }
        }

        number.setText(inventory.getNumber());
        name.setText(inventory.getName());
        date.setText(DateTimeUtil.formatDate(inventory.getDate()));
        warehouse.setText(inventory.getWarehouse().getName());
        type.setText(StringConvert.fromInventoryType(inventory.getType()));
        hideSystemStockQuantity.setText(StringConvert.fromBoolean(inventory.getHideSystemStockQuantity()));
        status.setText(StringConvert.fromInventoryStatus(inventory.getStatus()));
        startTime.setText(DateTimeUtil.formatTimestamp(inventory.getStartTime()));
        endTime.setText(DateTimeUtil.formatTimestamp(inventory.getEndTime()));
        finishTime.setText(DateTimeUtil.formatTimestamp(inventory.getFinishTime()));

        updateStatusButtons();
        updateRefreshButton();
    }

    /**
     * Enables exactly one transition button per status: CREATED enables start, IN_PROGRESS enables
     * end, and ENDED enables finish. Any other status, FINISHED included, disables all three and
     * shows the finished label once.
     */
    private void updateStatusButtons() {
        if (inventory.getStatus().equals(InventoryStatus.CREATED)) {
            startInventoryBtn.setDisable(false);
            endInventoryBtn.setDisable(true);
            finishInventoryBtn.setDisable(true);
        }
        else if (inventory.getStatus().equals(InventoryStatus.IN_PROGRESS)) {
            startInventoryBtn.setDisable(true);
            endInventoryBtn.setDisable(false);
            finishInventoryBtn.setDisable(true);
        }
        else if (inventory.getStatus().equals(InventoryStatus.ENDED)) {
            startInventoryBtn.setDisable(true);
            endInventoryBtn.setDisable(true);
            finishInventoryBtn.setDisable(false);
        }
        else {
            startInventoryBtn.setDisable(true);
            endInventoryBtn.setDisable(true);
            finishInventoryBtn.setDisable(true);
            if (!statusButtonsContainer.getChildren().contains(finishedLbl)) {
                statusButtonsContainer.getChildren().add(finishedLbl);
            }
        }
    }

    /**
     * The manual refresh button is shown only while the inventory is IN_PROGRESS. Removing it when
     * it is absent leaves the children list unchanged.
     */
    private void updateRefreshButton() {
        if (inventory.getStatus().equals(InventoryStatus.IN_PROGRESS)) {
            if (!stockTopContainer.getChildren().contains(refreshData)) {
                stockTopContainer.getChildren().add(refreshData);
            }
        }
        else {
            stockTopContainer.getChildren().remove(refreshData);
        }
    }

    /**
     * Opens the per-item scans view on top of the container.
     */
    private void showInventoryItemScans(InventoryItemSimpleDto inventoryItem) {
        InventoryItemScansPresenter scansPresenter = new InventoryItemScansPresenter();

        // Scans can be edited only while counting is in progress; in every other status the scans
        // view is opened read-only.
        Boolean editable = inventory.getStatus().equals(InventoryStatus.IN_PROGRESS);
        scansPresenter.setInventoryItem(inventoryItem, editable);

        // Follows the inventory's own flag for hiding system stock quantities.
        if (BooleanUtils.isTrue(inventory.getHideSystemStockQuantity())) {
            scansPresenter.hideSystemQuantity();
        }

        // Any change made in the scans view reloads the current items page, so quantities and
        // highlighting stay current.
        scansPresenter.setEventListener(this::refreshInventoryItems);
        scansPresenter.attachToView(container);
    }

    private void showEditView() {
        EditInventoryPresenter editPresenter = new EditInventoryPresenter();
        editPresenter.setInventory(inventory.getGuid().toString());
        // Only edited triggers a reload of the header; added does nothing here.
        editPresenter.setActionListener(new ActionListener<InventoryDto>() {
            @Override
            public void added(InventoryDto inventoryDto) {

            }

            @Override
            public void edited() {
                refresh();
            }
        });
        editPresenter.attachToView(container);
    }

    /**
     * Asks for confirmation before starting; cancelling closes the prompt without calling the
     * server.
     */
    public void startInventoryClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("startInventoryContent"));
        confirmPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
        confirmPresenter.setOkClicked(event -> {
            // After StartInventory completes, both the header (status, times, buttons) and the
            // items are reloaded, so the item list reflects the started inventory.
            new StartInventory(inventory.getGuid().toString()).asyncWithHandler(workerEvent -> {
                refresh();
                refreshInventoryItems();
            });
        });
        confirmPresenter.attachToView(container);
    }

    /**
     * Same confirmation flow as starting, but for ending the count.
     */
    public void endInventoryClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("endInventoryContent"));
        confirmPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
        confirmPresenter.setOkClicked(event -> {
            new EndInventory(inventory.getGuid().toString()).asyncWithHandler(workerEvent -> {
                // Only the header is reloaded here, which updates the status, end time, buttons
                // and report availability.
                refresh();
            });
        });
        confirmPresenter.attachToView(container);
    }

    /**
     * Finishing is delegated to its own dialog, which receives the stored guid.
     */
    public void finishInventoryClicked(ActionEvent actionEvent) {
        FinishInventoryPresenter finishPresenter = new FinishInventoryPresenter();
        finishPresenter.setInventory(guid);
        // The header is reloaded whenever the dialog closes, whatever happened inside it.
        finishPresenter.setAfterCloseListener(event -> refresh());
        finishPresenter.attachToView(container);
    }

    /**
     * Downloads and shows the scans PDF for the current inventory.
     */
    public void generateScansReportClicked(ActionEvent actionEvent) {
        try {
            // Nothing is downloaded without a guid. Any exception from the download is passed to
            // ErrorHandler instead of propagating out of the button handler.
            if (inventory.getGuid() != null) {
                DownloadPdfInventoryScansReport.downloadAndShowPdfInventoryScans(inventory.getGuid().toString());
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Same pattern as the scans report, but for the full inventory report, which is reachable only
     * once the inventory is FINISHED.
     */
    public void generateInventoryReportClicked(ActionEvent actionEvent) {
        try {
            if (inventory.getGuid() != null) {
                DownloadPdfInventoryReport.downloadAndShowPdfInventory(inventory.getGuid().toString());
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }
}
