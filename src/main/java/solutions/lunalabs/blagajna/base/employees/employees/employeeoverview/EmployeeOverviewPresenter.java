/*
 * Shows one employee read-only in a JavaFX screen: personal and employment labels, five tables,
 * generic fields built from a fetched layout, and a monthly attendance grid. setEmployee stores
 * the guid and calls refresh. refresh loads the employee asynchronously, refills the table source
 * lists, rewrites the labels and rebuilds the attendance grid. Generic fields are laid out once
 * through setupGenericData; the two loading flags keep their values from being filled before both
 * the layout and the employee exist. Sub-screens attach to parentContainer, and most of them call
 * refresh when edited or closed so the overview reloads.
 */
package solutions.lunalabs.blagajna.base.employees.employees.employeeoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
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
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.customers.cards.AttachPersonCardListener;
import solutions.lunalabs.blagajna.base.customers.cards.attachemployeecard.AttachEmployeeCardPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.EditEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.EditEmploymentPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.bankaccountview.BankAccountViewPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeestoredhourshistory.EmployeeStoredHoursHistoryPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeetypehistory.EmployeeTypeHistoryPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeeworkingleavehistory.EmployeeWorkingLeaveHistoryPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.EditWorkTimePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.worktimeoverview.WorkTimeOverviewPresenter;
import solutions.lunalabs.blagajna.base.generic.add.PresetFieldHolder;
import solutions.lunalabs.blagajna.base.generic.holders.GenericDataHolder;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.base.util.GenericDataUtil;
import solutions.lunalabs.blagajna.base.util.MonthlyEmployeeAttendanceUtil;
import solutions.lunalabs.blagajna.base.util.WorkTimeUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalTimeColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetNativeLayout;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveActiveCard;
import solutions.lunalabs.blagajna.util.CardUtil;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleEnumString;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.AddressUtil;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.LinkedEntityType;
import solutions.lunalabs.hermes.enums.ScreenType;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.employee.EmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.VacationApplicationResultDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.StringConvert;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Presenter for the employee overview screen. initializePresenter creates the observable lists, so
 * it must run before setEmployee, because refresh writes into those lists.
 */
public class EmployeeOverviewPresenter extends LPresenter {

    /**
     * Host pane for every sub-screen and dialog opened here, passed to each attachToView call and
     * to the generic and attendance row builders.
     */
    @FXML
    private StackPane parentContainer;

    // buttons
    @FXML
    private HBox bttnHolder;
    /**
     * Only one of this button and removeCardBtn is in bttnHolder at a time; showCorrectCardButton
     * chooses which one after each reload.
     */
    @FXML
    private JFXButton attachCardBtn;
    @FXML
    private JFXButton removeCardBtn;

    @FXML
    private LabelDisplay firstName;
    @FXML
    private LabelDisplay lastName;
    @FXML
    private LabelDisplay identification;
    @FXML
    private LabelDisplay identificationNumber;
    @FXML
    private LabelDisplay taxCode;
    @FXML
    private LabelDisplay gender;
    @FXML
    private LabelDisplay employeeType;
    @FXML
    private LabelDisplay active;
    @FXML
    private LabelDisplay citizenship;
    @FXML
    private LabelDisplay countryOfLiving;
    @FXML
    private LabelDisplay countryOfResidence;
    @FXML
    private LabelDisplay phone;
    @FXML
    private LabelDisplay email;
    @FXML
    private LabelDisplay contact1;
    @FXML
    private LabelDisplay contact2;
    /**
     * Shows the card codes text taken directly from the employee, with no null fallback like the
     * other labels have.
     */
    @FXML
    private LabelDisplay card;

    // NEW GENERIC CONTAINER
    @FXML
    private VBox genericFieldsContainer;

    @FXML
    private AddressDisplay address;
    @FXML
    private AddressDisplay tempAddress;

    @FXML
    private LabelDisplay currentJobTitle;
    @FXML
    private LabelDisplay typeOfEmployment;
    @FXML
    private LabelDisplay employmentStart;
    @FXML
    private LabelDisplay workingLeaveLeftover;
    @FXML
    private LabelDisplay workingLeaveThisYear;
    @FXML
    private LabelDisplay storedHours;

    @FXML
    private LabelDisplay currentGrossSalary;
    @FXML
    private LabelDisplay currentHoursPerWeek;
    @FXML
    private LabelDisplay currentDaysPerWeek;
    @FXML
    private LabelDisplay currentYearlyWorkingLeave;
    @FXML
    private LabelDisplay currentTravelDistance;
    @FXML
    private LabelDisplay currentIncentiveAmount;
    @FXML
    private LabelDisplay currentIncentivePercents;

    /**
     * Emptied in initializePresenter and again on every updateFields, so reloads never leave
     * custom fields from an earlier load behind.
     */
    @FXML
    private VBox customFieldsContainer;
    /**
     * Detached whenever customFieldsContainer is cleared, and added back only when the employee
     * has at least one custom field.
     */
    @FXML
    private ListSplitter customFieldsTitle;

    /**
     * Receives the generic tables that GenericDataUtil builds from the native layout.
     */
    @FXML
    private HBox genericTablesContainer;

    // monthly attendance
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Integer>> yearCb;
    /**
     * Its keys are compared with currentDate.get(MONTH), which is zero-based (January is 0), and
     * the selection listener writes the key straight back into MONTH.
     */
    @FXML
    private HorizontalComboboxDtoInput<SimpleEnumString<Integer>> monthCb;
    /**
     * Header row of the attendance grid: one 40-pixel label per day, a sum column, then five
     * work-time-type images.
     */
    @FXML
    private HBox monthlyAttendanceHeader;
    /**
     * One row per attendance entry, rebuilt from scratch on every attendance response.
     */
    @FXML
    private VBox monthlyAttendanceContent;

