/*
 * Drives a popup form that creates or edits one EmploymentDto: its type of employment, start and
 * finish dates, premature-finish reason, private car details, and six dated lists (job titles,
 * gross salaries, weekly working time, incentives, yearly working leave and travel distances).
 * initializePresenter binds each table to its own observable list of ActionableDtoRowHolder rows
 * and wires each add button to a child dialog presenter whose listener appends a row.
 * setEmployment loads an existing DTO into the inputs and lists, so it has to run after
 * initializePresenter has created those lists; leaving it unset means a new entry. On save,
 * editClicked validates the form and has attachValues copy inputs and rows back into the DTO, then
 * reports added(dto) for a new entry or edited() otherwise to the parent listener. disableEdit
 * turns the form read-only by removing its add, edit and save entry points.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymentincentive.AddEmploymentIncentivePresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymentjobtitle.AddEmploymentJobTitlePresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymentsalary.AddEmploymentSalaryPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymenttimeperweek.AddEmploymentTimePerWeekPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addtraveldistancetowork.AddTravelDistanceToWorkPresenter;
import solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addworkingleave.AddWorkingLeavePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.TypeOfEmploymentSelectedListener;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.selecttypeofemployment.SelectTypeOfEmploymentPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.adapters.DoubleStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.FloatStringConverter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmployeeJobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentGrossSalaryDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentIncentiveDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTimePerWeekDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTravelDistanceToWorkDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentYearlyWorkingLeaveDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

/**
 * Relies on CloseablePresenter for validateFields, getActionListener, closeView,
 * getParentContainer and setFocus; getContainer hands it the popup root.
 */
public class EditEmploymentPresenter extends CloseablePresenter {

    /**
     * Root of the popup; its action-button list holds the save button that disableEdit removes.
     */
    @FXML
    private PopupContainer container;

    /**
     * Each of these six boxes holds one add button next to its table, and disableEdit hides an add
     * button by removing it from its box.
     */
    @FXML
    private VBox jobTitlesContainer;

    @FXML
    private VBox salaryContainer;

    @FXML
    private VBox timePerWeekContainer;

    @FXML
    private VBox incentiveContainer;

    @FXML
    private VBox workingLeaveContainer;

    @FXML
    private VBox travelDistanceContainer;

    /**
     * Shows only the name of the chosen type; the DTO itself is kept in typeOfEmployment, and that
     * field, not this text, is what attachValues stores.
     */
    @FXML
    private HorizontalTextInput typeOfEmploymentInput;

    @FXML
    private JFXButton addJobTitleBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<EmployeeJobTitleDto>> tableEmployeeJobTitles;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeJobTitleDto>, String> colJobTitle;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeJobTitleDto>, Date> colJobStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmployeeJobTitleDto>, JFXButton> colRemoveJobTitle;

    /**
     * attachValues reads the date inputs through DateTimeUtil.localDateToDate, while updateFields
     * fills them from epoch milliseconds taken from the DTO's dates.
     */
    @FXML
    private HorizontalDateInput started;

    @FXML
    private HorizontalDateInput finished;

    @FXML
    private HorizontalDateInput actualFinish;

    @FXML
    private HorizontalTextInput prematureFinishReason;

    @FXML
    private HorizontalTextInput privateCarLicencePlate;

    @FXML
    private HorizontalTextInput privateCarDetails;

    @FXML
    private JFXButton addGrossSalaryBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<EmploymentGrossSalaryDto>> tableGrossSalaries;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentGrossSalaryDto>, Double> colSalaryAmount;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentGrossSalaryDto>, Date> colSalaryStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentGrossSalaryDto>, JFXButton> colRemoveSalary;

    @FXML
    private JFXButton addTimePerWeekBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<EmploymentTimePerWeekDto>> tableTimePerWeek;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTimePerWeekDto>, Number> colTimePerWeekHours;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTimePerWeekDto>, Number> colTimePerWeekDays;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTimePerWeekDto>, String> colPaidAbsences;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTimePerWeekDto>, Date> colTimePerWeekStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTimePerWeekDto>, JFXButton> colRemoveTimePerWeek;

