/*
 * Shows every unhandled work leave in a sortable table. For each single leave, the user can
 * confirm it with an edited start, duration and type, or reject it. The results are then
 * submitted. initializePresenter wires the columns and starts getWorkLeaveTypes. That call loads
 * the types asynchronously and only then calls refresh(true), so the type combos are filled before
 * any row is built. refresh rebuilds the rows from the server. Single leaves get inputs and two
 * checkboxes, and series get a button that opens the series editor. confirmWorkLeaves validates
 * and collects the chosen rows. confirmWorkLeavesWithCheck rejects conflicting confirmations, and
 * confirmWorkLeavesBare sends the rest and refreshes again.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.confirmworkleaves;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;

import solutions.lunalabs.blagajna.base.employees.workleaves.workLeaveSeries.WorkLeaveSeriesPresenter;
import solutions.lunalabs.blagajna.base.employees.worktimes.WorktimeConflictHelper;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkLeave;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmWorkLeaves;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkLeaves;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkLeaveTypes;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ConfirmWorkLeavesPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private TableView<WorkLeaveHolder> tableWorkLeaves;
    @FXML
    private TableColumn<WorkLeaveHolder, Date> colDate;
    @FXML
    private TableColumn<WorkLeaveHolder, Date> colSeriesEnd;
    @FXML
    private TableColumn<WorkLeaveHolder, HorizontalTimeDtoInput> colStart;
    @FXML
    private TableColumn<WorkLeaveHolder, HorizontalTimeDtoInput> colDuration;
    @FXML
    private TableColumn<WorkLeaveHolder, String> colEmployee;
    @FXML
    private TableColumn<WorkLeaveHolder, Object> colComment;
    @FXML
    public TableColumn<WorkLeaveHolder, JFXButton> colSeries;
    @FXML
    private TableColumn<WorkLeaveHolder, HorizontalComboboxDtoInput<SimpleDtoString>> colType;
    @FXML
    private TableColumn<WorkLeaveHolder, JFXCheckBox> colConfirmed;
    @FXML
    private TableColumn<WorkLeaveHolder, JFXCheckBox> colUnconfirmed;

    @FXML
    private JFXButton closeBtn;
    @FXML
    private JFXButton confirmBtn;

    /**
     * Backing list for the table, which shows it through a sorted view; refresh clears and refills
     * it on every reload.
     */
    private ObservableList<WorkLeaveHolder> workLeaves;
    /**
     * Full type DTOs from the server, kept so findWorkLeaveTypeDtoByGuid can turn a combo
     * selection back into a DTO; null until the type search returns.
     */
    private List<WorkLeaveTypeDto> workLeaveTypeDtos;
    /**
     * Combo items built from workLeaveTypeDtos, with the guid string as value and the name as
     * displayed text; null until the type search returns.
     */
    private List<SimpleDtoString> workLeaveTypes;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Reset before the async search; rows are only built from that search's handler, so they
        // always see the loaded list.
        workLeaveTypes = null;
        getWorkLeaveTypes();

        // One callback instance formats both date columns.
        DateColumnCallback<WorkLeaveHolder> colDateCallback = new DateColumnCallback<>("dd. MM. yyyy");
        colDate.setCellFactory(colDateCallback);
        // Returning null leaves the cell empty when the leave has no date.
        colDate.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getWorkLeave().getDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        colSeriesEnd.setCellFactory(colDateCallback);
        // A series shows its own end time; a single leave (no series guid) falls back to its date,
        // so a one-day leave shows the same start and end; a series without an end time shows
        // nothing.
        colSeriesEnd.setCellValueFactory(cellData -> {
            Long time = cellData.getValue().getWorkLeave().getSeriesEndTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            } else {
                if (cellData.getValue().getWorkLeave().getSeriesGuid() == null) {
                    Long time2 = cellData.getValue().getWorkLeave().getDate();
                    if (time2 != null) {
                        return new ReadOnlyObjectWrapper<>(new Date(time2));
                    }
                }
            }
            return null;
        });

        colEmployee.setCellValueFactory(cellData -> new SimpleStringProperty(cellData.getValue().getWorkLeave().getEmployeeName()));

        // Wraps the comment in an HBox so a double click with the primary button can open a prompt
        // with the full text and only a close button.
        colComment.setCellValueFactory(cellData -> {
            Text text = new Text();
            String comment = cellData.getValue().getWorkLeave().getWorkLeaveComment();
            text.setText(comment);
            HBox textContainer = new HBox();
            textContainer.getChildren().add(text);
            textContainer.setOnMouseClicked(new EventHandler<MouseEvent>() {
                @Override
                public void handle(MouseEvent mouseEvent) {
                    // Rows without a comment open no prompt.
                    if (StringUtils.empty(comment)) {
                        return;
                    }
                    if (mouseEvent.getButton() == MouseButton.PRIMARY && mouseEvent.getClickCount() == 2) {
                        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                        presenter.setTitle(Lbl.forKey("commentUC"));
                        presenter.setContent(comment);
                        presenter.setYesButtonText(Lbl.forKey("closeUC"));
                        presenter.removeNoButton();
                        presenter.attachToView(container);
                    }
                }
            });
            return new SimpleObjectProperty(textContainer);
        });

        // PropertyValueFactory finds these by getter name on WorkLeaveHolder (getStartInput and so
        // on), so the strings must match the holder's fields; series rows hold null inputs and
        // checkboxes, and single rows a null series button, so those cells stay empty.
        colStart.setCellValueFactory(new PropertyValueFactory<>("startInput"));
        colDuration.setCellValueFactory(new PropertyValueFactory<>("durationInput"));
        colSeries.setCellValueFactory(new PropertyValueFactory<>("seriesButton"));
        colType.setCellValueFactory(new PropertyValueFactory<>("typeComboBox"));
        colConfirmed.setCellValueFactory(new PropertyValueFactory<>("confirmCheckBox"));
        colUnconfirmed.setCellValueFactory(new PropertyValueFactory<>("unconfirmCheckBox"));

        tableWorkLeaves.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2) {
                WorkLeaveHolder selectedItem = tableWorkLeaves.getSelectionModel().getSelectedItem();
                // series rows have no checkboxes
                if (selectedItem != null && selectedItem.getConfirmCheckBox() != null) {
                    selectedItem.getConfirmCheckBox().setSelected(!selectedItem.getConfirmCheckBox().isSelected());
                }
            }
        });

        workLeaves = FXCollections.observableArrayList();
        // The table's comparator drives the sorted view, so header clicks reorder only what is
        // shown; confirmWorkLeaves therefore walks rows in displayed order.
        SortedList<WorkLeaveHolder> sortedData = new SortedList<>(workLeaves);
        sortedData.comparatorProperty().bind(tableWorkLeaves.comparatorProperty());
        tableWorkLeaves.setItems(sortedData);

        confirmBtn.setOnAction(event -> confirmWorkLeaves(event));

        setFocus(closeBtn);
    }

    /**
     * firstRefresh keeps the view open even with nothing to show; later refreshes, after saving or
     * closing a series editor, close the view once no unhandled leave remains.
     */
    private void refresh(Boolean firstRefresh) {
        GetUnhandledWorkLeaves get = new GetUnhandledWorkLeaves();
        get.asyncWithHandler(event -> {
            if (!firstRefresh && get.getValue().getWorkTimes().isEmpty()) {
                closeView();
                return;
            }

            // Clearing and rebuilding discards all unsaved edits and checkbox states in favour of
            // the server's values.
            workLeaves.clear();
            for (WorkTimeSimpleDto workLeave : get.getValue().getWorkTimes()) {
                WorkLeaveHolder holder = new WorkLeaveHolder();
                holder.setWorkLeave(workLeave);

                if (workLeave.getSeriesGuid() == null) {
                    setupTypeCombobox(holder);
                    setupStartStopInput(holder);
                    setupDurationInput(holder);

                    JFXCheckBox confirmCheckBox = new JFXCheckBox();
                    JFXCheckBox unConfirmCheckBox = new JFXCheckBox();

                    // The two listeners make confirm and reject mutually exclusive: checking one
                    // unchecks the other, while leaving both unchecked means the leave is left
                    // untouched.
                    confirmCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
                        if (newValue) {
                            unConfirmCheckBox.setSelected(false);
                        }
                    });

                    unConfirmCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
                        if (newValue) {
                            confirmCheckBox.setSelected(false);
                        }
                    });

                    holder.setConfirmCheckBox(confirmCheckBox);
                    holder.setUnconfirmCheckBox(unConfirmCheckBox);
                } else {
                    // Series rows cannot be confirmed here; the button opens
                    // WorkLeaveSeriesPresenter for that series, and closing it reloads with
                    // refresh(false).
                    JFXButton button = Components.buttonEditUser();
                    button.setOnMouseClicked(mouseEvent -> {
                        WorkLeaveSeriesPresenter presenter = new WorkLeaveSeriesPresenter();
                        UUID series = holder.getWorkLeave().getSeriesGuid();
                        presenter.setSeriesGuid(series);
                        presenter.setAfterCloseListener(closeEvent -> {
                            refresh(false);
                        });
                        presenter.attachToView(container);
                    });

                    holder.setSeriesButton(button);
                }

                workLeaves.add(holder);
            }
        });
    }

    private void getWorkLeaveTypes() {
        SearchWorkLeaveTypes searchWorkLeaveTypes = new SearchWorkLeaveTypes();
        searchWorkLeaveTypes.asyncWithHandler(event -> {
            workLeaveTypeDtos = searchWorkLeaveTypes.getValue().getItems();
            workLeaveTypes = workLeaveTypeDtos.stream().map(dto -> new SimpleDtoString(dto.getGuid().toString(), dto.getName())).collect(Collectors.toList());
            // The table is loaded only after the types arrive, so setupTypeCombobox has items to
            // offer.
            refresh(true);
        });
    }

    private void setupTypeCombobox(WorkLeaveHolder holder) {
        HorizontalComboboxDtoInput<SimpleDtoString> typeCb = new HorizontalComboboxDtoInput<>();
        typeCb.removeLabel();
        typeCb.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        // With no types loaded the combo stays empty, and confirming that row later stops at the
        // missing type check.
        if (workLeaveTypes != null) {
            if (!workLeaveTypes.isEmpty()) {
                typeCb.replaceContent(workLeaveTypes, true);
                // Preselects the first type, so confirming works without touching the combo.
                typeCb.setSelectedItem(0);
            }
        }
        holder.setTypeComboBox(typeCb);
    }

    private void setupStartStopInput(WorkLeaveHolder holder) {
        HorizontalTimeDtoInput startInput = new HorizontalTimeDtoInput();
        startInput.removeLabel();
        startInput.setValue(holder.getWorkLeave().getStartTime());
        startInput.setInputWidth(100.0);
        holder.setStartInput(startInput);
    }

    private void setupDurationInput(WorkLeaveHolder holder) {
        HorizontalTextDtoInput durationInput = new HorizontalTextDtoInput();
        durationInput.removeLabel();
        // Converts the stored duration from milliseconds to hours, e.g. 5400000 / 1000 / 60 / 60 =
        // 1.5, and formats it with fromDoubleToString2.
        durationInput.setText(FormattingUtil.fromDoubleToString2(holder.getWorkLeave().getDuration() / 1000. / 60. / 60.));
        durationInput.setInputWidth(100.0);
        FormattingUtil.numericDecimalFormatter(durationInput);
        holder.setDurationInput(durationInput);
    }

    /**
     * Any failed check on any row shows a snackbar and returns before anything is sent, so the
     * user fixes it and presses confirm again.
     */
    public void confirmWorkLeaves(ActionEvent actionEvent) {
        List<WorkTimeDto> workLeaves = new ArrayList<>();
        int unconfirmed = 0;
        for (WorkLeaveHolder wlh : tableWorkLeaves.getItems()) {
            if (wlh.getWorkLeave().getSeriesGuid() != null) {
                continue;
            }

            // The listeners normally prevent this state, but it is still checked before anything
            // is built.
            if (wlh.getConfirmCheckBox().isSelected() && wlh.getUnconfirmCheckBox().isSelected()) {
                Components.showSnackbar(Lbl.forKey("infoIllogicalSelections"));
                return;
            } else if (wlh.getConfirmCheckBox().isSelected()) {
                wlh.getWorkLeave().setConfirmed(true);
                if (wlh.getStartInput().getValue() == null || wlh.getDurationInput().getText().isEmpty()) {
                    Components.showSnackbar(Lbl.forKey("infoEnterAllRequiredData"));
                    return;
                }
                if (wlh.getTypeComboBox().getSelectedObject() == null) {
                    Components.showSnackbar(Lbl.forKey("infoMissingTypeOfAbsence"));
                    return;
                }

                // Start is the start of the leave's day plus the entered time of day, e.g. 08:30
                // adds 30600000 ms.
                wlh.getWorkLeave().setStartTime(DateTimeUtil.getStartOfDay(wlh.getWorkLeave().getDate()) + DateTimeUtil.localTimeToMillis(wlh.getStartInput().getValue()));
                try {
                    // End is start plus the entered hours in milliseconds, e.g. "1.5" gives start
                    // + 5400000; the cast to long drops any fraction of a millisecond.
                    wlh.getWorkLeave().setEndTime((long) (wlh.getWorkLeave().getStartTime() + FormattingUtil.fromStringToDouble2(wlh.getDurationInput().getText()) * 60. * 60. * 1000.));
                } catch (ParseException e) {
                    Components.showSnackbar(Lbl.forKey("infoInvalidInputs"));
                    return;
                }

                // The combo value is the type's guid string, mapped back to its DTO here.
                wlh.getWorkLeave().setWorkLeaveType(findWorkLeaveTypeDtoByGuid(wlh.getTypeComboBox().getSelectedObject().getValue()));

                // The row's own DTO has been changed in place, and a WorkTimeDto copy is what gets
                // sent.
                workLeaves.add(Dozer.mapIt(wlh.getWorkLeave(), WorkTimeDto.class));
            } else if (wlh.getUnconfirmCheckBox().isSelected()) {
                wlh.getWorkLeave().setConfirmed(false);
                unconfirmed++;
                workLeaves.add(Dozer.mapIt(wlh.getWorkLeave(), WorkTimeDto.class));
            } else {
                // Rows with neither box checked are marked undecided and are not sent.
                wlh.getWorkLeave().setConfirmed(null);
            }
        }

        if (workLeaves.size() > 0) {
            // Rejections need one more confirmation, whose text starts with their count, e.g. 2
            // rejections show "2 " followed by the warning label.
            if (unconfirmed > 0) {
                ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
                confirmPresenter.setTitle(Lbl.forKey("confirmationUC"));
                confirmPresenter.setContent(unconfirmed + " " + Lbl.forKey("workLeaveConfirmationWarning"));
                confirmPresenter.setOverridenDocumentationId("d51aee1d-2e66-4231-97a7-cf6f9a76acfc");
                confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
                confirmPresenter.setOkClicked(event -> confirmWorkLeavesWithCheck(workLeaves));
                confirmPresenter.attachToView(container);
            } else {
                confirmWorkLeavesWithCheck(workLeaves);
            }
        } else {
            Components.showSnackbar(Lbl.forKey("selectAtLeastOneItem"));
        }
    }

    /**
     * Only confirmed entries are checked for overlaps, while rejected ones are sent unchecked. If
     * any conflict is found, a prompt lists them and nothing is sent at all.
     */
    private void confirmWorkLeavesWithCheck(List<WorkTimeDto> workLeaves) {
        List<WorkTimeDto> workTimesToCheck = new ArrayList<>();

        workTimesToCheck.addAll(workLeaves.stream().filter(wt -> BooleanUtils.isTrue(wt.getConfirmed())).collect(Collectors.toList()));


        CheckWorkLeave check = new CheckWorkLeave(workTimesToCheck, false);
        check.asyncWithHandler(checkEvent -> {
            if (check.getValue().getWorkTimeConflicts() != null && !check.getValue().getWorkTimeConflicts().isEmpty()) {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                presenter.setTitle(Lbl.forKey("conflictUC"));
                presenter.setYesButtonText(Lbl.forKey("okUC"));
                presenter.setContent(Lbl.forKey("workLeaveIsOverlappingPrompt"));
                presenter.removeNoButton();
                presenter.insertComponent(WorktimeConflictHelper.generateComponent(check.getValue().getWorkTimeConflicts()));
                presenter.attachToView(getContainer());
            } else {
                confirmWorkLeavesBare(workLeaves);
            }
        });
    }

    /**
     * After saving, refresh(false) either shows the leaves still unhandled or closes the view when
     * none remain.
     */
    private void confirmWorkLeavesBare(List<WorkTimeDto> workLeaves) {
        new ConfirmWorkLeaves(workLeaves).asyncWithHandler(event -> {
            refresh(false);
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
        });
    }

    /**
     * Returns null when types are not loaded or no guid matches; combo values come from
     * getGuid().toString(), so they parse back as UUIDs.
     */
    private WorkLeaveTypeDto findWorkLeaveTypeDtoByGuid(String uuid) {
        if (workLeaveTypeDtos == null) {
            return null;
        }
        return workLeaveTypeDtos.stream().filter(dto -> dto.getGuid().equals(UUID.fromString(uuid))).findFirst().orElse(null);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        //not used
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("confirmLeavesOfAbsenceUC");
    }

}