    // GUI TABLE LIST
    @FXML
    private TableView<EmploymentDto> tableEmployments;
    @FXML
    private TableColumn<EmploymentDto, Date> colEmploymentStart;
    @FXML
    private TableColumn<EmploymentDto, Date> colEmploymentFinish;
    @FXML
    private TableColumn<EmploymentDto, String> colEmploymentType;
    /**
     * Double-clicking a row opens BankAccountViewPresenter for that account.
     */
    @FXML
    private TableView<BankAccountDto> tableBankAccounts;
    @FXML
    private TableColumn<BankAccountDto, String> colBank;
    @FXML
    private TableColumn<BankAccountDto, String> colIban;
    /**
     * Rows wrap each work time in an ActionableDtoRowHolder, so an edit button can sit in a column
     * beside the entity's data.
     */
    @FXML
    private TableView<ActionableDtoRowHolder<WorkTimeSimpleDto>> tableWorkTimes;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, Date> colWorkTimeDate;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colWorkTimeDuration;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colWorkTimePartialAbsences;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colWorkTimePaidAbsences;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colWorkTimeRegularHours;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colWorkTimeOvertimeHours;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, String> colWorkTimeType;
    /**
     * Filled from the row holder's "button" property; setWorkTimes only gives a button to
     * unconfirmed WORK_TIME entries.
     */
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeSimpleDto>, JFXButton> colWorkTimeEdit;

    /**
     * Rows come straight from the response and have no filter applied.
     */
    @FXML
    private TableView<VacationApplicationResultDto> tableVacationApplRes;
    @FXML
    private TableColumn<VacationApplicationResultDto, Date> colVacationApplResRequestedDate;
    @FXML
    private TableColumn<VacationApplicationResultDto, Date> colVacationApplResStartDate;
    @FXML
    private TableColumn<VacationApplicationResultDto, Date> colVacationApplResFinishDate;
    @FXML
    private TableColumn<VacationApplicationResultDto, String> colVacationApplResDecision;
    @FXML
    private TableColumn<VacationApplicationResultDto, Date> colVacationApplResDecisionDate;
    @FXML
    private TableColumn<VacationApplicationResultDto, String> colVacationApplResComment;
    @FXML
    private TableColumn<VacationApplicationResultDto, String> colVacationApplResDecisor;

    /**
     * Weekday plus start and end times, shown as HH:mm.
     */
    @FXML
    private TableView<WorkPlanSimpleDto> tableWorkPlans;
    @FXML
    private TableColumn<WorkPlanSimpleDto, String> colWorkPlanWeekDay;
    @FXML
    private TableColumn<WorkPlanSimpleDto, LocalTime> colWorkPlanStartTime;
    @FXML
    private TableColumn<WorkPlanSimpleDto, LocalTime> colWorkPlanEndTime;

    //Data
    private EmployeeDto employee;
    /**
     * Employee guid set by setEmployee. refresh calls toString on it, so it must be set first;
     * refreshMonthlyAttendance returns early while it is null.
     */
    private UUID guid;

    /**
     * Source list for the employments table. It feeds a FilteredList, which feeds a SortedList
     * bound to the table, so refresh only changes this list and the predicate.
     */
    private ObservableList<EmploymentDto> employments;
    private FilteredList<EmploymentDto> employmentsFilteredData;

    private ObservableList<BankAccountDto> bankAccounts;
    private FilteredList<BankAccountDto> bankAccountsFilteredData;

    /**
     * Holds wrapped rows, not bare work times; setWorkTimes rebuilds it in descending start-time
     * order.
     */
    private ObservableList<ActionableDtoRowHolder<WorkTimeSimpleDto>> workTimes;
    private FilteredList<ActionableDtoRowHolder<WorkTimeSimpleDto>> workTimesFilteredData;

    private ObservableList<VacationApplicationResultDto> vacationApplicationResults;
    private FilteredList<VacationApplicationResultDto> vacationApplicationResultsFilteredData;

    private ObservableList<WorkPlanSimpleDto> workPlansResults;
    private FilteredList<WorkPlanSimpleDto> workPlansFilteredData;

    /**
     * Kept after editEmployee opens it; nothing else in this class reads it.
     */
    private EditEmployeePresenter editEmployeePresenter;

    /**
     * The month the attendance grid shows. The comboboxes, the navigation methods and
     * refreshMonthlyAttendance all read or change it.
     */
    private GregorianCalendar currentDate;
    /**
     * Empty until the first refresh, then replaced by each response; the attendance grid marks a
     * day as a holiday when its date matches one of these.
     */
    private List<WorkFreeDayDto> workFreeDays;
    /**
     * Goes up by one for each attendance request. A response is drawn only if its id still equals
     * this counter.
     */
    private int attendanceRequestId;

    // generic data structure
    private GenericDataHolder holder = new GenericDataHolder();


    // loading flags (first loading)
    private boolean genericDataLoaded = false;
    /**
     * Set once the generic layout has been laid out. With genericDataLoaded it decides whether
     * refresh builds the generic fields or only updates them.
     */
    private boolean genericFieldsSet = false;

