/*
 * Shows one work diary read-only, together with its sub-order, work order, construction site,
 * project, employees, used materials and used time. setWorkDiary stores the id and calls refresh,
 * which fetches the diary asynchronously. Its handler copies the related records into fields,
 * refills the three row lists and then writes every label through updateFields.
 * initializePresenter has to run before any refresh, because it creates the lists that the handler
 * clears and fills. The edit button opens an edit presenter whose edited callback calls refresh
 * again, so the view reloads after a change.
 */
package solutions.lunalabs.blagajna.base.projects.workdiaries.workdiaryoverview;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import solutions.lunalabs.blagajna.base.projects.workdiaries.editworkdiary.EditWorkDiaryPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkDiary;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkDiaryUsedTimeDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ConstructionSiteSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiarySimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WorkDiaryOverviewPresenter extends LPresenter {

  //<editor-fold defaultstate="collapsed" desc="fxml variables">
  @FXML
  private OverviewContainer<WorkDiarySimpleDto> container;

  @FXML
  private LabelDisplay code;

  @FXML
  private LabelDisplay startDate;

  @FXML
  private LabelDisplay startTime;

  @FXML
  private LabelDisplay finishDate;

  @FXML
  private LabelDisplay finishTime;

  @FXML
  private LabelDisplay duration;

  @FXML
  private LabelDisplay durationSum;

  @FXML
  private LabelDisplay kilometers;

  @FXML
  private LabelDisplay createdBy;

  @FXML
  private LabelDisplay status;

  @FXML
  private LabelDisplay workOrderCode;

  @FXML
  private LabelDisplay workOrderStart;

  @FXML
  private LabelDisplay workOrderFinish;

  @FXML
  private LabelDisplay workSubOrderName;

  @FXML
  private LabelDisplay workSubOrderCode;

  @FXML
  private LabelDisplay workSubOrderStart;

  @FXML
  private LabelDisplay workSubOrderFinish;

  @FXML
  private LabelDisplay conSiteName;

  @FXML
  private LabelDisplay conSiteStart;

  @FXML
  private LabelDisplay conSiteFinish;

  @FXML
  private LabelDisplay conSiteStatus;

  @FXML
  private LabelDisplay projectCustomer;

  @FXML
  private LabelDisplay projectName;

  @FXML
  private LabelDisplay projectCode;

  @FXML
  private LabelDisplay projectStartDate;

  @FXML
  private LabelDisplay projectFinishDate;

  @FXML
  private LabelDisplay projectDeadlineDate;

  @FXML
  private LabelDisplay projectStatus;

  @FXML
  private HorizontalTextAreaDtoInput notes;

  @FXML
  private TableView<ActionableDtoRowHolder<EmployeeSimpleDto>> tableEmployees;

  @FXML
  private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colEmployeeFirstName;

  @FXML
  private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colEmployeeLastName;

  @FXML
  private TableColumn<ActionableDtoRowHolder<EmployeeSimpleDto>, String> colEmployeeAddress;

  @FXML
  private TableView<ActionableDtoRowHolder<WarehouseItemSimpleDto>> tableUsedMaterial;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colUMName;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colUMQuantity;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WarehouseItemSimpleDto>, String> colUMUnitOfMeasure;

  @FXML
  private TableView<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>> tableUsedTime;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>, String> colUTWorkName;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>, String> colUTDescription;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>, String> colUTMaterialName;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>, String> colUTQuantity;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>, String> colUTUnitOfMeasure;

  @FXML
  private TableColumn<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>, String> colUTHours;

  //</editor-fold>

  private UUID workDiaryId;
  /**
   * Replaced on each refresh from the response. updateFields skips the sub-order, work order and
   * construction site labels when those are null, but reads workDiary and project without a check,
   * so the response must carry both.
   */
  private WorkDiarySimpleDto workDiary;
  private WorkSubOrderSimpleDto workSubOrder;
  private WorkOrderSimpleDto workOrder;
  private ProjectSimpleDto project;
  private ConstructionSiteSimpleDto conSite;

  /**
   * Source list for the employee table. The filtered list below accepts every row, and the table
   * shows a SortedList over it, so clearing or adding here updates the table while header clicks
   * sort only the view.
   */
  private ObservableList<ActionableDtoRowHolder<EmployeeSimpleDto>> employees;
  private FilteredList<ActionableDtoRowHolder<EmployeeSimpleDto>> employeesFilteredData;

  private ObservableList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> usedMaterials;
  private FilteredList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> usedMaterialsFilteredData;

  private ObservableList<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>> usedTimes;
  private FilteredList<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>> usedTimesFilteredData;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // notes part
    notes.getTextArea().setOnMouseClicked(event -> Components.copyToClipboard(notes.getText()));
    // Clicking the notes area, wired just above, copies the whole notes text to the clipboard.
    notes.removeLabel();

    // employees
    colEmployeeFirstName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getFirstName()));
    colEmployeeLastName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getLastName()));
    colEmployeeAddress.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getAddress(cellData.getValue().getEntity())));
    // The source list, filtered list and sorted list are chained in this order; the table gets the
    // sorted end so column sorting works without reordering the source list.
    employees = FXCollections.observableArrayList();
    employeesFilteredData = new FilteredList<>(employees, item -> true);
    SortedList<ActionableDtoRowHolder<EmployeeSimpleDto>> sortedEmployees = new SortedList<>(employeesFilteredData);
    tableEmployees.setItems(sortedEmployees);

    // materials
    colUMName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getName()));
    // Quantities go through DecimalUtil, as do the used-time quantity and hours columns; the unit
    // column reads getMerskaEnota as the DTO exposes it.
    colUMQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getUsedQuantity())));
    colUMUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getMerskaEnota()));
    usedMaterials = FXCollections.observableArrayList();
    usedMaterialsFilteredData = new FilteredList<>(usedMaterials, item -> true);
    SortedList<ActionableDtoRowHolder<WarehouseItemSimpleDto>> sortedMaterials = new SortedList<>(usedMaterialsFilteredData);
    tableUsedMaterial.setItems(sortedMaterials);

    // used time
    colUTWorkName.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getWorkName()));
    colUTDescription.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getDescription()));
    // Material name comes from getMaterialName, so a row tied to a planned resource instead of a
    // warehouse item still shows a name.
    colUTMaterialName.setCellValueFactory(cellData -> new SimpleStringProperty(getMaterialName(cellData.getValue().getEntity())));
    colUTQuantity.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(cellData.getValue().getEntity().getQuantity())));
    colUTUnitOfMeasure.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getUnitOfMeasure()));
    // getUsedTime is passed through millisToHoursBigDecimal before formatting, the same conversion
    // updateFields uses for duration and durationSum.
    colUTHours.setCellValueFactory(cellData -> new SimpleStringProperty(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(cellData.getValue().getEntity().getUsedTime()))));
    usedTimes = FXCollections.observableArrayList();
    usedTimesFilteredData = new FilteredList<>(usedTimes, item -> true);
    SortedList<ActionableDtoRowHolder<WorkDiaryUsedTimeDto>> sortedUsedTimes = new SortedList<>(usedTimesFilteredData);
    tableUsedTime.setItems(sortedUsedTimes);

    // event handlers actions etc
    container.getEditBtn().setOnAction(event -> editWorkDiary(event));
    // The edit button opens the editor; the close button closes this view.
    container.getCloseBtn().setOnAction(event -> closeView());

    // Focus starts on the close button.
    setFocus(container.getCloseBtn());
  }

  /**
   * A warehouse item takes precedence over a planned resource; with neither, an empty string
   * leaves the cell blank instead of showing null.
   */
  private String getMaterialName(WorkDiaryUsedTimeDto usedTime) {
    if (usedTime.getWarehouseItem() != null) {
      return usedTime.getWarehouseItem().getName();
    } else if (usedTime.getWsoPlannedResource() != null) {
      return usedTime.getWsoPlannedResource().getCustomResourceName();
    }
    return "";
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("workDiaryUC");
  }

  /**
   * The id is kept for later refreshes and for editWorkDiary. It must be non-null, since refresh
   * calls toString on it.
   */
  public void setWorkDiary(UUID guid) {
    workDiaryId = guid;

    refresh();
  }

  private void refresh() {
    // includeEmployees is set before asyncWithHandler starts the request, so it must stay ahead of
    // that call.
    GetWorkDiary get = new GetWorkDiary(workDiaryId.toString());
    get.includeEmployees();

    // The handler runs once the request completes and reads the result from the same request
    // object through getValue.
    get.asyncWithHandler(event -> {
      WorkDiaryDtoResponse response = get.getValue();
      workDiary = response.getWorkDiarySimpleDto();
      workSubOrder = response.getWorkSubOrderSimpleDto();
      workOrder = response.getWorkOrderSimpleDto();
      project = response.getProjectSimpleDto();
      conSite = response.getConstructionSiteSimpleDto();

      projectCustomer.setText(response.getCustomerString());

      // Each list is cleared before refilling, so a refresh after an edit replaces rows instead of
      // appending duplicates.
      employees.clear();
      employees.addAll(ActionableDtoRowHolder.createAll(response.getEmployeeSimpleDtos()));

      usedMaterials.clear();
      usedMaterials.addAll(ActionableDtoRowHolder.createAll(response.getWarehouseItemSimpleDtos()));

      usedTimes.clear();
      usedTimes.addAll(ActionableDtoRowHolder.createAll(response.getWorkDiaryUsedTimes()));

      // Runs last, after all fields from this response are assigned, because it reads them.
      updateFields();
    });
  }

  private void updateFields() {
    // The edit button stays only while the status is null or CREATED. It is removed and never
    // added back, so once a refresh sees a later status, editing is gone for the life of this
    // view.
    if (workDiary.getStatus() != null && !workDiary.getStatus().equals(WorkDiaryStatus.CREATED)) {
      container.removeEditBtn();
    }

    code.setText(workDiary.getFullCode());
    startDate.setText(DateTimeUtil.formatDate(workDiary.getStart()));
    startTime.setText(DateTimeUtil.formatTime(workDiary.getStart()));
    finishDate.setText(DateTimeUtil.formatDate(workDiary.getFinish()));
    finishTime.setText(DateTimeUtil.formatTime(workDiary.getFinish()));
    duration.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(workDiary.getDuration())));
    durationSum.setText(DecimalUtil.formatBigDecimal(DateTimeUtil.millisToHoursBigDecimal(workDiary.getFullDuration())));
    kilometers.setText(DecimalUtil.formatBigDecimal(workDiary.getKilometers()));

    // Builds the created-by text. With user name U and employee name E it gives "U\n(E)". With
    // only U it gives "U\n". With only E it gives "(E)", because the newline is added only after a
    // non-empty user name.
    StringBuilder builder = new StringBuilder(workDiary.getCreatedByUserFullName());
    if (!StringUtils.empty(builder.toString())) {
      builder.append("\n");
    }
    if (StringUtils.notEmpty(workDiary.getCreatedByEmployeeFullName())) {
      builder.append("(").append(workDiary.getCreatedByEmployeeFullName()).append(")");
    }

    createdBy.setText(builder.toString());
    status.setText(StringConvert.fromWorkDiaryStatus(workDiary.getStatus()));

    // When a related record is null, its labels are left untouched and keep whatever text they
    // already held.
    if (workOrder != null) {
      workOrderCode.setText(workOrder.getFullCode());
      workOrderStart.setText(DateTimeUtil.formatDate(workOrder.getStart()));
      workOrderFinish.setText(DateTimeUtil.formatDate(workOrder.getFinish()));
    }

    if (workSubOrder != null) {
      workSubOrderName.setText(workSubOrder.getName());
      workSubOrderCode.setText(workSubOrder.getFullCode());
      workSubOrderStart.setText(DateTimeUtil.formatDate(workSubOrder.getStart()));
      workSubOrderFinish.setText(DateTimeUtil.formatDate(workSubOrder.getFinish()));
    }

    if (conSite != null) {
      conSiteName.setText(conSite.getName());
      conSiteStart.setText(DateTimeUtil.formatDate(conSite.getStart()));
      conSiteFinish.setText(DateTimeUtil.formatDate(conSite.getFinish()));
      // This status uses the StringConvert from the blagajna infrastructure package, written fully
      // qualified because the imported StringConvert comes from hermes.
      conSiteStatus.setText(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromConstructionSiteStatus(conSite.getStatus()));
    }

    // No null check here, unlike the records above; a response without a project fails at this
    // line.
    projectName.setText(project.getName());
    projectCode.setText(project.getCode());
    projectStartDate.setText(DateTimeUtil.formatDate(project.getStart()));
    projectFinishDate.setText(DateTimeUtil.formatDate(project.getFinish()));
    projectDeadlineDate.setText(DateTimeUtil.formatDate(project.getDeadline()));
    projectStatus.setText(StringConvert.fromProjectStatus(project.getStatus()));

    notes.setText(workDiary.getNotes());
  }

  /**
   * Opens the editor for the same diary id inside this view's container. edited reloads this
   * overview, and added does nothing because editing an existing diary adds none.
   */
  public void editWorkDiary(ActionEvent actionEvent) {
    EditWorkDiaryPresenter editPresenter = new EditWorkDiaryPresenter();
    editPresenter.setWorkDiary(workDiaryId);
    editPresenter.setParentContainer(container);
    editPresenter.setActionListener(new ActionListener<WorkDiarySimpleDto>() {
      @Override
      public void edited() {
        refresh();
      }

      @Override
      public void added(WorkDiarySimpleDto item) {
      }
    });
    // Attaching happens last, after the id, parent container and listener are set on the editor.
    editPresenter.attachToView(container);
  }

}