    @FXML
    private JFXButton addIncentiveBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<EmploymentIncentiveDto>> tableIncentive;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentIncentiveDto>, Double> colIncentivePercents;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentIncentiveDto>, Double> colIncentiveAmount;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentIncentiveDto>, Date> colIncentiveStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentIncentiveDto>, JFXButton> colRemoveIncentive;

    @FXML
    private JFXButton addWorkingLeaveBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<EmploymentYearlyWorkingLeaveDto>> tableWorkingLeave;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentYearlyWorkingLeaveDto>, Number> colWorkingLeaveHours;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentYearlyWorkingLeaveDto>, Date> colWorkingLeaveStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentYearlyWorkingLeaveDto>, JFXButton> colRemoveWorkingLeave;

    @FXML
    private JFXButton addTravelDistanceBtn;

    @FXML
    private TableView<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>> tableTravelDistances;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, Float> colTravelDistance;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, Double> colTravelPayPerDay;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, Double> colTravelPayPerMonth;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, String> colTravelCalcPerDay;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, String> colTravelNoPay;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, Date> colTravelStart;

    @FXML
    private TableColumn<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>, JFXButton> colRemoveTravelDistance;

    /**
     * Save button, wired to editClicked; updateFields relabels it with the saveUC key when an
     * existing employment is loaded.
     */
    @FXML
    private JFXButton edit;

    /**
     * Each list is set as a table's items in initializePresenter, so adding or removing a holder
     * here updates that table at once; attachValues unwraps them back into the DTO.
     */
    private ObservableList<ActionableDtoRowHolder<EmploymentGrossSalaryDto>> employmentGrossSalaries;
    private ObservableList<ActionableDtoRowHolder<EmploymentTimePerWeekDto>> employmentTimePerWeeks;
    private ObservableList<ActionableDtoRowHolder<EmploymentIncentiveDto>> employmentIncentives;
    private ObservableList<ActionableDtoRowHolder<EmploymentYearlyWorkingLeaveDto>> employmentYearlyWorkingLeaves;

    /**
     * Null for a new entry until attachValues creates a DTO; an existing DTO passed to
     * setEmployment is updated in place, which is how the caller sees the result of edited(),
     * since that call carries no argument.
     */
    private EmploymentDto employment;
    /**
     * Chooses between added(employment) and edited() in editClicked; set to true by
     * initializePresenter and overwritten by setEmployment.
     */
    private boolean newEntry;

    /**
     * Last type picked in the selection dialog, or the one loaded from the DTO.
     */
    private TypeOfEmploymentDto typeOfEmployment;
    private ObservableList<ActionableDtoRowHolder<EmployeeJobTitleDto>> employeeJobTitles;
    /**
     * Snapshot of the job title rows taken on a double-click, used to rebuild the table after the
     * edit dialog reports a change.
     */
    private List<ActionableDtoRowHolder<EmployeeJobTitleDto>> tempEmployeeJobTitles;
    private ObservableList<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>> travelDistanceToWorks;
    /**
     * Same snapshot role as tempEmployeeJobTitles, for the travel distance table.
     */
    private List<ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto>> tempTravelDistanceToWorks;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // One callback instance formats all six date columns with the pattern day, month and
        // four-digit year separated by dots and spaces.
        final DateColumnCallback dateCol = new DateColumnCallback<>("dd. MM. yyyy");