    /**
     * Wires history buttons, table columns, list bindings and double-click actions, then sets up
     * the month comboboxes. No data is loaded here; that starts with setEmployee.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // clear immediately
        customFieldsContainer.getChildren().clear();

        // Both working leave labels open the same history screen.
        employeeType.addHistoryButton(event -> openEmployeeTypeHistory());
        storedHours.addHistoryButton(event -> openEmployeeStoredHoursHistory());
        workingLeaveLeftover.addHistoryButton(event -> openWorkingLeaveHistory());
        workingLeaveThisYear.addHistoryButton(event -> openWorkingLeaveHistory());

        //
        // EMPLOYMENTS TABLE
        //
        DateColumnCallback<EmploymentDto> cbEmployment = new DateColumnCallback<>("dd. MM. yyyy");
        // One date cell factory with the "dd. MM. yyyy" pattern is shared by the start and finish
        // columns.
        colEmploymentStart.setCellFactory(cbEmployment);
        // Returning null instead of a wrapper leaves the cell empty, for example a finish date on
        // an employment that is still running.
        colEmploymentStart.setCellValueFactory((param) -> {
            if (param.getValue().getStarted() != null) {
                return new ReadOnlyObjectWrapper<>(param.getValue().getStarted());
            }
            return null;
        });
        colEmploymentFinish.setCellFactory(cbEmployment);
        colEmploymentFinish.setCellValueFactory((param) -> {
            if (param.getValue().getFinished() != null) {
                return new ReadOnlyObjectWrapper<>(param.getValue().getFinished());
            }
            return null;
        });
        // The type name is read through getTypeOfEmployment without a null check, unlike the bank
        // name in the next table.
        colEmploymentType.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getTypeOfEmployment().getName()));

        //
        // BANK ACCOUNTS TABLE
        //
        colBank.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getBank() != null ? cellData.getValue().getBank().getName() : ""));
        // A missing bank shows as an empty string, not as an error.
        colIban.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getIban()));

        //
        // WORK TIMES TABLE
        //
        DateColumnCallback<ActionableDtoRowHolder<WorkTimeSimpleDto>> cbWorkTime = new DateColumnCallback<>("dd. MM. yyyy");
        // The entity stores its date as epoch milliseconds, so it is wrapped in a Date for the
        // shared date cell factory.
        colWorkTimeDate.setCellFactory(cbWorkTime);
        colWorkTimeDate.setCellValueFactory((param) -> {
            if (param.getValue().getEntity().getDate() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getDate()));
            }
            return null;
        });
        // The duration is in milliseconds. It is converted to hours before formatting, and a
        // missing duration shows as an empty cell.
        colWorkTimeDuration.setCellValueFactory(cellData ->
                new SimpleStringProperty((cellData.getValue().getEntity().getDuration() != null)
                        ? FormattingUtil.fromDoubleToString2(DateTimeUtil.millisToHours(cellData.getValue().getEntity().getDuration())) : ""));
        // Shows the sum of the entity's partial absences as computed by WorkTimeUtil, turned into
        // text by concatenation.
        colWorkTimePartialAbsences.setCellValueFactory(cellData ->
                new SimpleStringProperty("" + WorkTimeUtil.partialAbsencesSum(cellData.getValue().getEntity().getPartialAbsences())));
        colWorkTimePaidAbsences.setCellValueFactory(cellData ->
                new SimpleStringProperty("" + cellData.getValue().getEntity().getPaidAbsencesHours()));
        colWorkTimeRegularHours.setCellValueFactory(cellData ->
                new SimpleStringProperty("" + cellData.getValue().getEntity().getRegularHours()));
        colWorkTimeOvertimeHours.setCellValueFactory(cellData ->
                new SimpleStringProperty("" + cellData.getValue().getEntity().getOvertimeHours()));
        // Fully qualified because the imported StringConvert is a different class from the hermes
        // utils package.
        colWorkTimeType.setCellValueFactory(cellData ->
                new SimpleStringProperty(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromWorkTimeType(cellData.getValue().getEntity().getWorkTimeType())));
        // PropertyValueFactory looks up the "button" property on the ActionableDtoRowHolder row by
        // reflection, not on the wrapped entity.
        colWorkTimeEdit.setCellValueFactory(new PropertyValueFactory("button"));

        // A double click with the primary button opens the read-only overview of the selected work
        // time; a click with no row selected does nothing.
        tableWorkTimes.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<WorkTimeSimpleDto> selectedItem =
                        tableWorkTimes.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    showWorkTimeOverview(selectedItem.getEntity().getGuid());
                }
            }
        });

        //
        // VACATION APPLICATION RESULTS TABLE
        //
        DateColumnCallback<VacationApplicationResultDto> cbVacationApplication = new DateColumnCallback<>("dd. MM. yyyy");
        // The vacation dates live on the nested vacation application as epoch milliseconds and are
        // wrapped in Date objects for the shared formatter.
        colVacationApplResRequestedDate.setCellFactory(cbVacationApplication);
        colVacationApplResRequestedDate.setCellValueFactory((param) -> {
            if (param.getValue().getVacationApplication().getRequested() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getVacationApplication().getRequested()));
            }
            return null;
        });
        colVacationApplResStartDate.setCellFactory(cbVacationApplication);
        colVacationApplResStartDate.setCellValueFactory((param) -> {
            if (param.getValue().getVacationApplication().getStart() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getVacationApplication().getStart()));
            }
            return null;
        });
        colVacationApplResFinishDate.setCellFactory(cbVacationApplication);
        colVacationApplResFinishDate.setCellValueFactory((param) -> {
            if (param.getValue().getVacationApplication().getFinish() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getVacationApplication().getFinish()));
            }
            return null;
        });
        // allowedLeave is used as a label key through Lbl.forKey, so its value decides the
        // localized decision text; a null value shows as blank.
        colVacationApplResDecision.setCellValueFactory(cellData ->
                new SimpleStringProperty((cellData.getValue().getAllowedLeave() != null)
                        ? Lbl.forKey(cellData.getValue().getAllowedLeave()) : ""));
        colVacationApplResDecisionDate.setCellFactory(cbVacationApplication);
        colVacationApplResDecisionDate.setCellValueFactory((param) -> {
            if (param.getValue().getDecidedTime() != null) {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getDecidedTime()));
            }
            return null;
        });
        colVacationApplResComment.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getComment()));
        // Shows the deciding person as a display name through StringUtils.getPersonName.
        colVacationApplResDecisor.setCellValueFactory(cellData ->
                new SimpleStringProperty(StringUtils.getPersonName(cellData.getValue().getDecidedBy())));

        //
        // WORK PLANS TABLE
        //
        LocalTimeColumnCallBack<WorkPlanSimpleDto> timeColumnCallback = new LocalTimeColumnCallBack<>("HH:mm");
        // Uses the fully qualified StringConvert because the imported one from hermes utils is a
        // different class.
        colWorkPlanWeekDay.setCellValueFactory(cellData ->
                new SimpleStringProperty(solutions.lunalabs.blagajna.infrastructure.util.StringConvert.fromWeekdayCalendar(cellData.getValue().getDayOfWeek())));
        colWorkPlanStartTime.setCellFactory(timeColumnCallback);
        colWorkPlanStartTime.setCellValueFactory((param) ->
                new ReadOnlyObjectWrapper<>(param.getValue().getStartTime()));
        colWorkPlanEndTime.setCellFactory(timeColumnCallback);
        colWorkPlanEndTime.setCellValueFactory((param) ->
                new ReadOnlyObjectWrapper<>(param.getValue().getEndTime()));

        // binding
        employments = FXCollections.observableArrayList();
        employmentsFilteredData = new FilteredList<>(employments, p -> true);
        SortedList<EmploymentDto> sortedEmployments = new SortedList<>(employmentsFilteredData);
        tableEmployments.setItems(sortedEmployments);

        bankAccounts = FXCollections.observableArrayList();
        bankAccountsFilteredData = new FilteredList<>(bankAccounts, p -> true);
        SortedList<BankAccountDto> sortedBankAccounts = new SortedList<>(bankAccountsFilteredData);
        tableBankAccounts.setItems(sortedBankAccounts);

        workTimes = FXCollections.observableArrayList();
        workTimesFilteredData = new FilteredList<>(workTimes, p -> true);
        SortedList<ActionableDtoRowHolder<WorkTimeSimpleDto>> sortedWorkTimes = new SortedList<>(workTimesFilteredData);
        tableWorkTimes.setItems(sortedWorkTimes);

        vacationApplicationResults = FXCollections.observableArrayList();
        vacationApplicationResultsFilteredData = new FilteredList<>(vacationApplicationResults, p -> true);
        SortedList<VacationApplicationResultDto> sortedVacationApplicationResults = new SortedList<>(vacationApplicationResultsFilteredData);
        tableVacationApplRes.setItems(sortedVacationApplicationResults);

        workPlansResults = FXCollections.observableArrayList();
        workPlansFilteredData = new FilteredList<>(workPlansResults, p -> true);
        SortedList<WorkPlanSimpleDto> sortedWorkPlans = new SortedList<>(workPlansFilteredData);
        tableWorkPlans.setItems(sortedWorkPlans);

        //
        // ACTIONS
        //
        tableEmployments.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                EmploymentDto selectedItem =
                        tableEmployments.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    EditEmploymentPresenter presenter = new EditEmploymentPresenter();
                    presenter.setEmployment(selectedItem);
                    presenter.disableEdit();
                    presenter.attachToView(parentContainer);
                }
            }
        });

        tableBankAccounts.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                BankAccountDto selectedItem =
                        tableBankAccounts.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    BankAccountViewPresenter presenter = new BankAccountViewPresenter();
                    presenter.setBankAccount(selectedItem);
                    presenter.attachToView(parentContainer);
                }
            }
        });

        // The grid starts on the current month. currentDate must exist before setupComboboxes,
        // because updateComboboxes reads it.
        currentDate = new GregorianCalendar();
        workFreeDays = new ArrayList<>();
        setupComboboxes();

        // set focus
        setFocus(firstName);
    }

    /**
     * Setups generic data for right display
     */
    private void setupGenericData() {
        // get native layout
        GetNativeLayout getNativeLayout = new GetNativeLayout(LinkedEntityType.EMPLOYEE, ScreenType.OVERVIEW);
        // When the layout arrives, the handler stores the view component, builds the viewable
        // generic inputs and tables with refresh as their callback, marks the fields as set and
        // then tries to fill the values. updateGenericFields fills them only if genericDataLoaded
        // is already true, which refresh sets right after starting this request.
        getNativeLayout.asyncWithHandler(event -> {
            // first load view component
            holder.setViewDataDto(getNativeLayout.getValue().getViewComponent());

            // generic utility used to deploy generic fields
            final PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            // Uses the employee loaded by refresh; this method is called only from refresh, after
            // employee has been assigned.
            presetFieldHolder.setEmployee(employee);
            GenericDataUtil.createViewableGenericEntityInputs(holder,
                    genericFieldsContainer,
                    genericTablesContainer,
                    parentContainer,
                    (refreshEvent) -> this.refresh(),
                    presetFieldHolder);

            // we have fields set
            genericFieldsSet = true;

            // after prefetch data has been loaded delegate to updating generic fields
            updateGenericFields();
        });
    }

