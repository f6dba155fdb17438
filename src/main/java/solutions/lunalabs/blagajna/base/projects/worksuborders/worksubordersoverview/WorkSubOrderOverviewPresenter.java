/*
 * Shows a read-only overview of one work sub-order: header labels, a notes area and six tables of
 * diaries, planned resources, taken, used and available material, and used time.
 * initializePresenter binds every column to its DTO getters and links each table to its own
 * observable list through a pass-all FilteredList and a SortedList. setWorkSubOrder stores the id
 * and calls refresh, which fetches the sub-order asynchronously, replaces the contents of every
 * list in its handler and then calls updateFields to fill the labels and the used-time total. The
 * lists come from initializePresenter, so it must have run before a refresh handler fires. The
 * edit button opens an edit presenter whose edited callback runs refresh again, and a double-click
 * on a diary row opens that diary's overview in the same container.
 */
package solutions.lunalabs.blagajna.base.projects.worksuborders.worksubordersoverview;

import java.math.BigDecimal;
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
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.blagajna.base.projects.workdiaries.workdiaryoverview.WorkDiaryOverviewPresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.editworksuborder.EditWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkSubOrder;
import solutions.lunalabs.blagajna.model.project.workorder.WorkSubOrder;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.WSOPlannedResourceDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOGroupedTakenMaterialSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedTimeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkSubOrderDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WorkSubOrderOverviewPresenter extends LPresenter {

    /**
     * Hosts the close and edit buttons, and is the parent view that the diary overview and the
     * edit presenter attach to.
     */
    @FXML
    private OverviewContainer container;


    @FXML
    private LabelDisplay fullCode;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay start;
    @FXML
    private LabelDisplay finish;
    @FXML
    private LabelDisplay sequence;
    @FXML
    private LabelDisplay responsiblePersonLbl;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay customerLbl;
    @FXML
    private LabelDisplay projectLbl;
    @FXML
    private LabelDisplay projectCode;
    @FXML
    private LabelDisplay workOrderLbl;
    @FXML
    private LabelDisplay workOrderStart;
    @FXML
    private LabelDisplay workOrderFinish;
    @FXML
    private LabelDisplay usedTimeSum;
    /**
     * Holds the sub-order's work description; initializePresenter hides its label and copies its
     * text to the clipboard when the text area is clicked.
     */
    @FXML
    private HorizontalTextAreaDtoInput notes;


    /**
     * Double-clicking a row here opens the overview of that work diary.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<WorkDiarySimpleDto>> tableWorkDiaries;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, Date> colWDStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, Date> colWDFinish;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, String> colWDCode;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiarySimpleDto>, String> colWDDuration;

    @FXML
    private TableView<ActionableDtoRowHolder<WSOPlannedResourceDto>> tablePlannedResources;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceDto>, String> colPRName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceDto>, String> colPRDetails;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceDto>, String> colPRQuantity;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceDto>, String> colPRUnitOfMeasure;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceDto>, String> colPRPlannedHours;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOPlannedResourceDto>, String> colPRUsedHours;


    /**
     * Shares its row type with tableAvailableMaterial, and refresh fills both from the same
     * response list; this table shows each row's quantity, the other its quantity left.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> tableTakenMaterial;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>, String> colTMName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>, String> colTMTakenQty;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>, String> colTMUnitOfMeasure;

    @FXML
    private TableView<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>> tableUsedMaterial;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>, String> colUMName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>, String> colUMTakenQty;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>, String> colUMUnitOfMeasure;

    @FXML
    private TableView<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> tableAvailableMaterial;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>, String> colAMName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>, String> colAMAvailableQty;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>, String> colAMUnitOfMeasure;

    @FXML
    private TableView<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> tableUsedTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, String> colUTName;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>, String> colUTUsedTime;


    /**
     * Set only by setWorkSubOrder; refresh calls toString on it, so it must be non-null before any
     * refresh.
     */
    private UUID workSubOrderId;
    /**
     * Filled with the header DTOs by the refresh handler and read by updateFields;
     * editWorkSubOrder reads workSubOrder's guid, so it needs at least one response to have
     * arrived.
     */
    private WorkSubOrderSimpleDto workSubOrder;
    private String customer;
    private ProjectSimpleDto project;
    private WorkOrderSimpleDto workOrder;
    private EmployeeSimpleDto responsiblePerson;
    /**
     * Replaced by a new presenter on every edit-button press.
     */
    private EditWorkSubOrderPresenter editWorkSubOrderPresenter;

    /**
     * Every table follows the same chain: refresh changes only the backing ObservableList, the
     * FilteredList with an always-true predicate passes every row through, and the SortedList
     * handed to the table passes the change on to the view.
     */
    private ObservableList<ActionableDtoRowHolder<WorkDiarySimpleDto>> workDiaries;
    private FilteredList<ActionableDtoRowHolder<WorkDiarySimpleDto>> workDiariesFilteredData;

    private ObservableList<ActionableDtoRowHolder<WSOPlannedResourceDto>> plannedResources;
    private FilteredList<ActionableDtoRowHolder<WSOPlannedResourceDto>> plannedResourcesFilteredData;

    private ObservableList<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> takenMaterials;
    private FilteredList<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> takenMaterialFilteredData;

    private ObservableList<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>> usedMaterials;
    private FilteredList<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>> usedMaterialFilteredData;

    private ObservableList<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> availableMaterials;
    private FilteredList<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> availableMaterialFilteredData;

    private ObservableList<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> usedTimes;
    private FilteredList<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> usedTimeFilteredData;


    /**
     * Runs once while the view is set up, before data arrives; it only binds columns, handlers and
     * empty lists, and fills nothing.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        notes.getTextArea().setOnMouseClicked(event -> Components.copyToClipboard(notes.getText()));
        notes.removeLabel();

        // One callback instance, using the day. month. two-digit-year pattern, serves as the cell
        // factory for both date columns of the diary table.
        DateColumnCallback<ActionableDtoRowHolder<WorkDiarySimpleDto>> dateTimeColumnCallbackWorkDiary =
                new DateColumnCallback<>("dd. MM. yy");

        colWDStart.setCellFactory(dateTimeColumnCallbackWorkDiary);
        // A diary whose start is null gives no observable value, so the cell gets no date;
        // otherwise the millisecond timestamp is wrapped as a Date for the date cell factory.
        colWDStart.setCellValueFactory(
                cellData -> {
                    Long time = cellData.getValue().getEntity().getStart();
                    if (time != null) {
                        return new ReadOnlyObjectWrapper<>(new Date(time));
                    } else return null;
                });

        colWDFinish.setCellFactory(dateTimeColumnCallbackWorkDiary);
        // Same null handling as the start column, applied to the diary's finish timestamp.
        colWDFinish.setCellValueFactory(
                cellData -> {
                    Long time = cellData.getValue().getEntity().getFinish();
                    if (time != null) {
                        return new ReadOnlyObjectWrapper<>(new Date(time));
                    } else return null;
                });

        colWDCode.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getFullCode()));
        // The diary's full duration is stored in milliseconds; it is converted to hours as a
        // double before FormattingUtil turns it into text.
        colWDDuration.setCellValueFactory(
                cellData -> new SimpleStringProperty(FormattingUtil.fromDoubleToString2(
                        DateTimeUtil.millisToHours(cellData
                                .getValue().getEntity().getFullDuration()))));

        colPRName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getResourceName()));
        // Which field fills this column depends on what the planned resource points to;
        // getPrDetails chooses it.
        colPRDetails.setCellValueFactory(
                cellData -> new SimpleStringProperty(getPrDetails(cellData
                        .getValue().getEntity())));
        colPRQuantity.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData
                        .getValue().getEntity().getQuantity())));

        // The unit comes from the same source precedence as the details column, through
        // getPrUnitOfMeasure.
        colPRUnitOfMeasure.setCellValueFactory(
                cellData -> new SimpleStringProperty(getPrUnitOfMeasure(cellData
                        .getValue().getEntity())));
        // Planned and used hours both come from millisecond fields, converted to BigDecimal hours
        // and formatted by DecimalUtil, so the two columns can be compared directly.
        colPRPlannedHours.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(DateTimeUtil
                        .millisToHoursBigDecimal(cellData
                                .getValue().getEntity().getMilliseconds()))));
        colPRUsedHours.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(DateTimeUtil
                        .millisToHoursBigDecimal(cellData
                                .getValue().getEntity().getUsedMilliseconds()))));


        colTMName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getItemName()));
        colTMTakenQty.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData
                        .getValue().getEntity().getQuantity())));
        colTMUnitOfMeasure.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getUnitOfMeasure()));

        colUMName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getItemName()));
        colUMTakenQty.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData
                        .getValue().getEntity().getUsedQuantity())));
        colUMUnitOfMeasure.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getUnitOfMeasure()));

        colAMName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getItemName()));
        // Same DTO as the taken-material table, but this column shows getQuantityLeft instead of
        // getQuantity.
        colAMAvailableQty.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData
                        .getValue().getEntity().getQuantityLeft())));
        colAMUnitOfMeasure.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getUnitOfMeasure()));

        // Each used-time row is labelled with the name of its material source work.
        colUTName.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData
                        .getValue().getEntity().getMaterialSourceWorkName()));
        colUTUsedTime.setCellValueFactory(
                cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(DateTimeUtil
                        .millisToHoursBigDecimal(cellData
                                .getValue().getEntity().getUsedTime()))));

        // Only a double-click acts; a click on an empty area can leave nothing selected, so a null
        // holder or entity is skipped instead of opening an empty diary.
        tableWorkDiaries.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkDiarySimpleDto> selectedHolder = tableWorkDiaries.getSelectionModel().getSelectedItem();
                WorkDiarySimpleDto selectedItem = selectedHolder != null ? selectedHolder.getEntity() : null;
                if (selectedItem != null) {
                    // The diary overview is keyed by the diary's guid and attached to this
                    // presenter's container.
                    WorkDiaryOverviewPresenter workDiaryPresenter = new WorkDiaryOverviewPresenter();
                    workDiaryPresenter.setWorkDiary(selectedItem.getGuid());
                    workDiaryPresenter.attachToView(container);
                }
            }
        });

        // The SortedList is bound only to the table and is not kept in a field; later updates go
        // through workDiaries.
        workDiaries = FXCollections.observableArrayList();
        workDiariesFilteredData = new FilteredList<>(workDiaries, item -> true);
        SortedList<ActionableDtoRowHolder<WorkDiarySimpleDto>> sortedData = new SortedList<>(workDiariesFilteredData);
        tableWorkDiaries.setItems(sortedData);

        plannedResources = FXCollections.observableArrayList();
        plannedResourcesFilteredData = new FilteredList<>(plannedResources, item -> true);
        SortedList<ActionableDtoRowHolder<WSOPlannedResourceDto>> sortedData2 = new SortedList<>(plannedResourcesFilteredData);
        tablePlannedResources.setItems(sortedData2);

        takenMaterials = FXCollections.observableArrayList();
        takenMaterialFilteredData = new FilteredList<>(takenMaterials, item -> true);
        SortedList<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> sortedData3 = new SortedList<>(takenMaterialFilteredData);
        tableTakenMaterial.setItems(sortedData3);

        usedMaterials = FXCollections.observableArrayList();
        usedMaterialFilteredData = new FilteredList<>(usedMaterials, item -> true);
        SortedList<ActionableDtoRowHolder<WorkDiaryUsedResourceSimpleDto>> sortedData4 = new SortedList<>(usedMaterialFilteredData);
        tableUsedMaterial.setItems(sortedData4);

        availableMaterials = FXCollections.observableArrayList();
        availableMaterialFilteredData = new FilteredList<>(availableMaterials, item -> true);
        SortedList<ActionableDtoRowHolder<WSOGroupedTakenMaterialSimpleDto>> sortedData5 = new SortedList<>(availableMaterialFilteredData);
        tableAvailableMaterial.setItems(sortedData5);

        usedTimes = FXCollections.observableArrayList();
        usedTimeFilteredData = new FilteredList<>(usedTimes, item -> true);
        SortedList<ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto>> sortedData6 = new SortedList<>(usedTimeFilteredData);
        tableUsedTime.setItems(sortedData6);

        // Close ends this view; edit hands the event to editWorkSubOrder.
        container.getCloseBtn().setOnAction(event -> closeView());
        container.getEditBtn().setOnAction(event -> editWorkSubOrder(event));

        // Focus starts on the close button.
        setFocus(container.getCloseBtn());
    }

    /**
     * Chooses the details text by precedence: a linked product's details first, else a warehouse
     * item's cipher, else the custom details typed on the resource. For example, a resource that
     * links both a product and a warehouse item shows the product's details.
     */
    private String getPrDetails(WSOPlannedResourceDto entity) {
        if (entity.getProduct() != null) {
            return entity.getProduct().getDetails();
        } else if (entity.getWarehouseItem() != null) {
            return entity.getWarehouseItem().getCipher();
        } else return entity.getCustomResourceDetails();
    }


    /**
     * Uses the same precedence as getPrDetails: the product's unit, else the warehouse item's
     * unit, else the custom unit; a resource with neither link shows whatever custom unit it
     * holds, possibly null.
     */
    private String getPrUnitOfMeasure(WSOPlannedResourceDto entity) {
        if (entity.getProduct() != null) {
            return entity.getProduct().getEnotaMere();
        } else if (entity.getWarehouseItem() != null) {
            return entity.getWarehouseItem().getMerskaEnota();

        } else return entity.getCustomUnitOfMeasure();
    }


    /**
     * Public entry point: the caller gives the sub-order guid and loading starts at once, so
     * initializePresenter must already have created the lists that the asynchronous handler fills.
     */
    public void setWorkSubOrder(UUID guid) {
        workSubOrderId = guid;
        refresh();
    }


    /**
     * Loads the sub-order and its related data and redraws the view; it is also called again after
     * an edit, so it must replace state rather than add to it.
     */
    private void refresh() {
        GetWorkSubOrder get = new GetWorkSubOrder(workSubOrderId.toString());
        // These include calls add related collections to the request before it is sent; the
        // handler below reads those collections from the response.
        get.includeTakenMaterials();
        get.includePlannedResources();
        get.includeWorkDiaries();
        get.includeUsedMaterial();
        // The handler runs after the asynchronous call completes and reads the result from the
        // same request object.
        get.asyncWithHandler(event -> {
            WorkSubOrderDtoResponse response = get.getValue();
            workSubOrder = response.getWorkSubOrder();
            workOrder = response.getWorkOrder();
            project = response.getProject();
            customer = response.getProjectCustomer();
            responsiblePerson = response.getResponsiblePerson();

            // Each list is cleared before it is refilled, so a second refresh, for example after
            // an edit, shows no duplicate rows.
            workDiaries.clear();
            workDiaries.addAll(ActionableDtoRowHolder.createAll(
                    response.getWorkDiaries()));

            plannedResources.clear();
            plannedResources.addAll(ActionableDtoRowHolder.createAll(
                    response.getPlannedResources()));

            takenMaterials.clear();
            takenMaterials.addAll(ActionableDtoRowHolder.createAll(
                    response.getWsoGroupedTakenMaterials()));

            usedMaterials.clear();
            usedMaterials.addAll(ActionableDtoRowHolder.createAll(
                    response.getUsedMaterials()));

            // available material is shown from the same grouped taken materials, using the quantity left
            availableMaterials.clear();
            availableMaterials.addAll(ActionableDtoRowHolder.createAll(
                    response.getWsoGroupedTakenMaterials()));

            usedTimes.clear();
            usedTimes.addAll(ActionableDtoRowHolder.createAll(
                    response.getUsedTimes()));


            // Runs after the lists are refilled because updateUsedTimeSum adds up the new contents
            // of usedTimes.
            updateFields();
        });
    }

    /**
     * Copies the loaded header data into the labels; it dereferences workSubOrder, project,
     * workOrder and the sub-order's sequence, so all must be present in the response.
     */
    private void updateFields() {
        fullCode.setText(workSubOrder.getFullCode());
        name.setText(workSubOrder.getName());
        // Sub-order dates go through formatMillisToLocalDate, while the work order's dates below
        // go through formatDate.
        start.setText(DateTimeUtil.formatMillisToLocalDate(workSubOrder.getStart()));
        finish.setText(DateTimeUtil.formatMillisToLocalDate(workSubOrder.getFinish()));
        sequence.setText(workSubOrder.getSequence().toString());
        // The name formatting of the responsible person is left to StringUtils.getPersonName.
        responsiblePersonLbl.setText(StringUtils.getPersonName(responsiblePerson));
        status.setText(StringConvert.fromWorkSubOrderStatus(workSubOrder.getStatus()));

        customerLbl.setText(customer);
        projectLbl.setText(project.getName());
        projectCode.setText(project.getCode());

        workOrderLbl.setText(workOrder.getFullCode());
        workOrderStart.setText(DateTimeUtil.formatDate(workOrder.getStart()));
        workOrderFinish.setText(DateTimeUtil.formatDate(workOrder.getFinish()));

        // The notes area shows the work description only and is not saved from this view.
        notes.setText(workSubOrder.getWorkDescription());

        // The total is recalculated on every update, so it follows the refreshed used-time rows.
        updateUsedTimeSum();
    }

    /**
     * Sums the used time of every row in usedTimes as BigDecimal hours, skipping rows whose used
     * time is null. For example, rows converting to 1.5 and 0.25 hours plus a null row give 1.75;
     * with no rows the label shows formatted zero.
     */
    private void updateUsedTimeSum() {
        BigDecimal timeSum = BigDecimal.ZERO;
        for (ActionableDtoRowHolder<WorkDiaryUsedTimeSimpleDto> holder : usedTimes) {
            if (holder.getEntity().getUsedTime() != null) {
                timeSum = timeSum.add(DateTimeUtil.millisToHoursBigDecimal(holder.getEntity().getUsedTime()));
            }
        }
        usedTimeSum.setText(DecimalUtil.formatBigDecimal(timeSum));
    }


    /**
     * Creates a new edit presenter for the loaded sub-order's guid and attaches it to this
     * container, so workSubOrder must already be loaded.
     */
    public void editWorkSubOrder(ActionEvent actionEvent) {
        editWorkSubOrderPresenter = new EditWorkSubOrderPresenter();
        editWorkSubOrderPresenter.setWorkSubOrder(workSubOrder.getGuid());
        editWorkSubOrderPresenter.setParentContainer(container);
        // Only the edited callback does anything: it reloads this overview from the server, so
        // changes show without reopening it; the added callback has no effect here.
        editWorkSubOrderPresenter.setActionListener(new ActionListener<WorkSubOrder>() {
            @Override
            public void added(WorkSubOrder object) {

            }

            @Override
            public void edited() {
                refresh();
            }
        });
        editWorkSubOrderPresenter.attachToView(container);
    }


    /**
     * Gives the readable name of this view by looking up the label key through Lbl.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workSubOrderUC");
    }


}
