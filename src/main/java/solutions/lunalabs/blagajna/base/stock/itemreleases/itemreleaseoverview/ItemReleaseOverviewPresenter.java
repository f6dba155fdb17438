/*
 * Shows one item release note read-only: header labels, a table of its warehouse movements and a
 * table of its work sub-orders. setItemReleaseNote stores the note id and calls refresh, which
 * fetches the note asynchronously, including queued work sub-orders. The fetch handler replaces
 * the contents of both table lists and then fills the labels. The lists it fills are created in
 * initializePresenter, so that method must run before a note is set. Double-clicking a work
 * sub-order opens its overview, and the edit button opens an editor whose closing triggers another
 * refresh.
 */
package solutions.lunalabs.blagajna.base.stock.itemreleases.itemreleaseoverview;

import java.net.URL;
import java.util.Date;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.blagajna.base.projects.worksuborders.worksubordersoverview.WorkSubOrderOverviewPresenter;
import solutions.lunalabs.blagajna.base.stock.itemreleases.edititemrelease.EditItemReleasePresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetItemRelease;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.project.workorder.WorkSubOrderDto;
import solutions.lunalabs.hermes.model.stock.ItemReleaseNoteDto;
import solutions.lunalabs.hermes.model.stock.WhMovementDto;
import solutions.lunalabs.hermes.transport.stock.ItemReleaseDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ItemReleaseOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer container;
    @FXML
    private LabelDisplay sequence;
    @FXML
    private LabelDisplay identification;
    @FXML
    private LabelDisplay releaseDate;
    @FXML
    private LabelDisplay warehouse;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay employeeForTakeover;
    @FXML
    private LabelDisplay comment;

    @FXML
    private TableView<ActionableDtoRowHolder<WhMovementDto>> tableItems;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemDescription;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemCataloguePricePrice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemRebate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemRebateSum;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemPurchasePriceSum;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemVat;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WhMovementDto>, String> colItemFullPriceSum;

    @FXML
    private TableView<ActionableDtoRowHolder<WorkSubOrderDto>> tableWorkSubOrders;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, String> colWSOName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, String> colWSOCipher;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, Date> colWSOStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkSubOrderDto>, Date> colWSOFinish;

    private UUID itemReleaseNoteId;
    private ItemReleaseNoteDto itemReleaseNote;
    private ObservableList<ActionableDtoRowHolder<WhMovementDto>> whMovements;
    private FilteredList<ActionableDtoRowHolder<WhMovementDto>> filteredData;
    private ObservableList<ActionableDtoRowHolder<WorkSubOrderDto>> workSubOrders;
    private FilteredList<ActionableDtoRowHolder<WorkSubOrderDto>> filteredData2;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // Caps the comment label at 800 wide and turns on wrapping, so a long comment breaks into
        // lines instead of stretching the view.
        comment.getData().setMaxWidth(800);
        FormattingUtil.wrapLabeled(comment.getData(), true, 1000);

        // Stock items table
        colItemName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getName()));
        colItemDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getDescription()));
        // Each cell wraps its value in a new SimpleStringProperty, so it holds a snapshot of the
        // DTO. Rows change only when refresh replaces the list contents.
        colItemQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity())));
        colItemUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWarehouseItem().getMerskaEnota()));
        colItemCataloguePricePrice.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getCataloguePrice())));
        colItemRebate.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getRebate())));
        colItemRebateSum.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getRebateSum())));
        colItemPurchasePriceSum.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getPurchasePriceSum())));
        colItemVat.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getVat())));
        colItemFullPriceSum.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getFullPriceSum())));

        whMovements = FXCollections.observableArrayList();
        // The always-true predicate lets every row through, so the table shows the whole movement
        // list.
        filteredData = new FilteredList<>(whMovements, p -> true);
        // No comparator is set on this SortedList, so it keeps the order of its source.
        SortedList<ActionableDtoRowHolder<WhMovementDto>> sortedData1 = new SortedList<>(filteredData);
        // The table shows the end of the whMovements, filter and sort chain, so clearing or adding
        // to whMovements updates the table.
        tableItems.setItems(sortedData1);
        //- Stock items table

        // Work sub-orders table
        colWSOName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
        colWSOCipher.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFullCode()));

        // A single callback instance with the day, month and year pattern renders both date
        // columns.
        DateColumnCallback<ActionableDtoRowHolder<WorkSubOrderDto>> cbWorkSubOrder = new DateColumnCallback<>("dd. MM. yyyy");
        colWSOStart.setCellFactory(cbWorkSubOrder);
        // The start value is a long timestamp wrapped in a Date. A missing start returns no
        // observable value, which leaves the cell empty instead of failing on new Date(null).
        colWSOStart.setCellValueFactory(cellData -> {
            if (cellData.getValue().getEntity().getStart() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getStart()));
            }
            return null;
        });
        colWSOFinish.setCellFactory(cbWorkSubOrder);
        // Same null handling as the start column, applied to the finish timestamp.
        colWSOFinish.setCellValueFactory(cellData -> {
            if (cellData.getValue().getEntity().getFinish() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getFinish()));
            }
            return null;
        });

        workSubOrders = FXCollections.observableArrayList();
        // The work sub-order table uses the same setup as the item table: a pass-all filter, then
        // a SortedList without a comparator.
        filteredData2 = new FilteredList<>(workSubOrders, p -> true);
        SortedList<ActionableDtoRowHolder<WorkSubOrderDto>> sortedData2 = new SortedList<>(filteredData2);
        tableWorkSubOrders.setItems(sortedData2);

        // Only a primary-button press with a click count of two opens an overview. Single clicks
        // fall through to normal row selection.
        tableWorkSubOrders.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    ActionableDtoRowHolder<WorkSubOrderDto> item = tableWorkSubOrders.getSelectionModel().getSelectedItem();
                    // The selection is empty when nothing has been selected, for example when the
                    // table has no rows.
                    if (item != null) {
                        showWorkSubOrderOverview(item.getEntity().getGuid());
                    }
                }
            }
        });
        //- Work sub-orders table

        container.getCloseBtn().setOnAction(event -> closeView());
        // The note is read when the button is clicked, not when the handler is set, so the editor
        // gets the note from the latest refresh. The field is assigned only after the first fetch
        // completes.
        container.getEditBtn().setOnAction(event -> showEditView(itemReleaseNote));
        setFocus(container.getCloseBtn());
    }

    /**
     * This is the entry point for showing a note: it records the id and starts loading straight
     * away.
     */
    public void setItemReleaseNote(UUID guid) {
        this.itemReleaseNoteId = guid;

        refresh();
    }

    private void refresh() {

        // Requires setItemReleaseNote to have set the id first. The request identifies the note by
        // its UUID string.
        GetItemRelease get = new GetItemRelease(itemReleaseNoteId.toString());
        // Asks for queued work sub-orders as well, so the second table also lists those.
        get.setIncludeQueuedWorkSubOrders(true);
        // The handler runs when the asynchronous request finishes. It reads the result from the
        // request and casts it to the release response type.
        get.asyncWithHandler(event -> {
            ItemReleaseDtoResponse response = (ItemReleaseDtoResponse) get.getValue();
            itemReleaseNote = response.getItemReleaseNote();

            // Clearing before adding replaces the rows rather than appending them, so repeated
            // refreshes after edits do not duplicate entries. The list instance stays the same, so
            // the table's filter and sort chain stays connected.
            whMovements.clear();
            whMovements.addAll(ActionableDtoRowHolder.createAll(response.getWhMovements()));

            workSubOrders.clear();
            workSubOrders.addAll(ActionableDtoRowHolder.createAll(response.getWorkSubOrders()));

            // The labels are filled last, after itemReleaseNote has been assigned from this
            // response.
            updateFields();
        });
    }

    private void showEditView(ItemReleaseNoteDto itemRelease) {
        // A new editor is created on every click and is given the note's guid as a string.
        EditItemReleasePresenter editItemReleasePresenter = new EditItemReleasePresenter();
        editItemReleasePresenter.setItemRelease(itemRelease.getGuid().toString());
        // Reloading when the editor closes makes the overview show any edited values.
        editItemReleasePresenter.setAfterCloseListener(event -> {
            this.refresh();
        });
        editItemReleasePresenter.attachToView(container);
    }

    private void updateFields() {
        // The yearly sequence is converted with toString, so the note must carry a non-null
        // sequence.
        sequence.setText(itemReleaseNote.getYearlySequence().toString());
        identification.setText(itemReleaseNote.getIdentification());
        releaseDate.setText(DateTimeUtil.formatTimestamp(itemReleaseNote.getReleaseDate()));
        warehouse.setText(itemReleaseNote.getWarehouse().getName());
        status.setText(StringConvert.fromItemReleaseStatus(itemReleaseNote.getStatus()));
        // The employee is optional. When it is absent, the label is not cleared and keeps whatever
        // text it showed before.
        if (itemReleaseNote.getEmployee() != null) {
            employeeForTakeover.setText(StringUtils.getPersonName(itemReleaseNote.getEmployee()));
        }
        comment.setText(itemReleaseNote.getComment());
    }

    private void showWorkSubOrderOverview(UUID guid) {
        // Opens the selected sub-order's overview in the same container, keyed by the guid taken
        // from the double-clicked row.
        WorkSubOrderOverviewPresenter wsoOverviewPresenter = new WorkSubOrderOverviewPresenter();
        wsoOverviewPresenter.setWorkSubOrder(guid);
        wsoOverviewPresenter.attachToView(container);
    }

    @Override
    public String getComponentReadableName() {
        // The readable name comes from the label lookup for the key "itemReleaseUC".
        return Lbl.forKey("itemReleaseUC");
    }

}