    /**
     * Gives both comboboxes their display text, fills them, and attaches selection listeners that
     * change currentDate and reload the attendance grid.
     */
    private void setupComboboxes() {
        yearCb.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);
        monthCb.setObjectToRepresentedName(SimpleEnumString::getDisplayedValue);

        // The upper bound is exclusive, so the years run from 2020 to 2049. A currentDate outside
        // that range has no matching item to select.
        List<SimpleEnumString<Integer>> yearStrings = new ArrayList<>();
        for (int i = 2020; i < 2050; i++)
            yearStrings.add(new SimpleEnumString<>(i, Integer.toString(i)));
        yearCb.replaceContent(yearStrings, false);
        // Only the year field changes here; the month and day stay as they were.
        yearCb.setSelectionListener((e) -> {
            currentDate.set(GregorianCalendar.YEAR, yearCb.getSelectedObject().getKey());
            refreshMonthlyAttendance();
        });

        monthCb.replaceContent(Components.monthsWithValues(), false);
        // The day is reset to 1 before the month is changed because GregorianCalendar is lenient.
        // From January 31, setting February without the reset would roll over to March 2 or 3.
        monthCb.setSelectionListener((e) -> {
            currentDate.set(GregorianCalendar.DAY_OF_MONTH, 1);
            currentDate.set(GregorianCalendar.MONTH, monthCb.getSelectedObject().getKey());
            refreshMonthlyAttendance();
        });

