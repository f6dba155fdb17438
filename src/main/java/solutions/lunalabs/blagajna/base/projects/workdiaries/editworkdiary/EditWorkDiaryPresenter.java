/*
 * Drives a popup form that creates or edits one work diary: a work sub order and/or construction
 * site, start and finish date-time, kilometers, employees, notes, two material tables and a
 * used-time table. initializePresenter builds the three observable row lists behind the tables and
 * wires events. setWorkDiary then loads a diary asynchronously through GetWorkDiary, and
 * updateFields renders it, editable only while its status is CREATED. Saving and finishing first
 * call attachValues, which validates the form and fills workDiaryUpdate, then send that through
 * UpdateWorkDiary, with FinishWorkDiary chained when finishing; removal calls RemoveWorkDiary
 * directly.
 */
package solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.projects.constructionsites.selectconstructionsite.SelectConstructionSitePresenter;
import solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary.editworkdiaryusedtime.EditWorkDiaryUsedTimePresenter;
import solutions.lunalabs.blagajna.base.projects.worksuborders.selectworksuborder.SelectWorkSubOrderPresenter;
import solutions.lunalabs.blagajna.base.stock.virtualwarehouses.selectvirtualwarehouse.SelectVirtualWarehousePresenter;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.WarehouseItemSimpleDtoHolder;
import solutions.lunalabs.blagajna.base.stock.warehouseitems.selectwarehouseitem.SelectWarehouseItemPresenter;
import solutions.lunalabs.blagajna.base.stock.warehouses.selectwarehouse.SelectWarehousePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWorkDiary;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkDiary;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntitiesTable;
import solutions.lunalabs.hermes.common.gui.structures.general.tables.SelectedDtoEntityHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workdiary.WorkDiaryUpdateDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedResourceSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.WarehouseItemDto;
import solutions.lunalabs.hermes.model.stock.simpledto.VirtualWarehouseSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Popup presenter for one work diary; instance state ties the loaded response, the table row lists
 * and the pending update DTO together.
 */
