/*
 * Runs a two-tab popup that creates one work-time entry per selected employee, all on the same
 * date. On the first tab the user sets a date and time range, and the duration text box and the
 * range's end time are kept in step with each other through listeners. `nextTab` checks that input
 * and stores the duration in `durationHours` and `durationMillis`. On the second tab,
 * `selectEmployees` adds a table row per newly chosen employee, prefilled from those values, and
 * rows can get partial absences singly or in bulk. `editClicked` turns the rows into
 * `WorkTimeDto`s via `attachValues`, checks them for conflicts and saves them in one call only
 * when none are reported.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.createbulkworktime;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextField;
import com.jfoenix.controls.JFXTimePicker;

import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.WorkTimeHolder;
import solutions.lunalabs.blagajna.base.employees.worktimes.WorktimeConflictHelper;
import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.editpartialabsence.EditPartialAbsencePresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.partialabsences.PartialAbsencesPresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkTimeValidity;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateBulkWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.abstraction.ICustomFieldsHolder;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeRangeInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.NumberFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * A popup presenter: `getContainer` hands out the `PopupContainer`, and the buttons shown in its
 * action bar are swapped as the user moves between tabs.
 */
public class CreateBulkWorkTimePresenter extends CloseablePresenter {

    @FXML private PopupContainer container;
    @FXML private TabPane tabPane;
    @FXML private Tab tabStartTime, tabEmployees;
    @FXML private HorizontalTextInput durationBox;
    @FXML private HorizontalTimeRangeInput workingTime;
    @FXML private Label dateLbl;
    @FXML private TableView<WorkTimeHolder> tableWorkTimes;
    @FXML private TableColumn<WorkTimeHolder, String> colName;
    @FXML private TableColumn<WorkTimeHolder, JFXTimePicker> colStartTime;
    @FXML private TableColumn<WorkTimeHolder, JFXTextField> colDuration;
    @FXML private TableColumn<WorkTimeHolder, JFXTextField> colKilometers;
    @FXML private TableColumn<WorkTimeHolder, JFXButton> colEditPartialAbsences, colRemove;
    @FXML private JFXButton closeBttn, previousTabBttn, nextTabBttn, editBttn;

    /**
     * Backing list of the table. Rows are added by `selectEmployees` and removed by each row's own
     * remove button, and `attachValues` reads every row.
     */
    private ObservableList<WorkTimeHolder> workTimes;
    /**
     * Rebuilt from scratch by each `attachValues` call. The same list is sent first to the
     * validity check and then to the save.
     */
    private List<WorkTimeDto> finalWorkTimes;

    /**
     * Last duration taken from the time range (`setDuration`) or from the text box (`nextTab`).
     * `updateFinishTime` compares against it so that text written by `setDuration` does not move
     * the end time again.
     */
    private long durationMillis = 0L;
    /**
     * Used as the starting duration text of every row added in `selectEmployees`.
     */
    private double durationHours = 0D;
    /**
     * Stays empty until the asynchronous load returns at least one field. Rows created before then
     * get no custom field cells.
     */
    private List<ObjectCustomFieldDto> objectCustomFields = new ArrayList();

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {

        finalWorkTimes = new ArrayList<>();

        // Initialize converter for time range control
        workingTime.setConverter();

        // Starts the range at the current moment, so the first tab opens with a start time already
        // filled in.
        workingTime.setValueFrom(System.currentTimeMillis());

        // Setup duration format
        FormattingUtil.numericDecimalFormatter(durationBox);

        // The name column is computed from the row's employee. The other columns use
        // `PropertyValueFactory`, which looks up getters by these property names on
        // `WorkTimeHolder`, so the cells show the row's own controls.
        colName.setCellValueFactory(param -> new SimpleStringProperty(StringUtils.getPersonName(param.getValue().getEmployee())));
        colStartTime.setCellValueFactory(new PropertyValueFactory<>("startTime"));
        colDuration.setCellValueFactory(new PropertyValueFactory<>("duration"));
        colKilometers.setCellValueFactory(new PropertyValueFactory<>("kilometers"));
        colEditPartialAbsences.setCellValueFactory(new PropertyValueFactory<>("editPartAbsBtn"));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("removeBtn"));

        // Remove the following columns from the table, till they're enabled by custom fields action
        tableWorkTimes.getColumns().remove(colEditPartialAbsences);
        // These two columns are appended again in `setupCustomFields` after any custom columns are
        // inserted, which keeps them at the end of the table. On a failed load they are appended
        // without custom columns.
        tableWorkTimes.getColumns().remove(colRemove);

