/*
 * Shows a popup form for editing one stored work-time record. setWorkTime fetches the record
 * asynchronously and fills the form from it: date-time inputs, duration and kilometres, the
 * comment, a table of partial absences and custom fields. The start and finish pickers and the
 * duration box drive each other, and two flags stop a change made in code from echoing back into
 * the other input. Partial absences are edited in a child presenter and kept in the loaded
 * record's own list; the table is rebuilt from that list after every change. On edit, the record
 * is copied into a WorkTimeDto, overlaid with the form values and sent with UpdateWorkTime.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.editworktime;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.editpartialabsence.EditPartialAbsencePresenter;
import solutions.lunalabs.blagajna.base.util.CustomFieldUtil;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetObjectCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkTime;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.common.ActionableDtoRowHolder;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ListSplitter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewSubtitle;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.DecimalUtil;
import solutions.lunalabs.hermes.utils.NumberFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class EditWorkTimePresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalDateTimeDtoInput startTime;
    @FXML
    private HorizontalDateTimeDtoInput finishTime;
    @FXML
    private HorizontalDateTimeDtoInput userDefinedArrival;
    @FXML
    private HorizontalDateTimeDtoInput userDefinedDeparture;
    @FXML
    private HorizontalDateTimeDtoInput actualArrivalClick;
    @FXML
    private HorizontalDateTimeDtoInput actualDepartureClick;
    @FXML
    private HorizontalTextDtoInput wtPlanSrouce;
    @FXML
    private HorizontalDateTimeDtoInput wtPlanStart;
    @FXML
    private HorizontalDateTimeDtoInput wtPlanEnd;
    @FXML
    private HBox attentionContainer;
    @FXML
    private Label endedWithServiceLbl;
    @FXML
    private HorizontalTextDtoInput durationBox;
    @FXML
    private HorizontalTextDtoInput kmBox;
    @FXML
    private HorizontalTextAreaDtoInput comment;
    @FXML
    private HorizontalTextAreaDtoInput reasonForChange;
    @FXML
    private ViewSubtitle employeeNameSubtitle;
    @FXML
    private HBox partialAbsencesTopContainer;
    @FXML
    private TableView<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> tablePartialAbsences;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colType;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colStart;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colFinish;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, String> colDuration;
    @FXML
    private TableColumn<ActionableDtoRowHolder<PartialAbsenceSimpleDto>, JFXButton> colRemove;
    @FXML
    private VBox customFieldsContainer;
    @FXML
    private ListSplitter customFieldsTitle;
    @FXML
    private JFXButton editBttn;

    private JFXButton addPartialAbsenceBtn;
    /**
     * Rows shown in the absence table, each pairing an absence from workTime's list with its own
     * remove button; always rebuilt from that list, never edited alone.
     */
    private ObservableList<ActionableDtoRowHolder<PartialAbsenceSimpleDto>> partialAbsences;
    /**
     * Record loaded by setWorkTime; the handlers and the row styling read it, and the remove and
     * add actions change its partial-absence list directly.
     */
    private WorkTimeSimpleDto workTime;
    /**
     * Built by attachValues on each edit attempt and sent by editClicked only when attachValues
     * returns true.
     */
    private WorkTimeDto updateWorkTime;
    /**
     * Work length in milliseconds, from the finish-start difference or parsed from the duration
     * box; attachValues adds it to the start time to get the end time, and a null value makes it
     * skip the end time.
     */
    private Long duration;
    /**
     * False means the next duration text change was written by setDuration and must not be turned
     * back into a finish time; the duration listener resets it to true.
     */
    private Boolean updateEndTime = true;
    /**
     * False means the finish picker was just set by updateEndTime, so its handlers skip
     * setDuration once and then reset the flag.
     */
    private Boolean updateDuration = true;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Clears whatever the view placed in the attention row, so the ended-with-service label
        // appears only when updateValues adds it.
        attentionContainer.getChildren().clear();

        // Setting up input listeners
        durationBox.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            // A user-typed duration moves the finish time; text that cannot be parsed, such as a
            // half-typed number, returns early and leaves duration and finish unchanged.
            if (updateEndTime) {
                try {
                    duration = DateTimeUtil.hoursToMillis(FormattingUtil.fromStringToDouble2(newValue).doubleValue());
                } catch (Exception e) {
                    return;
                }
                updateEndTime();
            }
            updateEndTime = true;
        });
        duration = 0L;
        // The plus button sits next to the absence table heading; a new absence starts at the work
        // time's start and is opened as a new entry, so the child reports it through added().
        addPartialAbsenceBtn = Components.buttonPlus();
        addPartialAbsenceBtn.setBorder(null);
        addPartialAbsenceBtn.setOnMouseClicked(event -> {
            PartialAbsenceSimpleDto newAbsence = new PartialAbsenceSimpleDto();
            newAbsence.setStart(workTime.getStartTime());
            openEditPartialAbsence(newAbsence, true);
        });

        partialAbsencesTopContainer.getChildren().add(addPartialAbsenceBtn);

        // Cell text is worked out from the entity each time a cell is drawn; the remove column
        // reads the holder's "button" property through PropertyValueFactory.
        colStart.setCellValueFactory(cellData ->
                new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getStart())));
        colFinish.setCellValueFactory(cellData ->
                new SimpleStringProperty(DateTimeUtil.formatTimestamp(cellData.getValue().getEntity().getFinish())));
        colDuration.setCellValueFactory(cellData ->
                new SimpleStringProperty(StringUtils.getHoursAndMinutes(cellData.getValue().getEntity().getDuration())));
        colType.setCellValueFactory(cellData ->
                new SimpleStringProperty(cellData.getValue().getEntity().getPartialAbsenceType().getName()));
        colRemove.setCellValueFactory(new PropertyValueFactory<>("button"));

        partialAbsences = FXCollections.observableArrayList();
        tablePartialAbsences.setItems(partialAbsences);

        // Rows with absences outside the work time are highlighted
        tablePartialAbsences.setRowFactory(row -> new TableRow<ActionableDtoRowHolder<PartialAbsenceSimpleDto>>() {
            @Override
            protected void updateItem(ActionableDtoRowHolder<PartialAbsenceSimpleDto> item, boolean empty) {
                super.updateItem(item, empty);
                if (item != null
                        && (item.getEntity().getStart() > workTime.getEndTime()
                        || item.getEntity().getFinish() > workTime.getEndTime()
                        || item.getEntity().getStart() < workTime.getStartTime())) {
                    if (!getStyleClass().contains("redBackgroundTransparent"))
                        getStyleClass().add("redBackgroundTransparent");
                } else {
                    if (getStyleClass().contains("redBackgroundTransparent"))
                        getStyleClass().remove("redBackgroundTransparent");

                }
            }
        });

        // A double primary click opens the selected absence in the child editor as an existing
        // entry; the child changes that same object, and its event listener rebuilds the table.
        tablePartialAbsences.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                ActionableDtoRowHolder<PartialAbsenceSimpleDto> selectedItem = tablePartialAbsences
                        .getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    openEditPartialAbsence(selectedItem.getEntity(), false);
                }
            }
        });

        FormattingUtil.numericDecimalFormatter(durationBox);
        FormattingUtil.numericDecimalFormatter(kmBox);
        setFocus(startTime.getDatePicker());
    }

    /**
     * A null guid does nothing. Once the fetch completes, the form is filled first and then custom
     * fields are requested, because both need workTime to be set.
     */
    public void setWorkTime(UUID guid) {
        if (guid != null) {
            GetWorkTime getWorkTime = new GetWorkTime(guid.toString());
            getWorkTime.asyncWithHandler(event -> {
                workTime = getWorkTime.getValue().getWorkTimeSimpleDto();
                // UPDATE GUI VALUES
                updateValues();
                setupCustomFields();
            });
        }
    }

    /**
     * Example: start 08:00 and finish 16:30 give 30,600,000 ms, shown as 8.5 hours. If either
     * picker is empty, nothing changes. If start is after finish, the box is cleared and a warning
     * shown, while the duration field keeps its previous value. updateEndTime is set to false
     * before setText so that writing the text does not move the finish time again.
     */
    private void setDuration() {
        double durationHours = 0;
        if (startTime.getValue() != null && finishTime.getValue() != null) {
            long start = startTime.getValueInMillis();
            long finish = finishTime.getValueInMillis();
            if (start > finish) {
                durationBox.setText("");
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                return;
            }
            duration = finish - start;
            durationHours = DateTimeUtil.millisToHours(duration);
            updateEndTime = false;
            durationBox.setText(NumberFormatting.fromDoubleToStringLimitDecimals(durationHours));
        }
    }

    private void setupCustomFields() {
        // Without a loaded record the request carries no object guid and asks only by the
        // WORK_TIMES group.
        GetObjectCustomFields getObjectCustomFields = new GetObjectCustomFields(CustomFieldGroup.WORK_TIMES);
        if (workTime != null) {
            getObjectCustomFields.setWorkTimeObjectGuid(workTime.getGuid().toString());
        }

        // The container is rebuilt on every response, and the title splitter is added only when at
        // least one field comes back.
        getObjectCustomFields.asyncWithHandler(event -> {
            customFieldsContainer.getChildren().clear();
            if (getObjectCustomFields.getValue().getObjectCustomFields().size() > 0) {
                customFieldsContainer.getChildren().add(customFieldsTitle);
                CustomFieldUtil.createCustomFields(getObjectCustomFields.getValue().getObjectCustomFields(),
                        customFieldsContainer, false);
            }
        });
    }

    /**
     * Does nothing until workTime is loaded. The plan-source and plan-time inputs are filled only
     * when the record started from a work plan.
     */
    private void updateValues() {
        if (workTime != null) {
            employeeNameSubtitle.setLabel(workTime.getEmployeeName());
            startTime.setValue(workTime.getStartTime());
            finishTime.setValue(workTime.getEndTime());
            userDefinedArrival.setValue(workTime.getUserDefinedArrivalTime());
            userDefinedDeparture.setValue(workTime.getUserDefinedDepartureTime());
            if (workTime.getStartedFromWorkPlanType() != null) {
                wtPlanSrouce.setText(workTime.getStartedFromWorkPlanType().getReadableLabel());
                wtPlanStart.setValue(workTime.getWorkPlanStartTime());
                wtPlanEnd.setValue(workTime.getWorkPlanEndTime());
            }
            actualArrivalClick.setValue(workTime.getActualArrivalTime());
            actualDepartureClick.setValue(workTime.getActualDepartureTime());
            // The picker handlers are installed after the loaded times are set, so the initial
            // duration is computed by the explicit setDuration call below. setOnAction replaces
            // any handler from an earlier call rather than adding a second one.
            startTime.getTimePicker().setOnAction(event -> {
                if (updateDuration) {
                    setDuration();
                }
                updateDuration = true;
            });
            startTime.getDatePicker().setOnAction(event -> {
                if (updateDuration) {
                    setDuration();
                }
                updateDuration = true;
            });
            finishTime.getTimePicker().setOnAction(event -> {
                if (updateDuration) {
                    setDuration();
                }
                updateDuration = true;
            });
            finishTime.getDatePicker().setOnAction(event -> {
                if (updateDuration) {
                    setDuration();
                }
                updateDuration = true;
            });
            // The contains check matters because JavaFX rejects adding a node that is already a
            // child of the same parent.
            if (BooleanUtils.isTrue(workTime.getEndedWithService())) {
                if (!attentionContainer.getChildren().contains(endedWithServiceLbl)) {
                    attentionContainer.getChildren().add(endedWithServiceLbl);
                }
            } else {
                attentionContainer.getChildren().clear();
            }
            setDuration();
            kmBox.setText(DecimalUtil.formatBigDecimal(workTime.getKilometers()));
            updatePartialAbsences();
            comment.setText(workTime.getComment());
        }
    }

    /**
     * The remove buttons are recreated on every rebuild. Each one removes its absence from
     * workTime's list, which attachValues later copies, and then rebuilds the table.
     */
    private void updatePartialAbsences() {
        partialAbsences.clear();
        if (workTime.getPartialAbsences() != null) {
            for (PartialAbsenceSimpleDto absence : workTime.getPartialAbsences()) {
                JFXButton remove = Components.buttonWithIcon(Icons.trashBin, 20D);
                remove.setOnAction(event -> {
                    workTime.getPartialAbsences().remove(absence);
                    updatePartialAbsences();
                });
                partialAbsences.add(ActionableDtoRowHolder.create(absence, remove));
            }
        }
    }

    /**
     * Example: start 08:00 plus a typed 7.5 hours sets finish to 15:30. updateDuration is cleared
     * first so the finish picker handlers, if they fire for this change, do not recompute the
     * duration from the new finish.
     */
    private void updateEndTime() {
        long start = startTime.getValueInMillis();
        updateDuration = false;
        finishTime.setValue(start + duration);
    }

    /**
     * The child presenter opens inside this popup's container.
     */
    private void openEditPartialAbsence(PartialAbsenceSimpleDto partialAbsence, boolean newEntry) {
        EditPartialAbsencePresenter editPartAbsPresenter = new EditPartialAbsencePresenter();
        partialAbsence.setEmployeeName(workTime.getEmployeeName());
        editPartAbsPresenter.setPartialAbsence(partialAbsence, newEntry);
        editPartAbsPresenter.setActionListener(new ActionListener<PartialAbsenceSimpleDto>() {
            // Left empty because changes to an existing absence are made on the shared object, and
            // the refresh comes through the event listener set below.
            @Override
            public void edited() {
            }

            @Override
            public void added(PartialAbsenceSimpleDto absence) {
                // Creates the list for a record that had no absences yet, so the first added one
                // has somewhere to go.
                if (workTime.getPartialAbsences() == null) {
                    workTime.setPartialAbsences(new ArrayList<>());
                }
                workTime.getPartialAbsences().add(absence);
                updatePartialAbsences();
            }
        });
        editPartAbsPresenter.setEventListener(this::updatePartialAbsences);
        editPartAbsPresenter.attachToView(container);
    }

    /**
     * Returns false and sends nothing unless the reason for change has at least three characters,
     * so "ok" is rejected. The copy from workTime carries over every field the form does not
     * touch, including the edited partial-absence list. The date becomes the start of the day of
     * the start time.
     */
    private Boolean attachValues() {
        boolean error = false;
        if (!StringUtils.empty(reasonForChange.getText()) && reasonForChange.getText().length() >= 3) {
            updateWorkTime = Dozer.mapIt(workTime, WorkTimeDto.class);
            updateWorkTime.setDate(DateTimeUtil.getStartOfDay(startTime.getValueInMillis()));
            // Values
            try {
                updateWorkTime.setStartTime(startTime.getValueInMillis());
                if (startTime.getStyleClass().contains("redborder"))
                    startTime.getStyleClass().remove("redborder");
            } catch (Exception e) {
                updateWorkTime.setStartTime(null);
                if (!startTime.getStyleClass().contains("redborder"))
                    startTime.getStyleClass().add("redborder");
                error = true;
            }
            // Clears a red border left on the duration box by an earlier attempt.
            try {
                if (durationBox.getStyleClass().contains("redborder")) {
                    durationBox.getStyleClass().remove("redborder");
                }
            } catch (Exception e) {
                duration = null;
                if (!durationBox.getStyleClass().contains("redborder")) {
                    durationBox.getStyleClass().add("redborder");
                }
                error = true;
            }
            // The end time is derived rather than read from the finish picker: a start of 08:00
            // with a duration of 8.5 hours gives 16:30.
            if (updateWorkTime.getStartTime() != null && duration != null) {
                updateWorkTime.setEndTime(updateWorkTime.getStartTime() + duration);
            }
            updateWorkTime.setUserDefinedArrivalTime(userDefinedArrival.getValueInMillis());
            updateWorkTime.setUserDefinedDepartureTime(userDefinedDeparture.getValueInMillis());
            updateWorkTime.setDuration(duration);
            updateWorkTime.setKilometers(DecimalUtil.getBigDecimalNoThrow(kmBox.getText()));
            updateWorkTime.setReasonForChange(reasonForChange.getText());

            // Custom fields are copied into the DTO before the error check, so the DTO is complete
            // even though a failed attempt is never sent.
            CustomFieldUtil.attachCustomFieldsToEntity(customFieldsContainer, updateWorkTime);

            if (error) {
                Components.showSnackbarRed(Lbl.forKey("infoInvalidInputs"));
                return false;
            }
            return true;
        } else {
            Components.showSnackbarRed(Lbl.forKey("infoReasonNeedsAtLeastThreeChars"));
            return false;
        }
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Runs the inherited field validation first and builds the DTO only if it passes. The
        // listener is notified and the view is closed once the update request's handler runs.
        if (validateFields(this)) {
            if (attachValues()) {
                UpdateWorkTime updateWorkTimeInterface = new UpdateWorkTime(updateWorkTime);
                updateWorkTimeInterface.asyncWithHandler(event -> {
                    if (getActionListener() != null) {
                        getActionListener().edited();
                    }
                    closeView();
                });
            }
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkTimeUC");
    }
}