public class EditWorkDiaryPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle title;

    @FXML
    private HorizontalTextInput fullCode;

    /**
     * Single-select picker for the work sub order; most material and time actions refuse to run
     * until it has a selected object.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<WorkSubOrderSimpleDto> workSubOrderSearch;

    /**
     * Construction site picker; on save, a diary needs either this or the work sub order to be
     * selected.
     */
    @FXML
    private HorizontalTextFieldSearchDtoButton<ConstructionSiteSimpleDto> conSiteSearch;

    @FXML
    private HorizontalDateInput startDate;

    @FXML
    private HorizontalTimeInput startTime;

    @FXML
    private HorizontalDateInput finishDate;

    @FXML
    private HorizontalTimeInput finishTime;

    /**
     * Read-only; filled either from the stored diary duration or from updateDuration whenever a
     * picker or the employee list changes.
     */
    @FXML
    private HorizontalTextInput duration;

    /**
     * Restricted to decimal input by FormattingUtil in initializePresenter and parsed without
     * throwing on save.
     */
    @FXML
    private HorizontalTextInput kilometers;

    /**
     * Read-only text form of the diary status, set in updateFields.
     */
    @FXML
    private HorizontalTextInput status;

    /**
     * Employee list; its size multiplies the per-person hours in the duration field and its
     * entities become the update's employee list.
     */
    @FXML
    private SelectedDtoEntitiesTable<EmployeeSimpleDto> tableEmployees;

    @FXML
    private HorizontalTextAreaDtoInput notes;

    @FXML
    private LabelDisplay customerLbl;

    @FXML
    private LabelDisplay projectLbl;

    @FXML
    private LabelDisplay workOrderLbl;

    @FXML
    private LabelDisplay workSubOrderNameLbl;

    @FXML
    private LabelDisplay workSubOrderStartLbl;

    @FXML
    private LabelDisplay workSubOrderFinishLbl;

    @FXML
    private LabelDisplay createdBy;

    @FXML
    private LabelDisplay conSiteStartLbl;

    @FXML
    private LabelDisplay conSiteFinishLbl;

    /**
     * Parent box of addMaterialsBtn, kept so the button can be removed from it when the diary is
     * no longer CREATED.
     */
    @FXML
    private HBox materialsButtonsContainer;

    @FXML
    private JFXButton addMaterialsBtn;

    /**
     * Shows wsoUsedResources through a FilteredList and a SortedList, so header sorting reorders
     * the view and not the backing list.
     */
    @FXML
    private TableView<WarehouseItemSimpleDtoHolder> tableUsedMaterials;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colMName;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colMDescription;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colMAvailableQuantity;

    /**
     * Cell values come from each holder's quantity text field via PropertyValueFactory, so the
     * table shows a live editable control per row.
     */
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXTextField> colMQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colMUnitOfMeasure;

    /**
     * Holds each row's clock button; the column is removed for diaries past CREATED, whose rows
     * have no such button.
     */
    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXButton> colMAddUsedTime;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXButton> colMRemoveItem;

    @FXML
    private HBox whMaterialsButtonsContainer;

    @FXML
    private JFXButton addMaterialsFromWarehouseBtn;

    /**
     * Shows whUsedResources, rows picked from a chosen warehouse and linked through a virtual
     * warehouse.
     */
    @FXML
    private TableView<WarehouseItemSimpleDtoHolder> tableUsedWhMaterials;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colWMName;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colWMDescription;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colWMWarehouse;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colWMVirtualWarehouse;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colWMAvailableQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXTextField> colWMQuantity;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, String> colWMUnitOfMeasure;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXButton> colWMAddUsedTime;

    @FXML
    private TableColumn<WarehouseItemSimpleDtoHolder, JFXButton> colWMRemoveItem;

    @FXML
    private HBox timesButtonsContainer;

    @FXML
    private JFXButton addTimesBtn;

    /**
     * Shows usedTimes; the hours column holds an editable text field read back by attachValues.
     */
    @FXML
    private TableView<WorkDiaryUsedTimeHolder> tableUsedTime;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, String> colTWorkName;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, String> colTDescription;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, String> colTMaterialName;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, String> colTQuantity;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, String> colTUnitOfMeasure;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, JFXTextField> colTHours;

    @FXML
    private TableColumn<WorkDiaryUsedTimeHolder, JFXButton> colTRemoveItem;

    @FXML
    private JFXButton close;

    @FXML
    private JFXButton edit;

    /**
     * Removed in initializePresenter and added back by updateFields only for a loaded diary with
     * status CREATED.
     */
    @FXML
    private JFXButton statusChangeBtn;

    /**
     * Shown under the same condition as statusChangeBtn.
     */
    @FXML
    private JFXButton removeBtn;

    /**
     * Pane that the sub order, construction site and employee pickers attach to; stays null until
     * setParentContainer is called.
     */
    private Pane parentContainer;

    /**
     * Loaded diary; starts as an empty DTO, is replaced from the GetWorkDiary response, and is
     * null after setWorkDiary(null). attachValues maps it into the update DTO.
     */
    private WorkDiarySimpleDto workDiary;

    /**
     * This and the next three fields come from the GetWorkDiary response and are read only by
     * updateFields.
     */
    private WorkSubOrderSimpleDto workSubOrder;

    private WorkOrderSimpleDto workOrder;

    private ProjectSimpleDto project;

    private ConstructionSiteSimpleDto conSite;

    /**
     * Material rows of the loaded diary for the first table; added as editable or disabled rows
     * depending on status.
     */
    private List<WarehouseItemSimpleDto> wsoWarehouseItems;

    /**
     * Material rows of the loaded diary for the warehouse table.
     */
    private List<WarehouseItemSimpleDto> whWarehouseItems;

    /**
     * Used-time rows of the loaded diary.
     */
    private List<WorkDiaryUsedTimeDto> usedTimeSimpleDtos;

    private String projectCustomer;

    /**
     * Decides whether the action listener gets added(...) or edited() after a save; updateFields
     * sets it to false once an existing diary is shown.
     */
    private Boolean newEntry;

    /**
     * Built by attachValues and sent by updateWorkDiary and finishWorkDiary, so those two must
     * only run after a successful attachValues.
     */
    private WorkDiaryUpdateDto workDiaryUpdate;

    /**
     * Reset to true by attachValues and set to false by checkAndGetMaterialList on any bad row, so
     * one flag covers both material tables.
     */
    private Boolean listsAreValid = true;

    /**
     * Backing list of the first material table; the row buttons and the sub order handlers add to
     * it, remove from it or clear it directly.
     */
    private ObservableList<WarehouseItemSimpleDtoHolder> wsoUsedResources;

    /**
     * Predicate always passes, so the filter currently lets every row through.
     */
    private FilteredList<WarehouseItemSimpleDtoHolder> wsoUsedResourcesFilteredData;

    private ObservableList<WarehouseItemSimpleDtoHolder> whUsedResources;

    private FilteredList<WarehouseItemSimpleDtoHolder> whUsedResourcesFilteredData;

    /**
     * Backing list of the used-time table.
     */
    private ObservableList<WorkDiaryUsedTimeHolder> usedTimes;

    private FilteredList<WorkDiaryUsedTimeHolder> timeFilteredData;

    /**
     * Runs before any setWorkDiary call; it creates the row lists that setWorkDiary and every
     * event handler clear or fill.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // An empty DTO plus newEntry true means a presenter that is never given a guid still saves
        // as a new diary.
        this.workDiary = new WorkDiarySimpleDto();
        this.newEntry = true;

        setWrappedElements();
        // These three fields are only filled by code, never typed by the user.
        fullCode.setReadOnly();
        duration.setReadOnly();
        status.setReadOnly();

        notes.getTextArea().setMaxHeight(100);

        // Status change and removal only make sense for an existing CREATED diary; updateFields
        // adds them back in that case.
        container.getActionButtons().remove(statusChangeBtn);
        container.getActionButtons().remove(removeBtn);

        // Both time pickers use 24-hour display, matching the hour and minute values that
        // getDuration and attachValues read.
        startTime.setTwentyFourHourView(true);
        finishTime.setTwentyFourHourView(true);

        // New diaries start today; the finish date is filled with today only in the new-entry
        // branch of updateFields.
        startDate.setValue(LocalDate.now());
        FormattingUtil.numericDecimalFormatter(kilometers);

        tableEmployees.setAddLbl(Lbl.forKey("addEmployeesUC"));
        // The table's add button opens the employee picker through addEmployees.
        tableEmployees.setOnAddButtonClick(event -> this.addEmployees(event));

        // The employee column is built in code because the table is generic over its entity type.
        TableColumn<SelectedDtoEntityHolder<EmployeeSimpleDto>, String> employeeColumn = new TableColumn<>(Lbl.forKey("employees"));
        employeeColumn.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getEntity())));
        this.tableEmployees.addColumn(employeeColumn);

        //USED WORKSUBORDER MATERIALS REGISTRATION
        this.colMName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName()));
        this.colMDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getDescription()));
        this.colMAvailableQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getCurrentQuantity())));
        // PropertyValueFactory resolves the holder's quantity accessor, so the cell holds the text
        // field itself rather than a string.
        this.colMQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        this.colMUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota()));
        this.colMAddUsedTime.setCellValueFactory(new PropertyValueFactory<>("addTime"));
        this.colMRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));

        // Source list, filtered view and sorted view are chained once here; later code only
        // touches the source list and the table follows its changes.
        this.wsoUsedResources = FXCollections.observableArrayList();
        this.wsoUsedResourcesFilteredData = new FilteredList<>(wsoUsedResources, item -> true);
        SortedList<WarehouseItemSimpleDtoHolder> sortedData = new SortedList<>(wsoUsedResourcesFilteredData);
        // Binding the sorted view's comparator to the table's lets column-header clicks sort the
        // displayed rows.
        sortedData.comparatorProperty().bind(tableUsedMaterials.comparatorProperty());
        tableUsedMaterials.setItems(sortedData);

        //USED WAREHOUSE MATERIALS REGISTRATION
        this.colWMName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getName()));
        this.colWMDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getDescription()));
        // Warehouse and virtual warehouse names are stamped onto the item by
        // openVirtualWarehouseSelect before the row is added.
        this.colWMWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getWarehouseName()));
        this.colWMVirtualWarehouse.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getVirtualWarehouseName()));
        this.colWMAvailableQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getWarehouseItem().getCurrentQuantity())));
        this.colWMQuantity.setCellValueFactory(new PropertyValueFactory<>("quantity"));
        this.colWMUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWarehouseItem().getMerskaEnota()));
        this.colWMAddUsedTime.setCellValueFactory(new PropertyValueFactory<>("addTime"));
        this.colWMRemoveItem.setCellValueFactory(new PropertyValueFactory<>("remove"));

        this.whUsedResources = FXCollections.observableArrayList();
        this.whUsedResourcesFilteredData = new FilteredList<>(whUsedResources, item -> true);
        SortedList<WarehouseItemSimpleDtoHolder> sortedData2 = new SortedList<>(whUsedResourcesFilteredData);
        sortedData2.comparatorProperty().bind(tableUsedWhMaterials.comparatorProperty());
        tableUsedWhMaterials.setItems(sortedData2);


        //USED TIME REGISTRATION
        this.colTWorkName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWorkDiaryUsedTime().getWorkName()));
        this.colTDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWorkDiaryUsedTime().getDescription()));
        // Material name comes from either a warehouse item or a planned resource, see
        // getMaterialName.
        this.colTMaterialName.setCellValueFactory(cellData -> new SimpleStringProperty(getMaterialName(cellData.getValue().getWorkDiaryUsedTime())));
        this.colTQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getWorkDiaryUsedTime().getQuantity())));
        this.colTUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWorkDiaryUsedTime().getUnitOfMeasure()));
        // Hours cell is the holder's editable text field; the remove cell is its button, which is
        // absent on disabled rows.
        this.colTHours.setCellValueFactory(new PropertyValueFactory<>("usedTime"));
        this.colTRemoveItem.setCellValueFactory(new PropertyValueFactory<>("button"));

        this.usedTimes = FXCollections.observableArrayList();
        this.timeFilteredData = new FilteredList<>(usedTimes, item -> true);
        SortedList<WorkDiaryUsedTimeHolder> sortedData3 = new SortedList<>(timeFilteredData);
        sortedData3.comparatorProperty().bind(tableUsedTime.comparatorProperty());
        tableUsedTime.setItems(sortedData3);

        // Must come after the lists above exist, since the sub order handlers clear them.
        setEvents();

        setFocus(startDate);
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(this.close, true, 0);
        FormattingUtil.wrapLabeled(this.edit, true, 0);
    }

    /**
     * Returns the linked warehouse item's name when one is set, else the planned resource's custom
     * name, else an empty string so the cell never holds null.
     */
    private String getMaterialName(WorkDiaryUsedTimeDto usedTime) {
        if (usedTime.getWarehouseItem() != null) {
            return usedTime.getWarehouseItem().getName();
        } else if (usedTime.getWsoPlannedResource() != null) {
            return usedTime.getWsoPlannedResource().getCustomResourceName();
        }
        return "";
    }

    /**
     * Wires the picker buttons and makes every date, time or employee change recompute the
     * duration field.
     */
    private void setEvents() {
        // Picking a work sub order (or none) also clears the construction site and all three row
        // tables, because those rows belong to the previous sub order.
        workSubOrderSearch.getSearchButton().setOnAction(event -> {
            SelectWorkSubOrderPresenter selectWorkSubOrderPresenter = new SelectWorkSubOrderPresenter();
            selectWorkSubOrderPresenter.disableMultiselect();
            selectWorkSubOrderPresenter.setItemSelectedListener(new DtoItemSelectedListener<WorkSubOrderSimpleDto>() {
                @Override
                public void selectedItem(WorkSubOrderSimpleDto singleItem) {
                    // A selected sub order fills the customer, project, work order and sub order
                    // labels with its own data.
                    if(singleItem != null) {
                        workSubOrderSearch.setSelectedObject(singleItem);
                        workSubOrderSearch.setText(singleItem.getFullCode());
                        customerLbl.setText(singleItem.getProjectCustomerName());
                        projectLbl.setText(singleItem.getProjectName());
                        workOrderLbl.setText(singleItem.getWorkOrderFullCode());
                        workSubOrderNameLbl.setText(singleItem.getName());
                        workSubOrderStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getStart()));
                        workSubOrderFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getFinish()));
                    } else {
                        workSubOrderSearch.setSelectedObject(null);
                        workSubOrderSearch.setText("");
                        customerLbl.setText("");
                        // The project label is kept if a site is selected at this point, although
                        // the site itself is cleared just below.
                        if(conSiteSearch.getSelectedObject() == null) {
                            projectLbl.setText("");
                        }
                        workOrderLbl.setText("");
                        workSubOrderNameLbl.setText("");
                        workSubOrderStartLbl.setText("");
                        workSubOrderFinishLbl.setText("");
                    }
                    // Runs for both branches, so even re-picking a sub order drops the site and
                    // every row.
                    conSiteSearch.setSelectedObject(null);
                    conSiteSearch.setText("");
                    conSiteStartLbl.setText("");
                    conSiteFinishLbl.setText("");
                    wsoUsedResources.clear();
                    whUsedResources.clear();
                    usedTimes.clear();
                }
            });
            selectWorkSubOrderPresenter.attachToView(parentContainer);
        });

        // Unlike the picker callback, clearing keeps the selected construction site, and keeps the
        // project label while a site is selected.
        workSubOrderSearch.getClearButton().setOnAction(event -> {
            workSubOrderSearch.setSelectedObject(null);
            workSubOrderSearch.setText("");
            customerLbl.setText("");
            workOrderLbl.setText("");
            workSubOrderNameLbl.setText("");
            workSubOrderStartLbl.setText("");
            workSubOrderFinishLbl.setText("");
            if(conSiteSearch.getSelectedObject() == null) {
                projectLbl.setText("");
            }
            // Rows are dropped because they were chosen within the cleared sub order.
            wsoUsedResources.clear();
            whUsedResources.clear();
            usedTimes.clear();
        });

        // When a sub order is selected, the site picker is limited to that sub order's project;
        // finished sites are hidden either way.
        conSiteSearch.getSearchButton().setOnAction(event -> {
            SelectConstructionSitePresenter selectConSitePresenter = new SelectConstructionSitePresenter();
            if(workSubOrderSearch.getSelectedObject() != null) {
                selectConSitePresenter.setProject(workSubOrderSearch.getSelectedObject().getProjectId(), workSubOrderSearch.getSelectedObject().getProjectName());
            }
            selectConSitePresenter.showFinishedSites(false);
            selectConSitePresenter.disableMultiselect();
            selectConSitePresenter.setItemSelectedListener(new DtoItemSelectedListener<ConstructionSiteSimpleDto>() {
                @Override
                public void selectedItem(ConstructionSiteSimpleDto singleItem) {
                    if(singleItem != null) {
                        conSiteSearch.setSelectedObject(singleItem);
                        conSiteSearch.setText(singleItem.getName());
                        conSiteStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getStart()));
                        conSiteFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getFinish()));
                        // The project label follows the chosen site, overwriting the one set from
                        // a sub order.
                        projectLbl.setText(singleItem.getProjectName());
                    } else {
                        conSiteSearch.setSelectedObject(null);
                        conSiteSearch.setText("");
                        conSiteStartLbl.setText("");
                        conSiteFinishLbl.setText("");
                        // The project label is cleared only when no sub order still supplies it.
                        if(workSubOrderSearch.getSelectedObject() == null) {
                            projectLbl.setText("");
                        }
                    }
                }
            });
            selectConSitePresenter.attachToView(parentContainer);
        });

        // Clearing the site leaves the sub order and its rows untouched.
        conSiteSearch.getClearButton().setOnAction(event -> {
            conSiteSearch.setSelectedObject(null);
            conSiteSearch.setText("");
            conSiteStartLbl.setText("");
            conSiteFinishLbl.setText("");
            if(workSubOrderSearch.getSelectedObject() == null) {
                projectLbl.setText("");
            }
        });

        // Each of the four pickers triggers a recompute; getDuration returns null until all four
        // hold values.
        startDate.getDatePicker().setOnAction(event -> updateDuration());
        startTime.getTimePicker().setOnAction(event -> updateDuration());

        finishDate.getDatePicker().setOnAction(event -> updateDuration());
        finishTime.getTimePicker().setOnAction(event -> updateDuration());

        // Removing an employee changes the multiplier used in the duration text, so it recomputes
        // too.
        tableEmployees.setOnRemoveAction(this::updateDuration);
    }

    /**
     * Writes the text from getFullDurationString; an incomplete date or time gives an empty field.
     */
    private void updateDuration() {
        Long durationValue = getDuration();
        String fullDurationString = getFullDurationString(durationValue);
        duration.setText(fullDurationString);
    }

    /**
     * Builds start and finish millis as the date's millis plus hours and minutes; seconds are
     * ignored. Example: start 08:30 and finish 16:15 on the same day give 58,500,000 − 30,600,000
     * = 27,900,000 ms, which is 7.75 hours. The result is negative when finish precedes start;
     * attachValues rejects that case on save.
     */
    private Long getDuration() {
        if(startDate.getValue() != null && startTime.getValue() != null && finishDate.getValue() != null && finishTime.getValue() != null) {
            long start = DateTimeUtil.localDateToMillis(startDate.getValue());
            start += startTime.getValue().getHour() * 60L * 60L * 1000L;
            start += startTime.getValue().getMinute() * 60L * 1000L;

            long finish = DateTimeUtil.localDateToMillis(finishDate.getValue());
            finish += finishTime.getValue().getHour() * 60L * 60L * 1000L;
            finish += finishTime.getValue().getMinute() * 60L * 1000L;
            return finish - start;
        }
        return null;
    }

    /**
     * Formats the duration as hours with two decimals and, with more than one employee, appends
     * the total person-hours in parentheses. Example: 7.75 hours with 3 employees appends 23.25. A
     * null duration yields an empty string.
     */
    private String getFullDurationString(Long duration) {
        String fullDurationString = "";
        if(duration != null) {
            BigDecimal hours = DateTimeUtil.millisToHoursBigDecimal(duration);
            fullDurationString = DecimalUtil.formatBigDecimal(hours, 2);
            if (this.tableEmployees.getItems().size() > 1) {
                BigDecimal fullHours = hours.multiply(BigDecimal.valueOf(this.tableEmployees.getItems().size()));
                fullDurationString += " (" + DecimalUtil.formatBigDecimal(fullHours, 2) + ")";
            }
        }
        return fullDurationString;
    }

    /**
     * With a guid, fetches the diary including employees and refills everything in the async
     * handler; the title changes immediately, not after the response. With null, switches the form
     * to new-entry mode. Also called after a save to reload the stored diary.
     */
    public void setWorkDiary(UUID guid) {
        if(guid != null) {
            GetWorkDiary getWorkDiary = new GetWorkDiary(guid.toString());
            getWorkDiary.includeEmployees();
            getWorkDiary.asyncWithHandler(event -> {
                // All tables are emptied before refilling so a reload after save does not
                // duplicate rows.
                this.tableEmployees.clear();
                this.wsoUsedResources.clear();
                this.whUsedResources.clear();
                this.usedTimes.clear();
                // If the response has no diary DTO, the tables stay empty and the fields keep
                // their previous values.
                if(getWorkDiary.getValue().getWorkDiarySimpleDto() != null) {
                    workDiary = getWorkDiary.getValue().getWorkDiarySimpleDto();
                    workSubOrder = getWorkDiary.getValue().getWorkSubOrderSimpleDto();
                    workOrder = getWorkDiary.getValue().getWorkOrderSimpleDto();
                    project = getWorkDiary.getValue().getProjectSimpleDto();
                    projectCustomer = getWorkDiary.getValue().getCustomerString();
                    conSite = getWorkDiary.getValue().getConstructionSiteSimpleDto();
                    tableEmployees.addEntities(getWorkDiary.getValue().getEmployeeSimpleDtos());
                    wsoWarehouseItems = getWorkDiary.getValue().getWhItemsOfQueuedResources();
                    whWarehouseItems = getWorkDiary.getValue().getWhItemsOfQueuedWhResources();
                    usedTimeSimpleDtos = getWorkDiary.getValue().getWorkDiaryQueuedUsedTimes();
                    // Must follow the assignments above, since updateFields reads those fields.
                    updateFields();
                }
            });
            this.title.setLabel(Lbl.forKey("editWorkDiaryUC"));
        } else {
            // A null diary makes updateFields take its new-entry branch.
            this.workDiary = null;
            updateFields();
        }
    }

    /**
     * Opens the employee picker preselected with the current table entities; only the multi-select
     * callback adds employees, and it then refreshes the duration total.
     */
    public void addEmployees(ActionEvent actionEvent) {
        SelectEmployeePresenter presenter = new SelectEmployeePresenter();
        presenter.setSelectedEmployees(tableEmployees.getEntities());
        presenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            // Single selection is ignored here.
            @Override
            public void selected(EmployeeSimpleDto employee) {

            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {
                EditWorkDiaryPresenter.this.tableEmployees.addEntities(employees);
                updateDuration();
            }
        });
        presenter.attachToView(this.parentContainer);
    }

    /**
     * Needs a selected sub order; a null warehouse tells openWarehouseItemSelect to scope the item
     * picker to that sub order.
     */
    public void addUsedWsoMaterials(ActionEvent actionEvent) {
        if(workSubOrderSearch.getSelectedObject() != null) {
            this.openWarehouseItemSelect(null);
        } else {
            Components.showSnackbar(Lbl.forKey("infoFirstPickWorkSubOrder"));
        }
    }

    /**
     * Two-step pick: a warehouse, filtered by warehouse user, and then items from it, which then
     * go on to the virtual warehouse picker.
     */
    public void addUsedWhMaterials(ActionEvent actionEvent) {
        if(workSubOrderSearch.getSelectedObject() != null) {
            SelectWarehousePresenter warehousePresenter = new SelectWarehousePresenter();
            warehousePresenter.setFilterByWarehouseUser(true);
            warehousePresenter.disableMultiselect();
            warehousePresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseSimpleDto>() {
                @Override
                public void selectedItem(WarehouseSimpleDto selectedWarehouse) {
                    EditWorkDiaryPresenter.this.openWarehouseItemSelect(selectedWarehouse);
                }
            });
            warehousePresenter.attachToView(this.getParentContainer());
        } else {
            Components.showSnackbar(Lbl.forKey("infoFirstPickWorkSubOrder"));
        }
    }

    /**
     * Opens a multi-select item picker in one of two modes: with a warehouse it lists that
     * warehouse's items and hands the selection to openVirtualWarehouseSelect; with null it lists
     * the selected sub order's items and appends only items not already in the first table.
     */
    private void openWarehouseItemSelect(WarehouseSimpleDto warehouse) {
        SelectWarehouseItemPresenter selectPresenter = new SelectWarehouseItemPresenter();
        if(warehouse != null) {
            selectPresenter.setWarehouse(warehouse.getGuid().toString());
        } else {
            selectPresenter.setWorkSubOrder(workSubOrderSearch.getSelectedObject().getGuid().toString(), true);
        }
        selectPresenter.enableMultiselect();
        // Snapshot of the first table's items at opening time, used both to preselect them and to
        // skip them when adding; stays empty in warehouse mode.
        List<WarehouseItemDto> existingMaterials = new ArrayList<>();
        if(warehouse == null) {
            for (WarehouseItemSimpleDtoHolder item : wsoUsedResources) {
                existingMaterials.add(Dozer.mapIt(item.getWarehouseItem(), WarehouseItemDto.class));
            }
        }
        selectPresenter.setSelectedItems(existingMaterials);
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<WarehouseItemDto>() {
            @Override
            public void selectedItems(List<WarehouseItemDto> selectedMaterialsDto) {
                if (selectedMaterialsDto != null) {
                    List<WarehouseItemSimpleDto> selectedMaterials = selectedMaterialsDto.stream().map(dto -> Dozer.mapIt(dto, WarehouseItemSimpleDto.class)).collect(Collectors.toList());
                    if(warehouse == null) {
                        for(WarehouseItemSimpleDto selectedMaterial : selectedMaterials) {
                            // Items are matched by guid, so re-confirming an already listed item
                            // adds no second row. Items deselected in the picker are not removed
                            // from the table.
                            if(existingMaterials.stream().noneMatch(existing -> existing.getGuid().equals(selectedMaterial.getGuid()))) {
                                addEditableMaterialRow(selectedMaterial, true);
                            }
                        }
                    } else {
                        openVirtualWarehouseSelect(warehouse, selectedMaterials);
                    }
                }
            }
        });
        selectPresenter.attachToView(this.getParentContainer());
    }

    /**
     * After a single virtual warehouse is chosen, stamps every selected material with the
     * warehouse and virtual warehouse names and ids, then adds it as an editable row of the
     * warehouse table. checkAndGetMaterialList later copies these ids into the used resource.
     */
    private void openVirtualWarehouseSelect(WarehouseSimpleDto warehouse, List<WarehouseItemSimpleDto> selectedMaterials) {
        SelectVirtualWarehousePresenter selectPresenter = new SelectVirtualWarehousePresenter();
        selectPresenter.setTitle(Lbl.forKey("linkThroughVirtualWarehouseUC"));
        selectPresenter.disableMultiselect();
        selectPresenter.setItemSelectedListener(new DtoItemSelectedListener<VirtualWarehouseSimpleDto>() {
            @Override
            public void selectedItem(VirtualWarehouseSimpleDto selectedVirtualWarehouse) {
                for(WarehouseItemSimpleDto material : selectedMaterials) {
                    material.setWarehouseName(warehouse.getName());
                    material.setForWarehouseId(warehouse.getGuid());
                    material.setVirtualWarehouseName(selectedVirtualWarehouse.getName());
                    material.setForVirtualWarehouseId(selectedVirtualWarehouse.getGuid());
                    addEditableMaterialRow(material, false);
                }
            }
        });
        selectPresenter.attachToView(this.getParentContainer());
    }

    /**
     * Toolbar action: opens the time editor on a blank entry, but only once a sub order is
     * selected, because the editor is given that sub order's guid.
     */
    public void addUsedTime(ActionEvent actionEvent) {
        if(workSubOrderSearch.getSelectedObject() != null) {
            this.showEditUsedTime(new WorkDiaryUsedTimeDto());
        } else {
            Components.showSnackbar(Lbl.forKey("infoFirstPickWorkSubOrder"));
        }
    }

    /**
     * Used by each material row's clock button; quantity is that row's text at click time, parsed
     * without throwing, so the time entry starts prefilled with the item and the amount.
     */
    private void addUsedTime(WarehouseItemSimpleDto warehouseItem, String quantity) {
        WorkDiaryUsedTimeDto newTime = new WorkDiaryUsedTimeDto();
        newTime.setWarehouseItem(warehouseItem);
        newTime.setQuantity(DecimalUtil.getBigDecimalNoThrow(quantity));
        this.showEditUsedTime(newTime);
    }

    /**
     * Opens the used-time editor for the selected sub order, which must be non-null here, and
     * offers the warehouse table's items as extra materials. Only a newly added entry becomes a
     * row; the edited callback does nothing.
     */
    private void showEditUsedTime(WorkDiaryUsedTimeDto workDiaryUsedTimeDto) {
        EditWorkDiaryUsedTimePresenter timePresenter = new EditWorkDiaryUsedTimePresenter();
        timePresenter.setWorkDiaryUsedTime(workDiaryUsedTimeDto, workSubOrderSearch.getSelectedObject().getGuid().toString());
        timePresenter.setExtraMaterials(whUsedResources.stream().map(WarehouseItemSimpleDtoHolder::getWarehouseItem).collect(Collectors.toList()));
        timePresenter.setActionListener(new ActionListener<WorkDiaryUsedTimeDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(WorkDiaryUsedTimeDto usedTime) {
                EditWorkDiaryPresenter.this.addEditableTimeRow(usedTime);
            }
        });
        timePresenter.attachToView(this.getParentContainer());
    }

    /**
     * Builds an editable row: a decimal text field prefilled from the item's used quantity, a
     * clock button for a time entry and a remove button. The flag picks which list the row and its
     * remove action belong to: true for the first table, otherwise the warehouse table.
     */
    private void addEditableMaterialRow(WarehouseItemSimpleDto material, Boolean wsoMaterial) {
        WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
        holder.setWarehouseItem(material);
        JFXTextField qty = new JFXTextField();
        FormattingUtil.numericDecimalFormatter(qty);
        qty.setAlignment(Pos.CENTER_RIGHT);
        qty.setText(DecimalUtil.formatBigDecimal(material.getUsedQuantity()));
        holder.setQuantity(qty);
        JFXButton addTime = Components.buttonClock();
        // The lambda reads the quantity field when clicked, so the time entry sees the value
        // currently typed.
        addTime.setOnAction(event -> addUsedTime(material, qty.getText()));
        holder.setAddTime(addTime);
        JFXButton removeBttn = Components.buttonRemove();
        if(BooleanUtils.isTrue(wsoMaterial)) {
            // Each remove button captures its own holder, so it removes exactly its row.
            removeBttn.setOnAction(event -> this.wsoUsedResources.remove(holder));
            holder.setRemove(removeBttn);
            this.wsoUsedResources.add(holder);
        } else {
            removeBttn.setOnAction(event -> this.whUsedResources.remove(holder));
            holder.setRemove(removeBttn);
            this.whUsedResources.add(holder);
        }
    }

    /**
     * Read-only row for diaries past CREATED: the quantity field cannot be edited and there are no
     * clock or remove buttons, whose columns updateFields removes.
     */
    private void addDisabledMaterialRow(WarehouseItemSimpleDto material, Boolean wsoMaterial) {
        WarehouseItemSimpleDtoHolder holder = new WarehouseItemSimpleDtoHolder();
        holder.setWarehouseItem(material);
        JFXTextField qty = new JFXTextField();
        FormattingUtil.numericDecimalFormatter(qty);
        qty.setAlignment(Pos.CENTER_RIGHT);
        qty.setEditable(false);
        holder.setQuantity(qty);
        holder.getQuantity().setText(DecimalUtil.formatBigDecimal(material.getUsedQuantity()));
        if(BooleanUtils.isTrue(wsoMaterial)) {
            this.wsoUsedResources.add(holder);
        } else {
            this.whUsedResources.add(holder);
        }
    }

    /**
     * Editable time row: the stored used-time millis are shown as hours in a decimal field that
     * attachValues converts back, plus a remove button bound to this row.
     */
    private void addEditableTimeRow(WorkDiaryUsedTimeDto workDiaryUsedTime) {
        WorkDiaryUsedTimeHolder holder = new WorkDiaryUsedTimeHolder();
        holder.setWorkDiaryUsedTime(workDiaryUsedTime);
        JFXTextField usedTimeTf = new JFXTextField();
        FormattingUtil.numericDecimalFormatter(usedTimeTf);
        usedTimeTf.setAlignment(Pos.CENTER);
        usedTimeTf.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(workDiaryUsedTime.getUsedTime())));
        holder.setUsedTime(usedTimeTf);
        holder.setButton(Components.buttonRemove());
        holder.getButton().setOnAction(event -> this.usedTimes.remove(holder));
        this.usedTimes.add(holder);
    }

    /**
     * Read-only time row without a remove button; updateFields removes the remove column for these
     * diaries.
     */
    private void addDisabledTimeRow(WorkDiaryUsedTimeDto workDiaryUsedTime) {
        WorkDiaryUsedTimeHolder holder = new WorkDiaryUsedTimeHolder();
        holder.setWorkDiaryUsedTime(workDiaryUsedTime);
        JFXTextField usedTimeTf = new JFXTextField();
        FormattingUtil.numericDecimalFormatter(usedTimeTf);
        usedTimeTf.setAlignment(Pos.CENTER);
        usedTimeTf.setEditable(false);
        usedTimeTf.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(workDiaryUsedTime.getUsedTime())));
        holder.setUsedTime(usedTimeTf);
        this.usedTimes.add(holder);
    }

    /**
     * Renders the loaded state. An existing diary fills every field, locks the sub order and site
     * pickers, and then either enables editing with editable rows (status CREATED) or makes the
     * whole form read-only. No diary resets the form for a new entry.
     */
    private void updateFields() {
        if(this.workDiary != null) {
            // From here on, saves report edited() instead of added().
            this.newEntry = false;

            this.fullCode.setText(workDiary.getFullCode());
            this.startDate.setValue(DateTimeUtil.millisToLocalDate(workDiary.getStart()));
            this.startTime.setValue(DateTimeUtil.millisToLocalTime(workDiary.getStart()));
            if(workDiary.getFinish() != null) {
                this.finishDate.setValue(DateTimeUtil.millisToLocalDate(workDiary.getFinish()));
                this.finishTime.setValue(DateTimeUtil.millisToLocalTime(workDiary.getFinish()));
            }

            // Uses the stored duration, so no person-hours total appears until a picker or the
            // employee list changes.
            this.duration.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(workDiary.getDuration())));
            this.kilometers.setText(DecimalUtil.formatBigDecimal(workDiary.getKilometers()));
            this.status.setText(StringConvert.fromWorkDiaryStatus(workDiary.getStatus()));
            if(this.project != null) {
                this.projectLbl.setText(this.project.getName());
            }
            if(this.workOrder != null) {
                this.workOrderLbl.setText(this.workOrder.getFullCode());
            }
            if(this.workSubOrder != null) {
                this.workSubOrderSearch.setSelectedObject(this.workSubOrder);
                this.workSubOrderSearch.setText(this.workSubOrder.getFullCode());
                this.workSubOrderNameLbl.setText(this.workSubOrder.getName());
                this.workSubOrderStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(this.workSubOrder.getStart()));
                this.workSubOrderFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(this.workSubOrder.getFinish()));
            }
            // The sub order cannot be changed once a diary exists, whatever its status.
            this.workSubOrderSearch.disableEditing();

            if(this.conSite != null) {
                this.conSiteSearch.setSelectedObject(this.conSite);
                this.conSiteSearch.setText(this.conSite.getName());
                this.conSiteStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(this.conSite.getStart()));
                this.conSiteFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(this.conSite.getFinish()));
            }
            this.conSiteSearch.disableEditing();

            this.notes.setText(this.workDiary.getNotes());
            this.customerLbl.setText(this.projectCustomer);

            // Creator text is the user's full name, then a line break and the employee name in
            // parentheses when one is set.
            StringBuilder builder = new StringBuilder(workDiary.getCreatedByUserFullName());
            if (!StringUtils.empty(builder.toString())) builder.append("\n");
            if (StringUtils.notEmpty(workDiary.getCreatedByEmployeeFullName())) {
                builder.append("(").append(workDiary.getCreatedByEmployeeFullName()).append(")");
            }
            this.createdBy.setText(builder.toString());

            this.edit.setText(Lbl.forKey("saveUC"));

            // Status is compared directly here, so a loaded diary is expected to carry one.
            if(workDiary.getStatus().equals(WorkDiaryStatus.CREATED)) {
                // The contains checks stop buttons being added twice when the form is reloaded
                // after a save.
                if(!container.getActionButtons().contains(statusChangeBtn)) {
                    container.getActionButtons().add(statusChangeBtn);
                }
                if(!container.getActionButtons().contains(removeBtn)) {
                    container.getActionButtons().add(removeBtn);
                }

                if(wsoWarehouseItems != null) {
                    for(WarehouseItemSimpleDto warehouseItem : wsoWarehouseItems) {
                        this.addEditableMaterialRow(warehouseItem, true);
                    }
                }

                if(whWarehouseItems != null) {
                    for(WarehouseItemSimpleDto warehouseItem : whWarehouseItems) {
                        this.addEditableMaterialRow(warehouseItem, false);
                    }
                }

                if(usedTimeSimpleDtos != null) {
                    for (WorkDiaryUsedTimeDto usedTime : usedTimeSimpleDtos) {
                        this.addEditableTimeRow(usedTime);
                    }
                }
            } else {
                // Past CREATED, every input is locked and the add buttons, action columns and
                // save, status and remove buttons are taken away.
                workSubOrderSearch.disableEditing();
                conSiteSearch.disableEditing();
                startDate.setEditable(false);
                startTime.setEditable(false);
                finishDate.setEditable(false);
                finishTime.setEditable(false);
                tableEmployees.disableEditing();

                materialsButtonsContainer.getChildren().remove(addMaterialsBtn);
                if(wsoWarehouseItems != null) {
                    for (WarehouseItemSimpleDto warehouseItem : wsoWarehouseItems) {
                        this.addDisabledMaterialRow(warehouseItem, true);
                    }
                }
                // Columns removed here stay removed for this presenter instance; the disabled rows
                // have no controls for them.
                tableUsedMaterials.getColumns().remove(colMAvailableQuantity);
                tableUsedMaterials.getColumns().remove(colMAddUsedTime);
                tableUsedMaterials.getColumns().remove(colMRemoveItem);
                tableUsedMaterials.refresh();

                whMaterialsButtonsContainer.getChildren().remove(addMaterialsFromWarehouseBtn);
                if(whWarehouseItems != null) {
                    for (WarehouseItemSimpleDto warehouseItem : whWarehouseItems) {
                        this.addDisabledMaterialRow(warehouseItem, false);
                    }
                }
                tableUsedWhMaterials.getColumns().remove(colWMAvailableQuantity);
                tableUsedWhMaterials.getColumns().remove(colWMAddUsedTime);
                tableUsedWhMaterials.getColumns().remove(colWMRemoveItem);
                tableUsedWhMaterials.refresh();

                timesButtonsContainer.getChildren().remove(addTimesBtn);
                if(usedTimeSimpleDtos != null) {
                    for (WorkDiaryUsedTimeDto usedTime : usedTimeSimpleDtos) {
                        this.addDisabledTimeRow(usedTime);
                    }
                }
                tableUsedTime.getColumns().remove(colTRemoveItem);
                tableUsedTime.refresh();

                notes.setEditable(false);
                container.getActionButtons().remove(edit);
                container.getActionButtons().remove(statusChangeBtn);
                container.getActionButtons().remove(removeBtn);
            }
        } else {
            this.newEntry = true;
            this.finishDate.setValue(LocalDate.now());
            this.createdBy.setText(StringUtils.getPersonName(UserSessionV2.getInstance().getUser()));
            this.edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Validates the form and fills workDiaryUpdate; returns false, after showing a red snackbar,
     * at the first failing rule. Starts from a mapping of the loaded diary, so values the form
     * does not show are carried over from it.
     */
    private Boolean attachValues() {
        if(this.workDiary != null){
            this.workDiaryUpdate = Dozer.mapIt(this.workDiary, WorkDiaryUpdateDto.class);
        } else {
            this.workDiaryUpdate = new WorkDiaryUpdateDto();
        }

        // At least one of sub order or construction site must be chosen.
        if(workSubOrderSearch.getSelectedObject() == null && conSiteSearch.getSelectedObject() == null) {
            Components.showSnackbarRed(Lbl.forKey("infoSelectWorkSubOrderOrConstructionSite"));
            return false;
        }

        // Start uses the same date-plus-hours-and-minutes arithmetic as getDuration.
        long start = DateTimeUtil.localDateToMillis(startDate.getValue());
        start += startTime.getValue().getHour() * 60L * 60L * 1000L;
        start += startTime.getValue().getMinute() * 60L * 1000L;
        workDiaryUpdate.setStart(start);

        // Finish is optional; without both finish values it is sent as null. A finish equal to the
        // start is accepted, an earlier one is rejected.
        if(this.finishDate.getValue() != null && this.finishTime.getValue() != null) {
            long finish = DateTimeUtil.localDateToMillis(finishDate.getValue());
            finish += finishTime.getValue().getHour() * 60L * 60L * 1000L;
            finish += finishTime.getValue().getMinute() * 60L * 1000L;
            workDiaryUpdate.setFinish(finish);
            if(start > finish) {
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                return false;
            }
        } else {
            workDiaryUpdate.setFinish(null);
        }

        // Unparsable kilometers text does not throw here.
        this.workDiaryUpdate.setKilometers(DecimalUtil.getBigDecimalNoThrow(kilometers.getText()));
        // Only selected objects are set, so an empty picker leaves whatever the mapping produced.
        if(this.workSubOrderSearch.getSelectedObject() != null) {
            this.workDiaryUpdate.setWorkSubOrder(this.workSubOrderSearch.getSelectedObject());
        }
        if(this.conSiteSearch.getSelectedObject() != null) {
            this.workDiaryUpdate.setConstructionSite(this.conSiteSearch.getSelectedObject());
        }
        this.workDiaryUpdate.setNotes(notes.getText());

        // A fresh list, so employees removed in the table are not kept from the mapped diary.
        this.workDiaryUpdate.setEmployees(new ArrayList<>());
        for(EmployeeSimpleDto employee : tableEmployees.getEntities()) {
            workDiaryUpdate.getEmployees().add(employee);
        }

        // Row lists are only checked and attached for new or CREATED diaries; otherwise they stay
        // as the mapping left them.
        if(workDiaryUpdate.getStatus() == null || workDiaryUpdate.getStatus().equals(WorkDiaryStatus.CREATED)) {
            // Reset first so failures from an earlier attempt do not block this one; both tables
            // are checked before the flag is read, so every bad row in either table gets marked.
            this.listsAreValid = true;
            this.workDiaryUpdate.setUsedResources(checkAndGetMaterialList(this.wsoUsedResources));
            this.workDiaryUpdate.setUsedWhResources(checkAndGetMaterialList(this.whUsedResources));
            if (!listsAreValid) {
                Components.showSnackbarRed(Lbl.forKey("infoUsedQuantityOnItemIsTooBig"));
                return false;
            }

            // Every time row is checked before reporting, so all invalid fields are highlighted at
            // once.
            Boolean error = false;
            this.workDiaryUpdate.setUsedTimes(new ArrayList<>());
            for (WorkDiaryUsedTimeHolder holder : this.usedTimes) {
                try {
                    WorkDiaryUsedTimeDto time = holder.getWorkDiaryUsedTime();
                    // An unparsable hours text throws and a null conversion result is treated the
                    // same way; both mark the field red.
                    Long usedTime = DateTimeUtil.hoursToMillis(DecimalUtil.getBigDecimal(holder.getUsedTime().getText()));
                    if (usedTime == null) {
                        throw new Exception();
                    }
                    // Writes the hours back into the row's own DTO, which is then sent in the
                    // update.
                    time.setUsedTime(usedTime);
                    this.workDiaryUpdate.getUsedTimes().add(time);
                    // A valid row loses any red border from an earlier failed attempt.
                    holder.getUsedTime().getStyleClass().remove("redborder");
                } catch (Exception e) {
                    error = true;
                    if(!holder.getUsedTime().getStyleClass().contains("redborder")) {
                        holder.getUsedTime().getStyleClass().add("redborder");
                    }
                }
            }
            if (error) {
                Components.showSnackbarRed(Lbl.forKey("invalidEntriesFound"));
                return false;
            }
        }
        return true;
    }

    /**
     * Turns table rows into used-resource DTOs. A row passes when its quantity parses, is not zero
     * and does not exceed the item's current quantity: with 10 in stock, 10 passes while 10.5 and
     * 0 fail. Failing rows are left out, get a red border and clear listsAreValid.
     */
    private List<WorkDiaryUsedResourceSimpleDto> checkAndGetMaterialList(List<WarehouseItemSimpleDtoHolder> holders) {
        List<WorkDiaryUsedResourceSimpleDto> finalList = new ArrayList<>();
        for (WarehouseItemSimpleDtoHolder whItemHolder : holders) {
            WorkDiaryUsedResourceSimpleDto resource = new WorkDiaryUsedResourceSimpleDto();
            try {
                resource.setWarehouseItemId(whItemHolder.getWarehouseItem().getGuid());
                resource.setForWarehouseId(whItemHolder.getWarehouseItem().getForWarehouseId());
                resource.setForVirtualWarehouseId(whItemHolder.getWarehouseItem().getForVirtualWarehouseId());

                BigDecimal quantity = DecimalUtil.getBigDecimal(whItemHolder.getQuantity().getText());
                // Any exception in this block, including a parse failure, is routed to the same
                // red-border handling as a quantity that is out of range.
                if (whItemHolder.getWarehouseItem().getCurrentQuantity().compareTo(quantity) >= 0 && !DecimalUtil.isZero(quantity)) {
                    resource.setUsedQuantity(quantity);
                    finalList.add(resource);
                    whItemHolder.getQuantity().getStyleClass().remove("redborder");
                } else {
                    throw new Exception();
                }
            } catch (Exception e) {
                this.listsAreValid = false;
                if(!whItemHolder.getQuantity().getStyleClass().contains("redborder")) {
                    whItemHolder.getQuantity().getStyleClass().add("redborder");
                }
            }
        }
        return finalList;
    }

    /**
     * validateFields runs first and short-circuits, so attachValues only builds the update for a
     * form that passed field validation.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(this.validateFields(this) && this.attachValues()) {
            updateWorkDiary();
        }
    }

    /**
     * Sends workDiaryUpdate, notifies an optional listener with added(...) for a new entry or
     * edited() otherwise, then reloads the saved diary by its returned guid, which switches the
     * form into edit mode.
     */
    public void updateWorkDiary() {
        UpdateWorkDiary update = new UpdateWorkDiary(this.workDiaryUpdate);
        update.asyncWithHandler(event -> {
            if(this.getActionListener() != null) {
                if(this.newEntry) {
                    this.getActionListener().added(update.getValue().getWorkDiarySimpleDto());
                } else {
                    this.getActionListener().edited();
                }
            }
            // Reloading re-reads the server's rows and status, so the tables show what was
            // actually stored.
            setWorkDiary(update.getValue().getWorkDiarySimpleDto().getGuid());
        });
    }

    /**
     * Finishing needs a finish date and time, a valid form and a loaded diary whose status is
     * CREATED; only then is confirmation requested.
     */
    public void statusChangeClicked(ActionEvent actionEvent) {
        if(this.validateFields(this)) {
            if (finishDate.getValue() != null && finishTime.getValue() != null) {
                if(this.attachValues()) {
                    if(workDiary.getStatus().equals(WorkDiaryStatus.CREATED)) {
                        String content = Lbl.forKey("confirmWorkDiaryContent");
                        this.openConfirmationPrompt(content);
                    }
                }
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoEnterFinishDateAndTime"));
            }
        }
    }

    /**
     * Confirmation popup whose OK button saves and finishes the diary.
     */
    private void openConfirmationPrompt(String content) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(content);
        confirmPresenter.setOkClicked(event -> {
            finishWorkDiary();
        });
        confirmPresenter.attachToView(this.getParentContainer());
    }

    /**
     * Saves workDiaryUpdate first, then finishes the diary by the guid returned from that save;
     * nesting makes the finish start only after the save handler runs. Unlike updateWorkDiary,
     * this path expects an action listener to be set, and it closes the view at the end.
     */
    private void finishWorkDiary() {
        UpdateWorkDiary update = new UpdateWorkDiary(this.workDiaryUpdate);
        update.asyncWithHandler(event -> {
            new FinishWorkDiary(update.getValue().getWorkDiarySimpleDto().getGuid().toString()).asyncWithHandler(finishEvent -> {
                if(this.newEntry) {
                    this.getActionListener().added(update.getValue().getWorkDiarySimpleDto());
                } else {
                    this.getActionListener().edited();
                }
                this.closeView();
            });
        });
    }

    /**
     * Asks for confirmation, removes the loaded diary by guid, reports the change through edited()
     * and closes. The prompt attaches to this popup's own container.
     */
    public void removeClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmUC"));
        confirmPresenter.setContent(Lbl.forKey("removeWorkDiaryContent"));
        confirmPresenter.setOkClicked(event -> {
            new RemoveWorkDiary(workDiary.getGuid().toString()).asyncWithHandler(workerEvent -> {
                getActionListener().edited();
                closeView();
            });
        });
        confirmPresenter.attachToView(this.container);
    }

    /**
     * Must be called before the sub order, site or employee pickers open, since they attach to
     * this pane.
     */
    public void setParentContainer(Pane pane) {
        this.parentContainer = pane;
    }

    /**
     * The popup container is the root that this presenter exposes to its callers.
     */
    @Override
    public Pane getContainer() {
        return this.container;
    }

    /**
     * Localized name of this view, the same key used for the edit title.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkDiaryUC");
    }
}