        // The first tab shows only close and next. `nextTab` and `previousTab` add and remove the
        // other buttons.
        container.getActionButtons().clear();
        container.getActionButtons().add(closeBttn);
        container.getActionButtons().add(nextTabBttn);

        workTimes = FXCollections.observableArrayList();
        tableWorkTimes.setItems(workTimes);

        // Asynchronous: initialization carries on before the custom fields arrive.
        setupCustomFields();

        setFocus(workingTime.getTimeFrom());

        // A change to either end of the range recomputes the duration text. The checkbox action is
        // ignored.
        workingTime.setTimeRangeListener(new HorizontalTimeRangeInput.TimeRangeListener() {
            @Override
            public void timeFromAction() {
                setDuration();
            }

            @Override
            public void timeToAction() {
                setDuration();
            }

            @Override
            public void checkBoxAction() {

            }
        });

        // duration listener change
        durationBox.getTextField().textProperty().addListener((observable, oldValue, newValue) -> updateFinishTime());
    }

    /**
     * Called on every text change of `durationBox`, including the text that `setDuration` writes.
     * It parses the text as hours, converts it to milliseconds and, when the result differs from
     * the stored `durationMillis`, moves the end to start plus that duration. For example, if 7.5
     * becomes 27,000,000 ms, a start of 08:00 gives an end of 15:30. The local variable shadows
     * the field, and the field is not updated here.
     */
    private void updateFinishTime() {
        if (workingTime.getValueFrom() == null) return;

        try {
            long durationMillis = DateTimeUtil.hoursToMillis(FormattingUtil.fromStringToDouble2(durationBox.getText()));
            // A start year with more than four digits is refused before any end time is set.
            if (String.valueOf(workingTime.getValueFrom().getYear()).length() > 4) {
                Components.showSnackbarRed(Lbl.forKey("durationTooLong"));
                return;
            }
            if (this.durationMillis != durationMillis) {
                workingTime.setValueTo(workingTime.getValueInMillisFrom() + durationMillis);
            }
        } catch (ParseException e) {
            // Text that does not parse leaves the end time unchanged and only shows an error.
            Components.showSnackbarRed(Lbl.forKey("inputError"));
        }
    }

    /**
     * Loads the custom field definitions of the work-time group. On success with at least one
     * field, it keeps them and adds editable columns for them. In both the success and failure
     * cases it then appends the partial-absence and remove columns.
     */
    private void setupCustomFields() {

        GetObjectCustomFields getCustomFields = new GetObjectCustomFields(CustomFieldGroup.WORK_TIMES);

        getCustomFields.setOnFailed(event -> {
            // try to add part.abs and remove columns
            tableWorkTimes.getColumns().add(colEditPartialAbsences);
            tableWorkTimes.getColumns().add(colRemove);
        });

        getCustomFields.asyncWithHandler(event -> {

            // Shadows the field. The field is assigned only when the list is non-empty, so an
            // empty result leaves the initial empty list in place.
            List<ObjectCustomFieldDto> objectCustomFields = getCustomFields.getValue().getObjectCustomFields();

            if (objectCustomFields.size() > 0) {
                this.objectCustomFields = objectCustomFields;
                // The double cast is needed because `TableView<WorkTimeHolder>` cannot be assigned
                // to `TableView<ICustomFieldsHolder>` directly, as generic types are invariant.
                CustomFieldUtil.createEditableCustomColumns(objectCustomFields,
                        (TableView<ICustomFieldsHolder>) (TableView) tableWorkTimes, 6);
            }

            tableWorkTimes.getColumns().add(colEditPartialAbsences);
            tableWorkTimes.getColumns().add(colRemove);
        });
    }

    /**
     * Needs both ends of the range. If the start is after the end, it clears the duration text and
     * warns. Otherwise it stores the span in milliseconds and hours and writes the formatted hours
     * into `durationBox`. If that text parses back to a different value, the listener then moves
     * the end time to match it.
     */
    private void setDuration() {
        if (workingTime.getValueFrom() == null || workingTime.getValueTo() == null) return;

        // Only a start strictly after the end is refused. Equal ends give a zero duration.
        if (workingTime.getValueFrom().isAfter(workingTime.getValueTo())) {
            durationBox.setText("");
            Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
            return;
        }

        durationMillis = workingTime.getValueInMillis();
        durationHours = DateTimeUtil.millisToHours(durationMillis);

        durationBox.setText(NumberFormatting.fromDoubleToStringLimitDecimals(durationHours));
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addWorkTimeUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Returns false at once when there are no rows. Otherwise it builds one `WorkTimeDto` per row
     * and goes through all rows even after an error, so that every bad field gets marked. It
     * returns false if any start time or duration failed, which leaves `finalWorkTimes` holding
     * the incomplete DTOs, though the caller then stops.
     */
    private Boolean attachValues() {
        boolean error = false;
        this.finalWorkTimes.clear();

        // Make sure that the list is not empty
        if (workTimes.size() <= 0) {
            Components.showSnackbar(Lbl.forKey("infoSelectAnEmployee"));
            return false;
        }

        for (WorkTimeHolder wth : workTimes) {
            WorkTimeDto workTime = new WorkTimeDto();

            workTime.setDate(DateTimeUtil.localDateToMillis(workingTime.getDateFrom().getValue()));
            workTime.setEmployee(Dozer.mapExpand(wth.getEmployee()));

            try {

                // The start is the chosen date plus the row's picker time, for example the date's
                // millis plus 08:30 worth of millis. Any exception here marks the picker and
                // leaves the start null.
                long start = DateTimeUtil.localDateToMillis(workingTime.getDateFrom().getValue());
                start += DateTimeUtil.localTimeToMillis(wth.getStartTime().getValue());

                // Try to create the date from picker values
                workTime.setStartTime(start);
                // The contains checks keep at most one "redborder" entry, so a single remove
                // clears the mark once the value is valid.
                if (wth.getStartTime().getStyleClass().contains("redborder")) wth.getStartTime().getStyleClass().remove("redborder");
            } catch (Exception e) { // On exception set the start time to null
                if (!wth.getStartTime().getStyleClass().contains("redborder")) wth.getStartTime().getStyleClass().add("redborder");
                error = true;
                workTime.setStartTime(null);
            }

            // Try to finalize the work time
            Long duration;
            try {
                duration = DateTimeUtil.hoursToMillis(FormattingUtil.fromStringToDouble2(wth.getDuration().getText()));
                if (wth.getDuration().getStyleClass().contains("redborder")) wth.getDuration().getStyleClass().remove("redborder");
            } catch (Exception e) {
                duration = null; // On exception set the duration to null
                if (!wth.getDuration().getStyleClass().contains("redborder")) wth.getDuration().getStyleClass().add("redborder");
                error = true;
            }

            // Set end time if start and duration are set
            if (workTime.getStartTime() != null && duration != null) {
                // The end time is set only when both the start and the duration parsed. Otherwise
                // it stays unset next to the null value.
                workTime.setEndTime(workTime.getStartTime() + duration);
            }

            workTime.setDuration(duration);
            // Kilometers use a non-throwing parse and never set the error flag.
            workTime.setKilometers(DecimalUtil.getBigDecimalNoThrow(wth.getKilometers().getText()));

            workTime.setPartialAbsences(wth.getPartialAbsences());

            // Attach custom field values from the holder to the work time
            CustomFieldUtil.attachCustomFieldsToEntity(wth.getCustomFieldNodes(), workTime);

            finalWorkTimes.add(workTime);
        }
        if (error) {
            Components.showSnackbarRed(Lbl.forKey("infoInvalidInputs"));
            return false;
        }

        return true;

    }

    /**
     * Stops early if the form validation or `attachValues` fails. The conflict check runs
     * asynchronously. When the result has no conflicts (null or empty), all entries are saved in
     * one request and the popup closes. Otherwise nothing is saved and the conflicts are shown in
     * a prompt with only an OK button.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (!validateFields(this)) return;
        if (!attachValues()) return;

        CheckWorkTimeValidity check = new CheckWorkTimeValidity(finalWorkTimes);
        check.asyncWithHandler(event -> {
            if (!(check.getValue().getWorkTimeConflicts() != null && check.getValue().getWorkTimeConflicts().size() > 0)) {

                new CreateBulkWorkTime(finalWorkTimes).asyncWithHandler(done -> {
                    Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));

                    closeView();
                });
            } else {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                presenter.setTitle(Lbl.forKey("conflictUC"));
                presenter.setYesButtonText(Lbl.forKey("okUC"));
                presenter.setContent("");
                presenter.removeNoButton();
                presenter.insertComponent(WorktimeConflictHelper.generateComponent(check.getValue().getWorkTimeConflicts()));
                presenter.attachToView(container);
            }
        });
    }


    /**
     * Opens a multi-select, group-capable employee picker with the employees already in the table
     * preselected. Its `selectedMulti` callback adds rows only for employees not yet in the table.
     * The single-select callback is left empty.
     */
    public void selectEmployees(ActionEvent actionEvent) {

        // Used if already added some employees
        List<EmployeeSimpleDto> selectedEmployees = new ArrayList<>();
        if (workTimes != null && workTimes.size() > 0) {
            for (WorkTimeHolder wth : workTimes) {
                selectedEmployees.add(wth.getEmployee());
            }
        }

        SelectEmployeePresenter selectPresenter = new SelectEmployeePresenter();
        selectPresenter.enableMultiselect();
        selectPresenter.allowGroupSelect();
        selectPresenter.setSelectedEmployees(selectedEmployees);
        selectPresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
            @Override
            public void selected(EmployeeSimpleDto employee) {

            }

            @Override
            public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                // Remove all that are already added
                if (workTimes != null && workTimes.size() > 0) {
                    for (WorkTimeHolder workTime : workTimes) {
                        // Compares by GUID and removes matches from the picker's list itself, so
                        // choosing an employee again does not add a second row.
                        employees.removeIf(employee -> ObjectUtils.sameGuids(employee, workTime.getEmployee()));
                    }
                }

                for (EmployeeSimpleDto employee : employees) {
                    WorkTimeHolder holder = new WorkTimeHolder();

                    holder.setEmployee(employee);

                    JFXTimePicker startTp = new JFXTimePicker();
                    startTp.set24HourView(true);
                    // Every new row starts at the time-from of the first tab, and the time can
                    // then be edited per row.
                    startTp.setValue(workingTime.getTimeFrom().getValue());
                    holder.setStartTime(startTp);

                    JFXTextField durationTf = new JFXTextField();
                    FormattingUtil.numericDecimalFormatter(durationTf);
                    // Uses `durationHours` as `nextTab` last stored it, not the current text of
                    // `durationBox`.
                    durationTf.setText(FormattingUtil.fromDoubleToString2(durationHours));
                    holder.setDuration(durationTf);

                    JFXTextField kilometers = new JFXTextField();
                    FormattingUtil.numericDecimalFormatter(kilometers);
                    // The default is twice the employee's current kilometers, for example 12.5
                    // gives 25, or 0 when that value is null.
                    kilometers.setText(FormattingUtil.fromNumberToStringNoThrow(employee.getCurrentKilometers() != null ? employee.getCurrentKilometers().floatValue() * 2.0F : 0.0F));
                    holder.setKilometers(kilometers);

                    // Create custom field nodes
                    holder.setCustomFieldNodes(new ArrayList<>());
                    // Uses `objectCustomFields` as it stands right now, so the cells match the
                    // columns already added to the table.
                    CustomFieldUtil.createEditableCustomCells(objectCustomFields, holder.getCustomFieldNodes(), tableWorkTimes, 6, true);

                    JFXButton editPartAbsBttn = Components.buttonPartialAbsence();
                    editPartAbsBttn.setOnMouseClicked(event -> openPartialAbsences(holder));
                    holder.setEditPartAbsBtn(editPartAbsBttn);
                    JFXButton removeBttn = Components.buttonRemove();
                    // Removing the holder from `workTimes` also removes its row, because the table
                    // is bound to this list.
                    removeBttn.setOnMouseClicked(event -> workTimes.remove(holder));
                    holder.setRemoveBtn(removeBttn);

                    workTimes.add(holder);
                }

            }
        });
        selectPresenter.attachToView(container);
    }

    /**
     * Refuses when there are no rows. It opens the partial-absence editor in bulk mode, with a
     * template starting on the chosen date. On `added`, every row present at that moment gets its
     * own copy, so a later per-row edit changes only that row. `edited` is ignored.
     */
    public void addPartialAbsences(ActionEvent actionEvent) {
        if (this.workTimes.size() < 1) {
            Components.showSnackbar(Lbl.forKey("firstAddEmployees"));
            return;
        }

        PartialAbsenceSimpleDto templateAbsence = new PartialAbsenceSimpleDto();
        templateAbsence.setStart(DateTimeUtil.localDateToMillis(workingTime.getDateFrom().getValue()));

        EditPartialAbsencePresenter presenter = new EditPartialAbsencePresenter();
        presenter.setForBulk();
        presenter.setPartialAbsence(templateAbsence, true);
        presenter.setActionListener(new ActionListener<PartialAbsenceSimpleDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(PartialAbsenceSimpleDto amended) {
                for (WorkTimeHolder holder : CreateBulkWorkTimePresenter.this.workTimes) {

                    PartialAbsenceSimpleDto simpleDto = new PartialAbsenceSimpleDto();
                    simpleDto.setStart(amended.getStart());
                    simpleDto.setFinish(amended.getFinish());
                    simpleDto.setDuration(amended.getDuration());
                    simpleDto.setPartialAbsenceType(amended.getPartialAbsenceType());

                    // Create Partial absences list if it is null
                    if (holder.getPartialAbsences() == null) holder.setPartialAbsences(new ArrayList<>());

                    // Add to the list
                    holder.getPartialAbsences().add(simpleDto);
                }
            }
        });
        presenter.attachToView(container);
    }

    /**
     * Opens the per-row absence list for the chosen employee and day. The listener replaces the
     * holder's list with the editor's result.
     */
    private void openPartialAbsences(WorkTimeHolder holder) {
        PartialAbsencesPresenter presenter = new PartialAbsencesPresenter();
        presenter.setPartialAbsences(holder.getEmployee(), workingTime.getValueInMillisFrom(), holder.getPartialAbsences());
        presenter.setResulListener(holder::setPartialAbsences);
        presenter.attachToView(container);
    }

    /**
     * From the employee tab it goes back to the first tab, restores the next button, hides
     * previous and save, and swaps which tab is disabled.
     */
    public void previousTab(ActionEvent actionEvent) {
        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();

        if (selectionModel.getSelectedIndex() == 1) {
            selectionModel.select(0);
            container.getActionButtons().add(nextTabBttn);
            container.getActionButtons().remove(previousTabBttn);
            container.getActionButtons().remove(editBttn);
            tabEmployees.setDisable(true);
            tabStartTime.setDisable(false);
        } else if (selectionModel.getSelectedIndex() == 1) {
            selectionModel.select(0);
            container.getActionButtons().remove(previousTabBttn);
            tabStartTime.setDisable(false);
        }
    }

    /**
     * Validates the form and the years before moving on. Years must have exactly four digits, and
     * the year numbers may differ by at most 20, so 2020 to 2041 is refused. On the first tab it
     * also requires a date and a duration, then parses the duration, which becomes the default for
     * new rows.
     */
    public void nextTab(ActionEvent actionEvent) {
        if (!validateFields(this)) return;

        int startYear = workingTime.getDateFrom().getValue().getYear();
        // With no end date, the start year is used for both, which gives a difference of 0.
        int finishYear = workingTime.getDateTo() != null ? workingTime.getDateTo().getValue().getYear() : workingTime.getDateFrom().getValue().getYear();
        if (String.valueOf(startYear).length() != 4 || String.valueOf(finishYear).length() != 4) {
            Components.showSnackbarRed(Lbl.forKey("infoYearMustBeFourDigits"));
            return;
        }
        if (finishYear - startYear > 20 || (finishYear - startYear == 20 ? workingTime.getDateTo().getValue().isBefore(workingTime.getDateFrom().getValue()) : false)) {
            Components.showSnackbarRed(Lbl.forKey("infoMax20YearsDifference"));
            return;
        }

        SingleSelectionModel<Tab> selectionModel = tabPane.getSelectionModel();

        if (selectionModel.getSelectedIndex() == 0) {
            if (workingTime.getDateFrom().getValue() == null || workingTime.getDateFrom().getValue() == null || StringUtils.empty(durationBox.getText())) {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            } else {

                try {
                    // Both fields are overwritten from the text, which may differ from the value
                    // last derived from the time range.
                    durationHours = FormattingUtil.fromStringToDouble2(durationBox.getText());
                    durationMillis = DateTimeUtil.hoursToMillis(durationHours);
                } catch (Exception e) {
                    Components.showSnackbarRed(Lbl.forKey("inputError"));
                    return;
                }

                dateLbl.setText(Lbl.forKey("forDate") + ": " + DateTimeUtil.formatDate(DateTimeUtil.localDateToMillis(workingTime.getDateFrom().getValue())));

                // Moves to the employee tab, replaces next with previous and save, and locks the
                // first tab so it can only be left through the previous button.
                selectionModel.select(1);
                container.getActionButtons().remove(nextTabBttn);
                container.getActionButtons().add(previousTabBttn);
                container.getActionButtons().add(editBttn);
                tabStartTime.setDisable(true);
                tabEmployees.setDisable(false);

            }
        } else if (selectionModel.getSelectedIndex() == 1) {
            // Already on the employee tab: it refreshes the date label and makes sure the save
            // button is shown.
            dateLbl.setText(Lbl.forKey("forDate") + ": " + DateTimeUtil.formatDate(DateTimeUtil.localDateToMillis(workingTime.getDateFrom().getValue())));

            selectionModel.select(1);
            container.getActionButtons().remove(nextTabBttn);
            container.getActionButtons().add(editBttn);
            tabEmployees.setDisable(false);
        }
    }
}