        // Reads the name through the job title nested in each row's DTO.
        colJobTitle.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getJobTitle().getName()));

        colJobStart.setCellFactory(dateCol);
        // Job title starts are Date values and are shown as they are, unlike the numeric starting
        // dates of the other lists.
        colJobStart.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getDateOfStart()));

        // PropertyValueFactory looks up the holder's button property or getter, so each row shows
        // the JFXButton stored in its own holder.
        colRemoveJobTitle.setCellValueFactory(new PropertyValueFactory<>("button"));

        // Each list is created and bound before any rows can arrive from the add dialogs or from
        // updateFields.
        employmentGrossSalaries = FXCollections.observableArrayList();
        tableGrossSalaries.setItems(employmentGrossSalaries);

        // The converter turns the Double into cell text and back when the TextFieldTableCell is
        // edited.
        colSalaryAmount.setCellFactory(TextFieldTableCell.forTableColumn(new DoubleStringConverter()));
        // A null gross salary is shown as 0 rather than an empty cell.
        colSalaryAmount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getGrossSalary() != null ? cellData.getValue().getEntity().getGrossSalary().doubleValue() : 0d));

        colSalaryStart.setCellFactory(dateCol);
        // The starting date is a number read as epoch milliseconds and wrapped in a Date so the
        // shared date callback can format it.
        colSalaryStart.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getStartingDate().longValue())));

        colRemoveSalary.setCellValueFactory(new PropertyValueFactory<>("button"));

        employmentTimePerWeeks = FXCollections.observableArrayList();
        tableTimePerWeek.setItems(employmentTimePerWeeks);

        // Null hours or days show as 0; the Number column type lets SimpleIntegerProperty feed it
        // directly.
        colTimePerWeekHours.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().getEntity().getHoursPerWeek() != null ? cellData.getValue().getEntity().getHoursPerWeek().intValue() : 0));
        colTimePerWeekDays.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().getEntity().getDaysPerWeek() != null ? cellData.getValue().getEntity().getDaysPerWeek().intValue() : 0));
        // Unlike the numeric columns, a null here shows as an empty cell; a value of 30 becomes
        // the text "30" by string concatenation.
        colPaidAbsences.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPaidPartialAbsenceMinutes() != null ? cellData.getValue().getEntity().getPaidPartialAbsenceMinutes() + "" : ""));

        colTimePerWeekStart.setCellFactory(dateCol);
        colTimePerWeekStart.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getStartingDate().longValue())));

        colRemoveTimePerWeek.setCellValueFactory(new PropertyValueFactory<>("button"));

        employmentIncentives = FXCollections.observableArrayList();
        tableIncentive.setItems(employmentIncentives);

        colIncentivePercents.setCellFactory(TextFieldTableCell.forTableColumn(new DoubleStringConverter()));
        colIncentivePercents.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getIncentivePercents() != null ? cellData.getValue().getEntity().getIncentivePercents().doubleValue() : 0d));

        colIncentiveAmount.setCellFactory(TextFieldTableCell.forTableColumn(new DoubleStringConverter()));
        colIncentiveAmount.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getIncentiveAmount() != null ? cellData.getValue().getEntity().getIncentiveAmount().doubleValue() : 0d));

        colIncentiveStart.setCellFactory(dateCol);
        colIncentiveStart.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getStartingDate().longValue())));

        colRemoveIncentive.setCellValueFactory(new PropertyValueFactory<>("button"));

        employmentYearlyWorkingLeaves = FXCollections.observableArrayList();
        tableWorkingLeave.setItems(employmentYearlyWorkingLeaves);

        colWorkingLeaveHours.setCellValueFactory(cellData -> new SimpleIntegerProperty(cellData.getValue().getEntity().getWorkingLeaveHours() != null ? cellData.getValue().getEntity().getWorkingLeaveHours().intValue() : 0));

        colWorkingLeaveStart.setCellFactory(dateCol);
        colWorkingLeaveStart.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(new Date(cellData.getValue().getEntity().getStartingDate().longValue())));

        colRemoveWorkingLeave.setCellValueFactory(new PropertyValueFactory<>("button"));

        // The job title table gets its list here; the add, remove and double-click edit handlers
        // below all work on this list.
        employeeJobTitles = FXCollections.observableArrayList();
        tableEmployeeJobTitles.setItems(employeeJobTitles);

        // Travel distance is a Float, so it uses the Float converter while the payment columns use
        // the Double one.
        colTravelDistance.setCellFactory(TextFieldTableCell.forTableColumn(new FloatStringConverter()));
        colTravelDistance.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getTravelDistance() != null ? cellData.getValue().getEntity().getTravelDistance().floatValue() : 0f));

        colTravelPayPerDay.setCellFactory(TextFieldTableCell.forTableColumn(new DoubleStringConverter()));
        colTravelPayPerDay.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getPaymentPerDay() != null ? cellData.getValue().getEntity().getPaymentPerDay().doubleValue() : 0d));

        colTravelPayPerMonth.setCellFactory(TextFieldTableCell.forTableColumn(new DoubleStringConverter()));
        colTravelPayPerMonth.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getPaymentPerMonth() != null ? cellData.getValue().getEntity().getPaymentPerMonth().doubleValue() : 0d));

        // The DTO's value is passed to Lbl.forKey as a label key, so the cell shows the localized
        // text for it.
        colTravelCalcPerDay.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getPaymentPerMonthCalculatePerDay())));

        colTravelNoPay.setCellValueFactory(cellData -> new SimpleStringProperty(Lbl.forKey(cellData.getValue().getEntity().getNoTravelPayments())));

        colTravelStart.setCellFactory(dateCol);
        // Like job titles, travel rows keep their start as a Date and need no conversion.
        colTravelStart.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getEntity().getStarted()));

        colRemoveTravelDistance.setCellValueFactory(new PropertyValueFactory<>("button"));

        travelDistanceToWorks = FXCollections.observableArrayList();
        tableTravelDistances.setItems(travelDistanceToWorks);

        // Clicking the type field opens a single-select type dialog instead of accepting typed
        // text.
        typeOfEmploymentInput.getTextField().setOnMouseReleased(event -> {
            SelectTypeOfEmploymentPresenter presenter = new SelectTypeOfEmploymentPresenter();
            presenter.disableMultiselect();
            presenter.setTypeOfEmploymentSelectedListener(new TypeOfEmploymentSelectedListener() {
                @Override
                public void selected(TypeOfEmploymentDto selectedType) {
                    // The chosen DTO is kept for attachValues, and only its name goes into the
                    // text field.
                    typeOfEmployment = selectedType;
                    typeOfEmploymentInput.setText(selectedType.getName());
                }

                // Left empty because disableMultiselect means only single selections are reported.
                @Override
                public void selectedMulti(List<TypeOfEmploymentDto> typeOfEmployments) {

                }
            });
            // Child dialogs attach to this presenter's parent container, so they open beside the
            // popup rather than inside it.
            presenter.attachToView(getParentContainer());
        });

        // Salary, weekly time, incentive and leave buttons follow one pattern: open the add dialog
        // and, when it reports a new DTO, wrap it into a row of the matching list.
        addGrossSalaryBtn.setOnAction(event -> {
            AddEmploymentSalaryPresenter presenter = new AddEmploymentSalaryPresenter();
            presenter.setActionListener(new ActionListener<EmploymentGrossSalaryDto>() {
                @Override
                public void added(EmploymentGrossSalaryDto element) {
                    // Hands the table's list and the new DTO to addRowWithRemoveAction, which
                    // builds the row for it.
                    ActionableDtoRowHolder.addRowWithRemoveAction(employmentGrossSalaries, element);
                }

                // These dialogs are opened here only for adding, so the edit callback has nothing
                // to do.
                @Override
                public void edited() {
                }
            });
            presenter.attachToView(getParentContainer());
        });

        addTimePerWeekBtn.setOnAction(event -> {
            AddEmploymentTimePerWeekPresenter presenter = new AddEmploymentTimePerWeekPresenter();
            presenter.setActionListener(new ActionListener<EmploymentTimePerWeekDto>() {
                @Override
                public void added(EmploymentTimePerWeekDto element) {
                    ActionableDtoRowHolder.addRowWithRemoveAction(employmentTimePerWeeks, element);
                }

                @Override
                public void edited() {
                }
            });
            presenter.attachToView(getParentContainer());
        });

        addIncentiveBtn.setOnAction(event -> {
            AddEmploymentIncentivePresenter presenter = new AddEmploymentIncentivePresenter();
            presenter.setActionListener(new ActionListener<EmploymentIncentiveDto>() {
                @Override
                public void added(EmploymentIncentiveDto element) {
                    ActionableDtoRowHolder.addRowWithRemoveAction(employmentIncentives, element);
                }

                @Override
                public void edited() {
                }
            });
            presenter.attachToView(getParentContainer());
        });

        addWorkingLeaveBtn.setOnAction(event -> {
            AddWorkingLeavePresenter presenter = new AddWorkingLeavePresenter();
            presenter.setActionListener(new ActionListener<EmploymentYearlyWorkingLeaveDto>() {
                @Override
                public void added(EmploymentYearlyWorkingLeaveDto element) {
                    ActionableDtoRowHolder.addRowWithRemoveAction(employmentYearlyWorkingLeaves, element);
                }

                @Override
                public void edited() {
                }
            });
            presenter.attachToView(getParentContainer());
        });

        // Unlike the salary, time, incentive and leave buttons, this one reacts to mouse release
        // instead of its action event, so only a mouse click opens the dialog.
        addJobTitleBtn.setOnMouseReleased(event -> {
            AddEmploymentJobTitlePresenter presenter = new AddEmploymentJobTitlePresenter();
            presenter.setActionListener(new ActionListener<EmployeeJobTitleDto>() {
                @Override
                public void added(EmployeeJobTitleDto employeeJobTitle) {
                    // The row is built by hand: the holder gets the DTO and a remove button whose
                    // handler removes exactly this holder from employeeJobTitles.
                    ActionableDtoRowHolder<EmployeeJobTitleDto> employeeJobTitleHolder = new ActionableDtoRowHolder<>();
                    employeeJobTitleHolder.setEntity(employeeJobTitle);

                    JFXButton removeBttn = Components.buttonRemove();
                    removeBttn.setOnMouseClicked(clickEvent -> employeeJobTitles.remove(employeeJobTitleHolder));
                    employeeJobTitleHolder.setButton(removeBttn);
                    employeeJobTitles.add(employeeJobTitleHolder);
                }

                @Override
                public void edited() {

                }
            });
            presenter.attachToView(getParentContainer());
        });

        // A primary-button double-click opens the selected job title in the same dialog, in edit
        // mode.
        tableEmployeeJobTitles.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    // The snapshot is taken before the dialog opens, and edited() restores the
                    // table from it.
                    tempEmployeeJobTitles = new ArrayList<>();
                    tempEmployeeJobTitles.addAll(employeeJobTitles);
                    ActionableDtoRowHolder<EmployeeJobTitleDto> selectedHolder = tableEmployeeJobTitles.getSelectionModel().getSelectedItem();
                    // No selection leaves selectedItem null, and then nothing happens.
                    EmployeeJobTitleDto selectedItem = selectedHolder != null ? selectedHolder.getEntity() : null;
                    if (selectedItem != null) {
                        for (int i = 0; i < tempEmployeeJobTitles.size(); i++) {
                            // Rows are matched by identity of the DTO, not by equals; for three
                            // rows with the second selected, the loop stops at index 1.
                            if (tempEmployeeJobTitles.get(i).getEntity() == selectedItem) {
                                AddEmploymentJobTitlePresenter presenter = new AddEmploymentJobTitlePresenter();
                                // The dialog receives the row's own DTO, so whatever it changes on
                                // that object is what attachValues later copies.
                                presenter.setEmployeeJobTitle(tempEmployeeJobTitles.get(i).getEntity());
                                presenter.setActionListener(new ActionListener<EmployeeJobTitleDto>() {
                                    @Override
                                    public void added(EmployeeJobTitleDto employeeJobTitle) {

                                    }

                                    @Override
                                    public void edited() {
                                        // Clearing and re-adding the same holders makes the table
                                        // rebuild its cells; the cell value factories wrap values
                                        // in fresh properties that do not follow the DTO, so a
                                        // change only shows once the rows are replaced.
                                        employeeJobTitles.clear();
                                        employeeJobTitles.addAll(tempEmployeeJobTitles);
                                    }
                                });
                                presenter.attachToView(getParentContainer());
                                // Stops after the first match so only one edit dialog opens per
                                // double-click.
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Same row-building pattern as the job title button, targeting travelDistanceToWorks and
        // its own remove button.
        addTravelDistanceBtn.setOnMouseReleased(event -> {
            AddTravelDistanceToWorkPresenter presenter = new AddTravelDistanceToWorkPresenter();
            presenter.setActionListener(new ActionListener<EmploymentTravelDistanceToWorkDto>() {
                @Override
                public void added(EmploymentTravelDistanceToWorkDto travelDistanceToWork) {
                    ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto> travelDistanceToWorkHolder = new ActionableDtoRowHolder<>();
                    travelDistanceToWorkHolder.setEntity(travelDistanceToWork);

                    JFXButton removeBttn = Components.buttonRemove();
                    removeBttn.setOnMouseClicked(clickEvent -> travelDistanceToWorks.remove(travelDistanceToWorkHolder));
                    travelDistanceToWorkHolder.setButton(removeBttn);
                    travelDistanceToWorks.add(travelDistanceToWorkHolder);
                }

                @Override
                public void edited() {

                }
            });
            presenter.attachToView(getParentContainer());
        });

        // Same snapshot, identity match and rebuild pattern as the job title double-click, for
        // travel distances.
        tableTravelDistances.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown()) {
                if (event.getClickCount() == 2) {
                    tempTravelDistanceToWorks = new ArrayList<>();
                    tempTravelDistanceToWorks.addAll(travelDistanceToWorks);
                    ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto> selectedHolder = tableTravelDistances.getSelectionModel().getSelectedItem();
                    EmploymentTravelDistanceToWorkDto selectedItem = selectedHolder != null ? selectedHolder.getEntity() : null;
                    if (selectedItem != null) {
                        for (int i = 0; i < tempTravelDistanceToWorks.size(); i++) {
                            if (tempTravelDistanceToWorks.get(i).getEntity() == selectedItem) {
                                AddTravelDistanceToWorkPresenter presenter = new AddTravelDistanceToWorkPresenter();
                                presenter.setTravelDistanceToWork(tempTravelDistanceToWorks.get(i).getEntity());
                                presenter.setActionListener(new ActionListener<EmploymentTravelDistanceToWorkDto>() {
                                    @Override
                                    public void added(EmploymentTravelDistanceToWorkDto travelDistanceToWork) {

                                    }

                                    @Override
                                    public void edited() {
                                        travelDistanceToWorks.clear();
                                        travelDistanceToWorks.addAll(tempTravelDistanceToWorks);
                                    }
                                });
                                presenter.attachToView(getParentContainer());
                                break;
                            }
                        }
                    }
                }
            }
        });

        // Defaults to a new entry; a later setEmployment with a non-null DTO turns this off.
        newEntry = true;
        setFocus(typeOfEmploymentInput);
    }

    @Override
    public String getComponentReadableName() {
        // The readable name comes from the editEmploymentUC label key.
        return Lbl.forKey("editEmploymentUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing happens when validation of this presenter's fields fails; attachValues runs only
        // after it passes.
        if (validateFields(this)) {
            if (attachValues()) {
                // Chosen by newEntry rather than by whether employment is null, because
                // attachValues may already have created the DTO during an earlier failed save.
                if (newEntry) {
                    getActionListener().added(employment);
                } else {
                    getActionListener().edited();
                }
                // The popup closes only after a successful copy; on failure it stays open with the
                // entered data.
                closeView();
            } else {
                // Reached when no job title row exists, and also after a conversion error, which
                // first shows its own parse message.
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        }
    }

    /**
     * Call after initializePresenter; passing null keeps the form in new-entry mode, and any other
     * DTO is edited in place.
     */
    public void setEmployment(EmploymentDto employment) {
        this.employment = employment;
        newEntry = employment == null;
        updateFields();
    }

    /**
     * Loads the DTO into the inputs and appends its list entries to the table lists without
     * clearing them first.
     */
    private void updateFields() {
        // With no DTO there is nothing to load, and the save button keeps its label.
        if (employment != null) {
            if (employment.getTypeOfEmployment() != null) {
                typeOfEmployment = employment.getTypeOfEmployment();
                typeOfEmploymentInput.setText(typeOfEmployment.getName());
            }

            if (employment.getStarted() != null) {
                // Each stored Date goes to the date input as epoch milliseconds via its Instant;
                // null dates leave the input as it was.
                started.setValue(employment.getStarted().toInstant().toEpochMilli());
            }
            if (employment.getFinished() != null) {
                finished.setValue(employment.getFinished().toInstant().toEpochMilli());
            }
            if (employment.getActualFinish() != null) {
                actualFinish.setValue(employment.getActualFinish().toInstant().toEpochMilli());
            }
            // Set without a null check, so a null reason in the DTO is passed straight to the text
            // input.
            prematureFinishReason.setText(employment.getPrematureFinishReason());

            // Loaded entries are wrapped with ActionableDtoRowHolder.create, unlike new ones,
            // which get their row from addRowWithRemoveAction or a hand-built holder.
            if (employment.getGrossSalary() != null) {
                for (EmploymentGrossSalaryDto gs : employment.getGrossSalary()) {
                    employmentGrossSalaries.add(ActionableDtoRowHolder.create(gs));
                }
            }

            if (employment.getTimePerWeeks() != null) {
                for (EmploymentTimePerWeekDto etpw : employment.getTimePerWeeks()) {
                    employmentTimePerWeeks.add(ActionableDtoRowHolder.create(etpw));
                }
            }

            if (employment.getIncentives() != null) {
                for (EmploymentIncentiveDto ei : employment.getIncentives()) {
                    employmentIncentives.add(ActionableDtoRowHolder.create(ei));
                }
            }

            if (employment.getYearlyWorkingLeaves() != null) {
                for (EmploymentYearlyWorkingLeaveDto ywl : employment.getYearlyWorkingLeaves()) {
                    employmentYearlyWorkingLeaves.add(ActionableDtoRowHolder.create(ywl));
                }
            }

            if (employment.getTravelDistances() != null) {
                for (EmploymentTravelDistanceToWorkDto tdtw : employment.getTravelDistances()) {
                    travelDistanceToWorks.add(ActionableDtoRowHolder.create(tdtw));
                }
            }

            if (employment.getEmployeeJobTitles() != null) {
                for (EmployeeJobTitleDto jt : employment.getEmployeeJobTitles()) {
                    employeeJobTitles.add(ActionableDtoRowHolder.create(jt));
                }
            }

            privateCarLicencePlate.setText(employment.getPrivateCarLicencePlate());
            privateCarDetails.setText(employment.getPrivateCarDetails());

            // Relabels the save button with the saveUC key, marking an existing employment.
            edit.setText(Lbl.forKey("saveUC"));
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Copies the form into the DTO and returns true only when at least one job title row exists;
     * false means a parse error or no job title.
     */
    private Boolean attachValues() {
        // A new DTO gets empty job title and travel lists because the code below clears and
        // appends to them rather than replacing them.
        if (employment == null) {
            employment = new EmploymentDto();

            employment.setEmployeeJobTitles(new ArrayList<>());

            employment.setTravelDistances(new ArrayList<>());
        }

        // Any exception while converting dates or unwrapping rows shows the parse error and
        // returns false; fields already set before the failure stay on the DTO.
        try {
            employment.setTypeOfEmployment(typeOfEmployment);

            // The start date is converted without a null check, unlike the two finish dates below.
            employment.setStarted(DateTimeUtil.localDateToDate(started.getValue()));
            // Finish dates are converted only when present. Clearing one of them in the form
            // clears it in the DTO as well.
            if (finished.getValue() != null) {
                employment.setFinished(DateTimeUtil.localDateToDate(finished.getValue()));
            } else {
                employment.setFinished(null);
            }
            if (actualFinish.getValue() != null) {
                employment.setActualFinish(DateTimeUtil.localDateToDate(actualFinish.getValue()));
            } else {
                employment.setActualFinish(null);
            }
            employment.setPrematureFinishReason(prematureFinishReason.getText());

            // Each of these four lists on the DTO is replaced by the DTOs unwrapped from the
            // matching table rows.
            employment.setGrossSalary(ActionableDtoRowHolder.unwrapFromHolder(employmentGrossSalaries));
            employment.setTimePerWeeks(ActionableDtoRowHolder.unwrapFromHolder(employmentTimePerWeeks));
            employment.setIncentives(ActionableDtoRowHolder.unwrapFromHolder(employmentIncentives));
            employment.setYearlyWorkingLeaves(ActionableDtoRowHolder.unwrapFromHolder(employmentYearlyWorkingLeaves));
        } catch (Exception e) {
            Components.showSnackbarRed(Lbl.forKey("infoParseErrorUC"));
            return false;
        }

        // Set outside the try block, so the car details are stored before the job title check and
        // are kept even when it fails.
        employment.setPrivateCarLicencePlate(privateCarLicencePlate.getText());
        employment.setPrivateCarDetails(privateCarDetails.getText());

        // At least one job title is required: with zero rows the method returns false and
        // editClicked shows the required-data message; with two rows both DTOs are copied in table
        // order.
        if (employeeJobTitles != null && employeeJobTitles.size() > 0) {
            employment.getEmployeeJobTitles().clear();
            for (ActionableDtoRowHolder<EmployeeJobTitleDto> holder : employeeJobTitles) {
                employment.getEmployeeJobTitles().add(holder.getEntity());
            }

            // Travel distances are copied only on this branch, so they reach the DTO only when the
            // job title check passes.
            employment.getTravelDistances().clear();
            for (ActionableDtoRowHolder<EmploymentTravelDistanceToWorkDto> travelDistanceToWorkHolder : travelDistanceToWorks) {
                employment.getTravelDistances().add(travelDistanceToWorkHolder.getEntity());
            }
            return true;
        }

        return false;
    }

    /**
     * Must run after initializePresenter, since that method would otherwise reinstall the handlers
     * removed here.
     */
    public void disableEdit() {
        jobTitlesContainer.getChildren().remove(addJobTitleBtn);
        // Replaces the click handler set in initializePresenter.
        typeOfEmploymentInput.getTextField().setOnMouseReleased(event -> {
            // Clicks no longer open the type of employment selection.
        });
        typeOfEmploymentInput.setEditable(false);
        started.setEditable(false);
        finished.setEditable(false);
        actualFinish.setEditable(false);
        prematureFinishReason.setEditable(false);

        privateCarLicencePlate.setEditable(false);
        privateCarDetails.setEditable(false);
        salaryContainer.getChildren().remove(addGrossSalaryBtn);
        timePerWeekContainer.getChildren().remove(addTimePerWeekBtn);
        incentiveContainer.getChildren().remove(addIncentiveBtn);
        workingLeaveContainer.getChildren().remove(addWorkingLeaveBtn);
        travelDistanceContainer.getChildren().remove(addTravelDistanceBtn);
        // Removing these handlers stops double-clicks from opening the job title and travel edit
        // dialogs.
        tableEmployeeJobTitles.setOnMousePressed(null);
        tableTravelDistances.setOnMousePressed(null);

        // With the save button gone, editClicked can no longer be triggered from this popup.
        container.getActionButtons().remove(edit);
    }
}
