/*
 * Shows one work time record read-only, together with its employee, partial absences, revision
 * history and custom fields. initializePresenter must run first: it sets up the table cells and
 * the sorted lists behind both tables, wires the container buttons and starts an async fetch of
 * custom fields that adds extra revision columns. setWorkTime then stores the id and fetches the
 * record asynchronously. The response handler keeps the work time, employee and revisions in
 * fields, and updateFields pushes them into the labels and tables. Editing opens another presenter
 * whose edited callback re-fetches, and removal asks for a reason and redraws from the removal
 * response.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.worktimeoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.workleaves.vacationapplicationoverview.VacationApplicationOverviewPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.EditWorkTimePresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWorkTime;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.overview.entercomment.EnterCommentPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.address.AddressSimpleDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeRevisionDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationResultSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.SimpleCustomFieldUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Controller for the FXML view: the injected fields below are its widgets, and the plain fields
 * after them hold the last loaded record.
 */
public class WorkTimeOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<?> container;
    @FXML
    private LabelDisplay km;
    @FXML
    private LabelDisplay status;
    @FXML
    private LabelDisplay inputType;
    @FXML
    private LabelDisplay inputTypeExtra;

    @FXML
    private LabelDisplay identification;
    @FXML
    private LabelDisplay employeeName;
    @FXML
    private AddressSimpleDisplay address;
    @FXML
    private LabelDisplay jobTitle;

    @FXML
    private LabelDisplay date;
    @FXML
    private LabelDisplay ptArrival; // Planned
    @FXML
    private LabelDisplay wtStart; // WorkTime
    @FXML
    private LabelDisplay ptDeparture; // Planned
    @FXML
    private LabelDisplay wtEnd; // WorkTime
    @FXML
    private LabelDisplay aptStart; // Actual Planned
    @FXML
    private LabelDisplay aptEnd;
    @FXML
    private LabelDisplay duration;

    @FXML
    private LabelDisplay workTimePlanSource;
    @FXML
    private LabelDisplay workTimePlanStart;
    @FXML
    private LabelDisplay workTimePlanEnd;

    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;

    @FXML
    private LabelDisplay comment;

    @FXML
    private HorizontalTextDtoInput applicationResult;

    @FXML
    private TableView<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> tablePartialAbsences;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colPAType;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, Date> colPAStartTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, Date> colPAFinishTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colPADuration;

    @FXML
    private VBox revisionsContainer;
    @FXML
    private TableView<ActionableDtoRowHolder<WorkTimeRevisionDto>> tableRevisions;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, ZonedDateTime> colTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> colChangedBy;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> colDevice;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> colLocation;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, Date> colUserDefinedArrivalTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, Date> colUserDefinedDepartureTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, Date> colStartTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, Date> colEndTime;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> colDuration;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> colKm;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> colStatus;
    @FXML
    private TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, Label> colReason;

    /**
     * Taken out of the container's top buttons by updateFields once the record has the DELETED
     * type.
     */
    @FXML
    public JFXButton deleteButton;

    /**
     * Id of the record on display, set by setWorkTime and read by refresh; while it is null,
     * refresh does nothing.
     */
    private UUID guid;

    /**
     * These three are overwritten together by the GetWorkTime handler in refresh and by the
     * RemoveWorkTime handler, and updateFields reads only from them.
     */
    private WorkTimeSimpleDto workTime;
    private EmployeeSimpleDto employee;
    private List<WorkTimeRevisionDto> revisionDtos;
    /**
     * Backing lists for the two tables; they are created in initializePresenter, so
     * refreshPartialAbsences and refreshRevisions need that method to have run.
     */
    private ObservableList<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> absences;
    private FilteredList<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> absencesFilteredData;
    private ObservableList<ActionableDtoRowHolder<WorkTimeRevisionDto>> revisions;
    private FilteredList<ActionableDtoRowHolder<WorkTimeRevisionDto>> revisionsFilteredData;

    /**
     * Checked at click time by the result field's mouse handler and kept in step with the field's
     * clickability by setResultOpenable.
     */
    boolean isResultOpenable = true;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        //fix comment text box for reading
        FormattingUtil.wrapLabeled(this.comment.getData(), true, 2000);

        // Reads workTime when the click happens, not when the handler is set up, so it opens the
        // result of whichever record is currently loaded; it does nothing if that record has no
        // result or opening is turned off.
        applicationResult.getTextField().setOnMouseReleased(e -> {
            VacationApplicationResultSimpleDto res = workTime.getVacationApplicationResult();
            if (res != null && isResultOpenable) {
                VacationApplicationOverviewPresenter applicationPresenter = new VacationApplicationOverviewPresenter();
                applicationPresenter.setVacationApplication(res.getVacationApplicationId());
                applicationPresenter.attachToView(container);
            }
        });
        applicationResult.setClickable(true);

        // Concatenating with an empty string turns the absence type's name into the String this
        // column expects.
        this.colPAType.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getPartialAbsenceType().getName() + ""));

        // One callback instance formats both absence time columns with the same day-month-year and
        // 24-hour pattern.
        DateColumnCallback<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm:ss");
        colPAStartTime.setCellFactory(dateColumnCallback);
        colPAStartTime.setCellValueFactory(param -> {
            // The start is an epoch-millisecond Long; a null start returns no value, which leaves
            // the cell empty instead of building a Date from nothing.
            Long time = param.getValue().getEntity().getStart();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        colPAFinishTime.setCellFactory(dateColumnCallback);
        colPAFinishTime.setCellValueFactory(param -> {
            Long time = param.getValue().getEntity().getFinish();
            if (time != null) {
                return new ReadOnlyObjectWrapper(new Date(time));
            }
            return null;
        });
        this.colPADuration.setCellValueFactory(cellData -> new SimpleStringProperty(StringUtils.getHoursAndMinutes(cellData.getValue().getEntity().getDuration())));

        this.absences = FXCollections.observableArrayList();

        // The predicate accepts every row, so the filtered list mirrors absences; clearing or
        // adding to absences shows up in the table through this chain.
        this.absencesFilteredData = new FilteredList<>(absences, p -> true);

        // Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> sortedData = new SortedList<>(absencesFilteredData);

        // Bind the SortedList comparator to the TableView comparator.
        sortedData.comparatorProperty().bind(tablePartialAbsences.comparatorProperty());

        // The table shows the sorted view, so sorting by header reorders only that view, and the
        // absences list keeps its insertion order.
        this.tablePartialAbsences.setItems(sortedData);


        ZonedDateTimeColumnCallback<ActionableDtoRowHolder<WorkTimeRevisionDto>> dateTimeColumnCallback = new ZonedDateTimeColumnCallback<>("dd. MM. yyyy HH:mm:ss");
        colTime.setCellFactory(dateTimeColumnCallback);
        // The revision's update time is already a ZonedDateTime, so it needs the zoned callback
        // rather than the Date callback used for the other time columns.
        colTime.setCellValueFactory(param -> new ReadOnlyObjectWrapper(param.getValue().getEntity().getUpdatedAt()));

        this.colChangedBy.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getChangedByUserString()));
        this.colDevice.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getChangedByDeviceName()));
        this.colLocation.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getEntity().getChangedOnLocation()));

        DateColumnCallback<ActionableDtoRowHolder<WorkTimeRevisionDto>> cb = new DateColumnCallback<>("dd. MM. yyyy HH:mm:ss");
        colUserDefinedArrivalTime.setCellFactory(cb);
        // If the getter returns a null Long, unboxing it for new Date(long) throws; the catch
        // turns that into no value, so the cell stays empty. The three columns below use the same
        // pattern.
        colUserDefinedArrivalTime.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getUserDefinedArrivalTime()));
            } catch (Exception e) {
                return null;
            }
        });
        colUserDefinedDepartureTime.setCellFactory(cb);
        colUserDefinedDepartureTime.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getUserDefinedDepartureTime()));
            } catch (Exception e) {
                return null;
            }
        });
        colStartTime.setCellFactory(cb);
        colStartTime.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getStartTime()));
            } catch (Exception e) {
                return null;
            }
        });
        colEndTime.setCellFactory(cb);
        colEndTime.setCellValueFactory(param -> {
            try {
                return new ReadOnlyObjectWrapper<>(new Date(param.getValue().getEntity().getEndTime()));
            } catch (Exception e) {
                return null;
            }
        });


        // Passes the revision's millisecond duration to DateTimeUtil with 2 as the second
        // argument, and concatenation turns the returned number into text.
        this.colDuration.setCellValueFactory(cellData -> new SimpleStringProperty(DateTimeUtil.millisToHoursRounded(cellData.getValue().getEntity().getDuration(), 2) + ""));

        // A null kilometre value shows as an empty cell, not the text "null" that plain
        // concatenation would give.
        this.colKm.setCellValueFactory(cellData -> new SimpleStringProperty((cellData.getValue().getEntity().getKilometers() != null) ? cellData.getValue().getEntity().getKilometers() + "" : ""));

        this.colStatus.setCellValueFactory(cellData -> new SimpleStringProperty(StringConvert.fromWorkTimeType(cellData.getValue().getEntity().getWorkTimeType())));

        // Looks up a longDescLabel property on each row holder; refreshRevisions fills it with a
        // Label holding the translated reason for change.
        this.colReason.setCellValueFactory(new PropertyValueFactory<>("longDescLabel"));

        GroupSettingsHelper gsh = new GroupSettingsHelper();
        // When the group setting turns off revision history, the container's children are removed
        // and the section shows nothing, though the revisions list below is still filled on each
        // refresh.
        if (!gsh.getAvtViewRevisionHistory()) {
            revisionsContainer.getChildren().clear();
        }

        this.revisions = FXCollections.observableArrayList();

        this.revisionsFilteredData = new FilteredList<>(revisions, p -> true);

        // Wrap the FilteredList in a SortedList.
        SortedList<ActionableDtoRowHolder<WorkTimeRevisionDto>> sortedData2 = new SortedList<>(revisionsFilteredData);

        // Bind the SortedList comparator to the TableView comparator.
        sortedData2.comparatorProperty().bind(tableRevisions.comparatorProperty());

        this.tableRevisions.setItems(sortedData2);

        // The edit button stays hidden until updateFields knows the work time type; its handler is
        // attached once here, so updateFields only has to add or remove the button.
        container.getCloseBtn().setOnAction(this::closeView);
        container.removeEditBtn();
        container.getEditBtn().setOnAction(this::editWorkTime);

        // Emptied before setupCustomFields runs; updateFields clears and refills it each time a
        // record arrives.
        customFieldsContainer.getChildren().clear();

        // This fetch is async and separate from the record fetch, so the custom revision columns
        // may appear before or after the rows are loaded.
        setupCustomFields();

        setFocus(container.getCloseBtn());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workTimeUC");
    }

    /**
     * refresh returns at once; the labels and tables change only when the GetWorkTime response
     * arrives, and its handler uses the lists created in initializePresenter.
     */
    public void setWorkTime(UUID guid) {
        this.guid = guid;
        refresh();
    }

    private void setupCustomFields() {
        GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.WORK_TIMES);
        // The handler reads the result from the request object itself once the async call
        // finishes; an empty field list adds no columns.
        getCustomFields.asyncWithHandler(event -> {
            List<CustomFieldDto> customFields = getCustomFields.getValue().getCustomFields();
            if (customFields.size() > 0) {
                createCustomColumns(customFields);
            }
        });
    }

    /**
     * Adds one non-sortable text column to the revision table for each custom field whose
     * showOnList is true; other fields get no column.
     */
    private void createCustomColumns(List<CustomFieldDto> customFields) {
        for (CustomFieldDto field : customFields) {
            if (BooleanUtils.isTrue(field.getShowOnList())) {
                TableColumn<ActionableDtoRowHolder<WorkTimeRevisionDto>, String> column = new TableColumn<>();
                column.setSortable(false);
                column.setMinWidth(50);
                column.getStyleClass().add(SimpleCustomFieldUtil.alignText(field));
                column.setText(field.getName());
                // For each row, the revision's custom field values are mapped by Dozer into
                // ObjectCustomFieldDto objects (or left null if the revision has none), and
                // CustomFieldUtil.updateCell builds the cell text for this column's field from
                // them.
                column.setCellValueFactory(cellData -> {
                    List<ObjectCustomFieldDto> objectCustomFields = null;
                    if (cellData.getValue().getEntity().getObjectCustomFields() != null) {
                        objectCustomFields = cellData.getValue().getEntity().getObjectCustomFields().stream()
                                .map(n -> Dozer.mapIt(n, ObjectCustomFieldDto.class))
                                .collect(Collectors.toList());
                    }
                    return new SimpleStringProperty(CustomFieldUtil.updateCell(objectCustomFields, field));
                });
                // Inserts before whatever column is last at that moment. With n columns and fields
                // A then B, A goes to index n-1, then B goes to index n, giving the order A, B,
                // then the original last column.
                this.tableRevisions.getColumns().add(this.tableRevisions.getColumns().size() - 1, column);
            }
        }
    }

    /**
     * Fetches the record by id asynchronously; the handler replaces all three state fields from
     * the response before it redraws, so labels and tables always come from one response.
     */
    private void refresh() {
        if (guid != null) {
            GetWorkTime get = new GetWorkTime(guid.toString());
            get.asyncWithHandler(event -> {
                this.workTime = get.getValue().getWorkTimeSimpleDto();
                this.employee = get.getValue().getEmployee();
                this.revisionDtos = get.getValue().getWorkTimeRevisions();
                updateFields();
            });
        }
    }

    private void updateFields() {
        if (workTime != null) {
            // Editing is offered only for the WORK_TIME type; a null or any other type removes the
            // edit button.
            if (workTime.getWorkTimeType() != null && workTime.getWorkTimeType().equals(WorkTimeType.WORK_TIME)) {
                container.addEditBtn();
            } else {
                container.removeEditBtn();
            }

            // The delete button is only removed here, never added back, so it stays gone for the
            // life of this view even if a later refresh brings a different type.
            if (workTime.getWorkTimeType() == WorkTimeType.DELETED) {
                container.getTopButtons().remove(deleteButton);
            }

            km.setText(DecimalUtil.formatBigDecimal(workTime.getKilometers()));
            status.setText(StringConvert.fromWorkTimeType(workTime.getWorkTimeType()));
            // Fully qualified because the imported StringConvert used on the line above is a
            // different class with the same simple name.
            inputType.setText(solutions.lunalabs.hermes.utils.StringConvert.fromWorkTimeCreationType(workTime.getWorkTimeCreationType()));

            // Cleared when there is no work leave type, so text from a previously loaded record
            // does not remain.
            if (workTime.getWorkLeaveType() != null) {
                inputTypeExtra.setText(workTime.getWorkLeaveType().getName());
            } else {
                inputTypeExtra.setText("");
            }

            // Reads the employee that arrived in the same response as the work time.
            identification.setText(employee.getIdentification());
            employeeName.setText(StringUtils.getPersonName(employee));
            address.setAddress(employee);
            jobTitle.setText(employee.getCurrentJobTitleString());

            date.setText(DateTimeUtil.formatDate(workTime.getDate()));
            ptArrival.setText(DateTimeUtil.formatTime(workTime.getUserDefinedArrivalTime()));
            wtStart.setText(DateTimeUtil.formatTime(workTime.getStartTime()));
            // Both times are compared as raw numbers. For example, a start of 07:45 before a
            // planned arrival of 08:00 gives the planned arrival cell the soft red style.
            if (workTime.getStartTime() != null && workTime.getUserDefinedArrivalTime() != null) {
                if (workTime.getStartTime() < workTime.getUserDefinedArrivalTime()) {
                    ptArrival.setDataFieldStyle("softRedBackground");
                }
            }

            wtEnd.setText(DateTimeUtil.formatTime(workTime.getEndTime()));
            ptDeparture.setText(DateTimeUtil.formatTime(workTime.getUserDefinedDepartureTime()));
            // Mirrors the arrival check: an end of 16:30 after a planned departure of 16:00 marks
            // the planned departure cell.
            if (workTime.getEndTime() != null && workTime.getUserDefinedDepartureTime() != null) {
                if (workTime.getEndTime() > workTime.getUserDefinedDepartureTime()) {
                    ptDeparture.setDataFieldStyle("softRedBackground");
                }
            }
            // Converts the millisecond duration to hours with DateTimeUtil and formats that number
            // with FormattingUtil.
            duration.setText(FormattingUtil.fromDoubleToString2(DateTimeUtil.millisToHours(workTime.getDuration())));

            aptStart.setText(DateTimeUtil.formatTime(workTime.getActualArrivalTime()));
            aptEnd.setText(DateTimeUtil.formatTime(workTime.getActualDepartureTime()));

            // Only set when a source type exists; otherwise the label keeps whatever text it
            // already had.
            if (workTime.getStartedFromWorkPlanType() != null) {
                this.workTimePlanSource.setText(workTime.getStartedFromWorkPlanType().getReadableLabel());
            }
            this.workTimePlanStart.setText(DateTimeUtil.formatTime(workTime.getWorkPlanStartTime()));
            this.workTimePlanEnd.setText(DateTimeUtil.formatTime(workTime.getWorkPlanEndTime()));

            // Rebuilt on every update; the title is added only when the record has at least one
            // custom field, so an empty set shows no heading.
            customFieldsContainer.getChildren().clear();

            if (workTime.getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                CustomFieldUtil.createViewableCustomFields(workTime.getObjectCustomFields(), customFieldsContainer);
            }

            comment.setText(workTime.getComment());

            // The field shows the decision time and is visible only when a result exists; clicking
            // it opens that application through the handler from initializePresenter.
            if (workTime.getVacationApplicationResult() != null) {
                applicationResult.setVisible(true);
                applicationResult.setText(DateTimeUtil.formatTimestamp(workTime.getVacationApplicationResult().getDecidedTime()));
            } else {
                applicationResult.setVisible(false);
            }
        }

        refreshPartialAbsences();

        refreshRevisions();
    }

    /**
     * Rebuilds the rows from scratch on each update; a null absence list leaves the table empty.
     */
    private void refreshPartialAbsences() {
        absences.clear();

        if (workTime.getPartialAbsences() != null) {
            for (PartialAbsenceSimpleDto absence : workTime.getPartialAbsences()) {
                ActionableDtoRowHolder<PartialAbsenceSimpleDto> holder = ActionableDtoRowHolder.create(absence);
                absences.add(holder);
            }
        }
    }

    /**
     * Changes both how the field looks and the flag the mouse handler checks, so the two cannot
     * get out of step through this setter.
     */
    public void setResultOpenable(boolean resultOpenable) {
        applicationResult.setClickable(resultOpenable);
        isResultOpenable = resultOpenable;
    }

    /**
     * Wraps each revision in a row holder and gives it a Label with the reason for change, which
     * colReason displays; a null revision list leaves the table empty.
     */
    private void refreshRevisions() {
        revisions.clear();

        if (revisionDtos != null) {
            for (WorkTimeRevisionDto revision : revisionDtos) {
                ActionableDtoRowHolder<WorkTimeRevisionDto> holder = ActionableDtoRowHolder.create(revision);
                String reasonForChange;
                // The split is on the first "->" with or without spaces, and both sides are
                // trimmed, so a missing side becomes empty. Each
                // side is translated separately, so the text reads as "old -> new" with both
                // labels localised.
                if (revision.getReasonForChange() != null && revision.getReasonForChange().contains("->")) {
                    // A split limit of 2 stops after the first arrow: "a -> b -> c" gives "a " and
                    // " b -> c", so the new-value key keeps any later arrows.
                    String[] split = revision.getReasonForChange().split("->", 2);
                    reasonForChange = Lbl.forKeyLoose(split[0].trim()) + " -> " + Lbl.forKeyLoose(split[1].trim());
                } else {
                    // Without an arrow, the whole reason is looked up as a single key.
                    reasonForChange = Lbl.forKeyLoose(revision.getReasonForChange());
                }
                holder.setLongDescLabel(new Label(reasonForChange));
                revisions.add(holder);
            }
        }
    }

    /**
     * Opens the edit view over this container for the current record. Only edited() does work: it
     * re-fetches the record by its stored id, while added is left empty.
     */
    private void editWorkTime(ActionEvent actionEvent) {
        EditWorkTimePresenter editPresenter = new EditWorkTimePresenter();
        editPresenter.setWorkTime(workTime.getGuid());
        editPresenter.setActionListener(new ActionListener() {
            @Override
            public void added(Object element) {

            }

            @Override
            public void edited() {
                refresh();
            }
        });
        editPresenter.attachToView(container);

    }

    /**
     * Asks for a reason in a comment dialog and removes the record only after OK. The response
     * carries the updated record, employee and revisions, so the view redraws from it without a
     * second fetch, and the dialog closes only after that redraw.
     */
    public void removeWorkTime(ActionEvent event) {
        EnterCommentPresenter enterComment = new EnterCommentPresenter();
        enterComment.setTitle(Lbl.forKey("removeWorkTimeUC"));
        enterComment.setTextFieldLabel(Lbl.forKey("reasonUC"));
        enterComment.setContent(Lbl.forKey("removeWorkTimeExplanation"));
        enterComment.setOverridenDocumentationId("d8a97f52-8809-4712-8ba0-339f7c4aee71");
        enterComment.setComponentReadableName(Lbl.forKey("removeUC"));
        enterComment.setOkClicked(clickEvent -> {
            // A reason under three characters, such as "ok", throws with a message key before any
            // removal request is built; "late" passes.
            if (enterComment.getComment().length() < 3) {
                throw new IllegalArgumentException("infoReasonNeedsAtLeastThreeChars");
            }
            RemoveWorkTime remove = new RemoveWorkTime(workTime.getGuid().toString(), enterComment.getComment());
            remove.asyncWithHandler(as -> {
                this.workTime = remove.getValue().getWorkTimeSimpleDto();
                this.employee = remove.getValue().getEmployee();
                this.revisionDtos = remove.getValue().getWorkTimeRevisions();
                updateFields();
                enterComment.closeView();
            });
        });
        enterComment.attachToView(container);
    }
}