        // select current date in gui
        updateComboboxes();
    }

    /**
     * Selects the combobox items whose keys match currentDate's year and zero-based month. If no
     * item matches, that combobox keeps its previous selection. These methods don't rebuild the
     * grid themselves; the only calls to refreshMonthlyAttendance here are in the combobox
     * selection listeners and in refresh.
     */
    private void updateComboboxes() {
        yearCb.getItems().stream().filter(item ->
                (item instanceof SimpleEnumString)
                        && ((SimpleEnumString) item).getKey().equals(currentDate.get(GregorianCalendar.YEAR))
        ).findFirst().ifPresent(item -> yearCb.setSelectedItem(item));
        monthCb.getItems().stream().filter(item ->
                (item instanceof SimpleEnumString)
                        && ((SimpleEnumString) item).getKey().equals(currentDate.get(GregorianCalendar.MONTH))
        ).findFirst().ifPresent(item -> monthCb.setSelectedItem(item));
    }

    /**
     * Rebuilds the attendance grid for the month held in currentDate. The request uses guid, so it
     * does nothing until setEmployee has set it.
     */
    private void refreshMonthlyAttendance() {
        // Comboboxes can fire before setEmployee has run; without this guard guid.toString would
        // fail.
        if (guid == null) return;
        // Collected fresh on every call and filled only inside the response handler, as
        // day-of-month numbers from 1 to the month's length.
        List<Integer> holidaysOfMonth = new ArrayList<>();
        List<Integer> weekendDaysOfMonth = new ArrayList<>();
        // Requests the whole month that holds currentDate, from its first to its last instant as
        // given by DateTimeUtil.
        Long startTime = DateTimeUtil.getStartOfMonth(currentDate.getTimeInMillis()),
                endTime = DateTimeUtil.getEndOfMonth(currentDate.getTimeInMillis());
        // The id is captured now, so a response that arrives after a newer request has started
        // sees a different counter and is discarded.
        int requestId = ++attendanceRequestId;
        GetEmployeeAttendance get = new GetEmployeeAttendance(startTime, endTime, guid.toString(), null, null);
        get.asyncWithHandler(event -> {
            // Responses of superseded requests are ignored, so an older month never replaces a
            // newer one.
            if (requestId != attendanceRequestId) return;
            // Setting the calendar to the end of the month and reading DAY_OF_MONTH gives the
            // month's length, for example 29 for February 2024. cal is then moved day by day and
            // ends on the last day when it is passed to the row builder.
            GregorianCalendar cal = new GregorianCalendar();
            cal.setTimeInMillis(DateTimeUtil.getEndOfMonth(currentDate.getTimeInMillis()));
            int numberOfDays = cal.get(GregorianCalendar.DAY_OF_MONTH);

            // clear children
            monthlyAttendanceHeader.getChildren().clear();
            // For each day the loop records weekends, adds a header label and checks the work-free
            // days.
            for (int i = 1; i <= numberOfDays; i++) {
                cal.set(GregorianCalendar.DAY_OF_MONTH, i);

                if (cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SATURDAY ||
                        cal.get(GregorianCalendar.DAY_OF_WEEK) == GregorianCalendar.SUNDAY) {
                    weekendDaysOfMonth.add(i);
                }

                Label headerDay = new Label();
                headerDay.setMinWidth(40);
                headerDay.setMaxWidth(40);
                headerDay.setMinHeight(40);
                headerDay.setMaxHeight(40);
                headerDay.setAlignment(Pos.BOTTOM_CENTER);
                // A new Label starts with empty text, so days below 10 get a leading zero: day 7
                // becomes "07".
                if (i < 10) headerDay.setText("0");
                headerDay.setText(headerDay.getText() + i);
                monthlyAttendanceHeader.getChildren().add(headerDay);

                // Dates are compared as local dates, not raw milliseconds, so a work-free day
                // matches at any time of day. The break stops one day from being added twice.
                for (WorkFreeDayDto wfd : workFreeDays) {
                    if (DateTimeUtil.millisToLocalDate(cal.getTimeInMillis())
                            .equals(DateTimeUtil.millisToLocalDate(wfd.getDate()))) {
                        holidaysOfMonth.add(i);
                        break;
                    }
                }
            }

            // Sum column header, 50 pixels wide where the day columns are 40.
            Label headerSum = new Label();
            headerSum.setMinHeight(40);
            headerSum.setMaxHeight(40);
            headerSum.setMinWidth(50);
            headerSum.setMaxWidth(50);
            headerSum.setAlignment(Pos.BOTTOM_CENTER);
            headerSum.setText("Σ");
            monthlyAttendanceHeader.getChildren().add(headerSum);

            // Five type images in a fixed order: confirmed work time, vacation, sick, maternity
            // and health care leave.
            monthlyAttendanceHeader.getChildren().add(
                    MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.WORK_TIME_CONFIRMED));
            monthlyAttendanceHeader.getChildren().add(
                    MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.VACATION_LEAVE));
            monthlyAttendanceHeader.getChildren().add(
                    MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.SICK_LEAVE));
            monthlyAttendanceHeader.getChildren().add(
                    MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.MATERNITY_LEAVE));
            monthlyAttendanceHeader.getChildren().add(
                    MonthlyEmployeeAttendanceUtil.getWorkTimeImageForHeader(WorkTimeType.HEALTH_CARE_LEAVE));

            // Each attendance entry becomes one row, built from the same calendar, holiday list
            // and weekend list as the header.
            monthlyAttendanceContent.getChildren().clear();
            for (EmployeeAttendanceDto att : get.getValue().getAttendanceData()) {
                monthlyAttendanceContent.getChildren().add(
                        MonthlyEmployeeAttendanceUtil.createEmployeeRow(att,
                                cal,
                                holidaysOfMonth,
                                weekendDaysOfMonth,
                                false,
                                parentContainer));
            }
        });
    }

    /**
     * Passes the type history list from the last loaded employee, so employee must already be
     * loaded; closing the screen reloads the overview.
     */
    private void openEmployeeTypeHistory() {
        EmployeeTypeHistoryPresenter employeeTypeHistoryPresenter = new EmployeeTypeHistoryPresenter();
        employeeTypeHistoryPresenter.setEmployeeTypeHistories(employee.getEmployeeTypeHistories());
        employeeTypeHistoryPresenter.setAfterCloseListener(event -> refresh());
        employeeTypeHistoryPresenter.attachToView(parentContainer);
    }

    /**
     * Needs only the employee guid; unlike the type history, closing it does not trigger refresh.
     */
    private void openEmployeeStoredHoursHistory() {
        EmployeeStoredHoursHistoryPresenter presenter = new EmployeeStoredHoursHistoryPresenter();
        presenter.setEmployee(employee.getGuid());
        presenter.attachToView(parentContainer);
    }

    /**
     * Shared by both working leave labels; it gets the guid from the loaded employee.
     */
    private void openWorkingLeaveHistory() {
        EmployeeWorkingLeaveHistoryPresenter presenter = new EmployeeWorkingLeaveHistoryPresenter();
        presenter.setEmployee(employee.getGuid());
        presenter.attachToView(parentContainer);
    }

    /**
     * Localized title for this screen, looked up by the "employeeUC" key.
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("employeeUC");
    }

    /**
     * Public entry point. The card actions also call it to reload after the card changes.
     */
    public void setEmployee(UUID guid) {
        this.guid = guid;
        this.refresh();
    }

    /**
     * Refresh whole view by making all calls
     */
    private void refresh() {
        // Loads the employee together with all table data in one request; the handler then
        // refreshes every part of the screen.
        GetEmployeeDto get = new GetEmployeeDto(guid.toString());
        get.asyncWithHandler(event -> {
            EmployeeDtoResponse response = get.getValue();
            this.employee = response.getEmployee();

            // On the first load the generic layout is built; on later loads only the values are
            // updated. genericDataLoaded is set after this branch, so the first call never takes
            // the update path.
            if (genericFieldsSet && genericDataLoaded) updateGenericFields();
            else if (!genericFieldsSet) setupGenericData();
            // employee data has been loaded
            genericDataLoaded = true;

            // Each source list is cleared and refilled in place, which keeps the bound
            // FilteredList and SortedList views attached.
            this.employments.clear();
            this.employments.addAll(response.getEmployments());
            engageFilterForEmployments();

            this.bankAccounts.clear();
            this.bankAccounts.addAll(response.getBankAccounts());
            engageFilterForBankAccounts();

            // setWorkTimes sorts and wraps the rows; the filter then hides entries that have no
            // date.
            setWorkTimes(response.getWorkTimes());
            engageFilterForWorkTimes();

            // Vacation results and work plans are replaced without any filter step.
            this.vacationApplicationResults.clear();
            this.vacationApplicationResults.addAll(response.getVacationApplicationResults());

            this.workPlansResults.clear();
            this.workPlansResults.addAll(response.getWorkPlans());

            // Must be replaced before refreshMonthlyAttendance, whose handler reads this list to
            // mark holidays.
            this.workFreeDays = response.getWorkFreeDays();

            // call this one after updating all object data
            updateFields();

            // Rebuilds the grid for the month in currentDate. On the first load this is the first
            // time it can run, because guid was null until now.
            refreshMonthlyAttendance();
        });
    }

    /**
     * Sets a new accept-all predicate, which also makes the FilteredList evaluate the refilled
     * source again.
     */
    private void engageFilterForEmployments() {
        employmentsFilteredData.setPredicate(employment ->
                true
        );
    }

    private void engageFilterForBankAccounts() {
        bankAccountsFilteredData.setPredicate(bankAccount ->
                true
        );
    }

    /**
     * Work times without a date are hidden, since the date column would be empty and the entries
     * have no place in the date-based list.
     */
    private void engageFilterForWorkTimes() {
        workTimesFilteredData.setPredicate(workTime -> {
            if (workTime.getEntity().getDate() == null) return false;
            return true;
        });
    }

    private void setWorkTimes(List<WorkTimeSimpleDto> newWorkTimes) {
        // Sorts the list it is given in place, newest start first: a row starting at 14:00 comes
        // before one starting at 9:00 on the same day.
        newWorkTimes.sort((o1, o2) -> o2.getStartTime().compareTo(o1.getStartTime()));

        // change internal structure to hold action button on non-confirmed workTimes
        this.workTimes.clear();
        for (WorkTimeSimpleDto wt : newWorkTimes) {
            ActionableDtoRowHolder<WorkTimeSimpleDto> holder;

            // Only unconfirmed entries of type WORK_TIME get an edit button; confirmed entries and
            // leave types get a plain row.
            if (wt.getConfirmed() == null &&
                    wt.getWorkTimeType().equals(WorkTimeType.WORK_TIME)) {
                // if work time wasn't confirmed create button that
                // opens new edit work time screen

                JFXButton editBtn = Components.buttonEditUser();
                // Each lambda captures its own wt, so every button edits the row it belongs to.
                editBtn.setOnAction(event -> showEditWorkTime(wt));

                holder = ActionableDtoRowHolder.create(wt, editBtn);
            } else {
                holder = ActionableDtoRowHolder.create(wt);
            }

            // add to obsvL
            this.workTimes.add(holder);
        }
    }

    /**
     * A successful edit reloads the whole overview; the added callback does nothing because this
     * screen only edits.
     */
    private void showEditWorkTime(WorkTimeSimpleDto workTime) {
        EditWorkTimePresenter editWorkTimePresenter = new EditWorkTimePresenter();
        editWorkTimePresenter.setWorkTime(workTime.getGuid());
        editWorkTimePresenter.setActionListener(new ActionListener() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(Object element) {
            }
        });
        editWorkTimePresenter.attachToView(parentContainer);
    }

    /**
     * Copies the loaded employee onto every label. A null value becomes an empty string, and
     * concatenating with "" turns the other values into text.
     */
    private void updateFields() {
        // The same "dd. MM. yyyy" pattern as the table date columns, used here for the current
        // employment start.
        DateFormat date = new SimpleDateFormat("dd. MM. yyyy");

        this.firstName.setText(employee.getFirstName() != null ? employee.getFirstName() + "" : "");
        this.lastName.setText(employee.getLastName() != null ? employee.getLastName() + "" : "");
        this.identification.setText(employee.getIdentification() != null ? employee.getIdentification() + "" : "");
        this.identificationNumber.setText(employee.getIdentificationNumber() != null ? employee.getIdentificationNumber() + "" : "");
        this.taxCode.setText(employee.getDavcna() != null ? employee.getDavcna() + "" : "");
        this.gender.setText(employee.getGender() != null ? StringConvert.fromGender(employee.getGender()) + "" : "");
        this.employeeType.setText(employee.getCurrentEmployeeType() != null ? StringConvert.fromEmployeeType(employee.getCurrentEmployeeType()) + "" : "");
        this.active.setText(employee.getActive() != null ? Lbl.forKey(employee.getActive()) + "" : "");
        this.citizenship.setText(employee.getCitizenship() != null ? AddressUtil.getCountryForCode(employee.getCitizenship()) + "" : "");
        this.countryOfLiving.setText(employee.getCountryOfLiving() != null ? AddressUtil.getCountryForCode(employee.getCountryOfLiving()) + "" : "");
        this.countryOfResidence.setText(employee.getCountryOfResidence() != null ? AddressUtil.getCountryForCode(employee.getCountryOfResidence()) + "" : "");
        this.phone.setText(employee.getTelefon() != null ? employee.getTelefon() + "" : "");
        this.email.setText(employee.getMail() != null ? employee.getMail() + "" : "");
        this.contact1.setText(employee.getKontakt1() != null ? employee.getKontakt1() + "" : "");
        this.contact2.setText(employee.getKontakt2() != null ? employee.getKontakt2() + "" : "");
        this.card.setText(employee.getCardCodes());
        this.address.setAddress(employee);
        this.tempAddress.setAddress(employee.getTemporaryAddress());

        // The title node is removed by the clear and added back first, so it sits above the custom
        // fields whenever there are any.
        customFieldsContainer.getChildren().clear();
        if (employee.getObjectCustomFields().size() > 0) {
            customFieldsContainer.getChildren().add(customFieldsTitle);
            CustomFieldUtil.createViewableCustomFields(employee.getObjectCustomFields(), customFieldsContainer);
        }

        this.currentJobTitle.setText(employee.getCurrentJobTitle() != null ? employee.getCurrentJobTitle().getName() + "" : "");
        // The type and start of the current employment are read without checking them for null;
        // only the employment itself is checked.
        this.typeOfEmployment.setText(employee.getCurrentEmployment() != null ? employee.getCurrentEmployment().getTypeOfEmployment().getName() + "" : "");
        this.employmentStart.setText(employee.getCurrentEmployment() != null ? date.format(employee.getCurrentEmployment().getStarted()) + "" : "");
        this.workingLeaveLeftover.setText(employee.getWorkingLeaveLeftover() != null ? employee.getWorkingLeaveLeftover() + "" : "");
        this.workingLeaveThisYear.setText(employee.getWorkingLeaveThisYear() != null ? employee.getWorkingLeaveThisYear() + "" : "");
        // Formatted by DecimalUtil with a scale argument of 2; the other numbers use plain
        // concatenation or NumbersUtil.
        this.storedHours.setText(employee.getStoredHours() != null ?
                DecimalUtil.formatBigDecimal(employee.getStoredHours(), 2) : "");

        this.currentGrossSalary.setText(employee.getCurrentGrossSalary() != null ? employee.getCurrentGrossSalary().getGrossSalary() + "" : "");
        this.currentHoursPerWeek.setText(employee.getCurrentTimePerWeek() != null ? NumbersUtil.toString(employee.getCurrentTimePerWeek().getHoursPerWeek()) : "");
        this.currentDaysPerWeek.setText(employee.getCurrentTimePerWeek() != null ? NumbersUtil.toString(employee.getCurrentTimePerWeek().getDaysPerWeek()) : "");
        this.currentYearlyWorkingLeave.setText(employee.getCurrentYearlyWorkingLeave() != null ? employee.getCurrentYearlyWorkingLeave().getWorkingLeaveHours() + "" : "");
        this.currentTravelDistance.setText(employee.getCurrentTravelDistance() != null ? employee.getCurrentTravelDistance().getTravelDistance() + "" : "");
        this.currentIncentiveAmount.setText(employee.getCurrentIncentive() != null ? employee.getCurrentIncentive().getIncentiveAmount() + "" : "");
        this.currentIncentivePercents.setText(employee.getCurrentIncentive() != null ? employee.getCurrentIncentive().getIncentivePercents() + "" : "");

        // Runs last so the card button matches the employee that was just loaded.
        showCorrectCardButton();
    }

    /**
     * Does nothing until both the layout and the employee data have been loaded, whichever arrives
     * last. It then pushes the native and reverse row entries into the inputs held by holder.
     */
    private void updateGenericFields() {
        if (genericDataLoaded && genericFieldsSet) {
            final PresetFieldHolder presetFieldHolder = new PresetFieldHolder();
            presetFieldHolder.setEmployee(employee);
            GenericDataUtil.updateViewableGenericEntityInputs(holder, employee.getNativeRowEntries(),
                    employee.getReverseRowEntries());
        }
    }

    /**
     * Opens the edit screen for the loaded employee; both the edited and added callbacks reload
     * this overview.
     */
    public void editEmployee(ActionEvent actionEvent) {
        this.editEmployeePresenter = new EditEmployeePresenter();
        editEmployeePresenter.setEmployee(employee.getGuid());
        editEmployeePresenter.setActionListener(new ActionListener<EmployeeDto>() {
            @Override
            public void edited() {
                refresh();
            }

            @Override
            public void added(EmployeeDto addedEmployee) {
                refresh();
            }
        });
        editEmployeePresenter.attachToView(parentContainer);
    }


    /**
     * The guid parameter here is the work time's guid and hides the employee guid field. Closing
     * the overview reloads this screen.
     */
    private void showWorkTimeOverview(UUID guid) {
        WorkTimeOverviewPresenter workTimeOverviewPresenter = new WorkTimeOverviewPresenter();
        workTimeOverviewPresenter.setWorkTime(guid);
        workTimeOverviewPresenter.setAfterCloseListener(event -> refresh());
        workTimeOverviewPresenter.attachToView(parentContainer);
    }

    /**
     * Fetches the employee's current card first, so the attach screen can show it. The employee is
     * frozen there, so the card can only go to this person.
     */
    public void attachCard() {
        // get currently attached card if any to pass to screen to display
        GetEmployeeCard getCard = new GetEmployeeCard(employee.getGuid().toString());
        // refresh card before attaching new one
        getCard.asyncWithHandler(event -> {
            AttachEmployeeCardPresenter attachEmployeeCardPresenter = new AttachEmployeeCardPresenter();
            attachEmployeeCardPresenter.setData(Dozer.mapSimple(employee), Dozer.mapSimple(getCard.getValue().getCard()));
            attachEmployeeCardPresenter.freezeEmployee(true);

            attachEmployeeCardPresenter.setActionListener(new AttachPersonCardListener() {
                @Override
                public void added(ActiveCardDto activeCard) {
                    // Reloads through setEmployee with the unchanged guid, so the card label and
                    // button switch to the new state.
                    setEmployee(guid);
                    Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
                }

                @Override
                public void edited() {

                }
            });
            attachEmployeeCardPresenter.attachToView(parentContainer);
        });
    }

    /**
     * Asks for confirmation first. On OK the removal starts and the prompt closes at once, without
     * waiting for the server.
     */
    public void removeCard() {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("confirmation"));
        presenter.setContent(Lbl.forKey("confirmRemoveCard"));
        presenter.setOkClicked(event -> {
            removeActiveCard();
            presenter.closeView();
        });
        presenter.attachToView(parentContainer);
    }

    /**
     * The reload and snackbar run only in the response handler, after the server has handled the
     * removal.
     */
    private void removeActiveCard() {
        RemoveActiveCard removeCard = new RemoveActiveCard(employee.getGuid());
        removeCard.asyncWithHandler(event -> {
            setEmployee(guid);
            Components.showSnackbar(Lbl.forKey("infoCardUpdated"));
        });
    }

    /**
     * Checks if person has attached card(s) - if has - properly hides attachCardBtn and shows removeCardBtn.
     */
    private void showCorrectCardButton() {
        // Both buttons are removed first, so exactly one is present afterwards whatever state the
        // holder was in; removing a node that isn't there has no effect.
        bttnHolder.getChildren().remove(attachCardBtn);
        bttnHolder.getChildren().remove(removeCardBtn);

        if (CardUtil.hasActiveCard(employee))
            bttnHolder.getChildren().add(removeCardBtn);
        else
            bttnHolder.getChildren().add(attachCardBtn);
    }

    /**
     * Calendar.add carries over into the year and keeps the day within the month: January 2024
     * goes back to December 2023, and March 31 goes back to February 29.
     */
    public void monthBefore(ActionEvent actionEvent) {
        currentDate.add(GregorianCalendar.MONTH, -1);
        // update comboboxes
        updateComboboxes();
    }

    /**
     * Goes forward one month with the same year carry and day adjustment, for example December
     * 2024 to January 2025.
     */
    public void monthAfter(ActionEvent actionEvent) {
        currentDate.add(GregorianCalendar.MONTH, 1);
        // update comboboxes
        updateComboboxes();
    }

    /**
     * Jumps back to the current moment, including today's day of month.
     */
    public void currentMonth(ActionEvent actionEvent) {
        currentDate.setTimeInMillis(System.currentTimeMillis());
        // update comboboxes
        updateComboboxes();
    }

}
