/*
 * Shows one work-leave series and lets the user split, confirm or unconfirm it. Calling
 * setSeriesGuid starts an asynchronous load that fills a sortable table, with a split checkbox on
 * each row. A separate asynchronous search fills the work-leave type combobox. Ticking a box
 * stores the clicked leave in splitFrom, which splitWorkTimes later sends to the server. The split
 * button and the confirm/unconfirm buttons are switched as opposite pairs by disableButtonSwitch.
 * Confirming runs a conflict check before saving with the selected type, while unconfirming saves
 * as unjustified leave after a prompt.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.workLeaveSeries;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.net.URL;
import java.time.LocalTime;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.stream.Collectors;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.employees.workleaves.confirmworkleaves.WorkLeaveHolder;
import solutions.lunalabs.blagajna.base.employees.worktimes.WorktimeConflictHelper;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalTimeColumnCallBack;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkLeave;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DecideForWorkLeaveSeries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkLeavesBySeries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkLeaveTypes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SplitWorkLeaveSeries;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

@Slf4j
public class WorkLeaveSeriesPresenter extends CloseablePresenter {

    @FXML private JFXButton splitBtn;
    @FXML private StackPane container;

    @FXML private TableView<WorkLeaveHolder> tableWorkLeaves;
    @FXML private TableColumn<WorkLeaveHolder, Date> colDate;
    @FXML private TableColumn<WorkLeaveHolder, LocalTime> colStart;
    @FXML private TableColumn<WorkLeaveHolder, LocalTime> colEnd;
    @FXML private TableColumn<WorkLeaveHolder, String> colDuration;
    @FXML private TableColumn<WorkLeaveHolder, JFXCheckBox> colSplit;

    @FXML private JFXButton closeBtn;
    @FXML private JFXButton unconfirmBtn;
    @FXML private JFXButton confirmBtn;

    @FXML private HorizontalComboboxDtoInput<SimpleDtoString> type;
    @FXML private LabelDisplay startDateLabel;
    @FXML private LabelDisplay endDateLabel;
    @FXML private LabelDisplay employeeLabel;

    /**
     * Backing list for the table; rows are replaced on each refresh and are read in this order,
     * not in the table's sorted order, for the series dates and the employee name.
     */
    private ObservableList<WorkLeaveHolder> workLeaves;
    private FilteredList<WorkLeaveHolder> workLeavesFilteredData;
    /**
     * Stays null until the asynchronous type search returns, so lookups made before then find
     * nothing.
     */
    private List<WorkLeaveTypeDto> workLeaveTypeDtos;
    private List<SimpleDtoString> workLeaveTypes;
    private UUID seriesGuid;
    /**
     * Leave chosen as the split point by the last checked box; it is reset to null on every
     * checkbox click and stays null after an uncheck, so splitWorkTimes does nothing.
     */
    private WorkTimeSimpleDto splitFrom;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        splitFrom = null;
        // The type search finishes later and sets the combobox up again, so the call below may run
        // before any types are loaded.
        getWorkLeaveTypes();

        // Starting state: split is disabled and confirm/unconfirm are enabled until a split box is
        // ticked.
        enableConfirmAndUnconfirm();
        setupTypeCombobox();

        DateColumnCallback<WorkLeaveHolder> cbWorkLeaveDate = new DateColumnCallback<>("dd. MM. yyyy");
        colDate.setCellFactory(cbWorkLeaveDate);
        // A leave without a date gives no cell value, and so does a missing start or end time
        // below.
        colDate.setCellValueFactory(param -> {
            Long time = param.getValue().getWorkLeave().getDate();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(new Date(time));
            }
            return null;
        });

        LocalTimeColumnCallBack<WorkLeaveHolder> cbWorkLeaveTime = new LocalTimeColumnCallBack<>("HH:mm");

        colStart.setCellFactory(cbWorkLeaveTime);
        colStart.setCellValueFactory(param -> {
            Long time = param.getValue().getWorkLeave().getStartTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(DateTimeUtil.millisToLocalTime(time));
            }
            return null;
        });

        colEnd.setCellFactory(cbWorkLeaveTime);
        colEnd.setCellValueFactory(param -> {
            Long time = param.getValue().getWorkLeave().getEndTime();
            if (time != null) {
                return new ReadOnlyObjectWrapper<>(DateTimeUtil.millisToLocalTime(time));
            }
            return null;
        });

        // Duration is held in milliseconds and shown in hours, e.g. 5,400,000 ms / 1000 / 60 / 60
        // = 1.5.
        colDuration.setCellValueFactory(param -> new ReadOnlyObjectWrapper<>(
                FormattingUtil.fromDoubleToString2(param.getValue().getWorkLeave().getDuration() / 60.0 / 60.0 / (1000.0))
        ));
        // Reads the holder's splitCheckBox property, so the cell shows the checkbox built for that
        // row in refresh.
        colSplit.setCellValueFactory(new PropertyValueFactory<>("splitCheckBox"));

        workLeaves = FXCollections.observableArrayList();
        // The filter accepts every row; the sorted wrapper is bound to the table's comparator, so
        // header clicks reorder only the view and not workLeaves.
        workLeavesFilteredData = new FilteredList<>(workLeaves, p -> true);
        SortedList<WorkLeaveHolder> sortedData = new SortedList<>(workLeavesFilteredData);
        sortedData.comparatorProperty().bind(tableWorkLeaves.comparatorProperty());
        tableWorkLeaves.setItems(sortedData);

        setFocus(type);
    }

    /**
     * Must be called after initialization; it starts the first load, during which an empty series
     * leaves the view open.
     */
    public void setSeriesGuid(UUID seriesGuid) {
        this.seriesGuid = seriesGuid;
        refresh(true);
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * firstRefresh tells the initial load apart from reloads after a split, which close the view
     * once the series has no leaves left.
     */
    private void refresh(Boolean firstRefresh) {
        setupTypeCombobox();

        // A null series id is passed on as a null string.
        String guidString = null;

        if (seriesGuid != null) {
             guidString = seriesGuid.toString();
        }

        GetWorkLeavesBySeries get = new GetWorkLeavesBySeries(guidString);
        get.asyncWithHandler(event -> {

            if (!firstRefresh
                    && get.getValue().getWorkTimes() != null
                    && get.getValue().getWorkTimes().isEmpty()) {
                closeView();
                return;
            }

            // Cleared before refilling so that repeated refreshes do not duplicate rows; new
            // checkboxes start unticked.
            workLeaves.clear();

            for (WorkTimeSimpleDto workLeave : get.getValue().getWorkTimes()) {
                WorkLeaveHolder holder = new WorkLeaveHolder();
                holder.setWorkLeave(workLeave);
                
                JFXCheckBox splitBox = new JFXCheckBox();
                splitBox.setOnAction(clickEvent -> {
                    splitFrom = null;

                    WorkTimeSimpleDto workLeaveFromClicked = holder.getWorkLeave();
                    
                    // Unticking any box clears every box and returns the buttons to
                    // confirm/unconfirm mode.
                    if (!splitBox.isSelected()) {
                        deselectAll();

                        disableButtonSwitch(true);
                        enableConfirmAndUnconfirm();

                        return;
                    } else {
                        enableSplit();
                    }

                    // Rows from the clicked date onward follow the clicked box, earlier rows are cleared.
                    ObservableList<WorkLeaveHolder> tableItems = tableWorkLeaves.getItems();
                    // Rows are matched by date, not by table position, so sorting does not matter.
                    // E.g. with dates d1 < d2 < d3, clicking d2 ticks d2 and d3 and clears d1.
                    // Rows sharing the clicked date are ticked too.
                    splitFrom = workLeaveFromClicked;
                    for (WorkLeaveHolder row : tableItems) {
                        WorkTimeSimpleDto workLeaveFromRow = row.getWorkLeave();
                        if (workLeaveFromRow.getDate() >= workLeaveFromClicked.getDate())  {
                            // This is the clicked box itself, which is ticked on this branch.
                            boolean split = holder.getSplitCheckBox().isSelected();
                            row.getSplitCheckBox().setSelected(split);
                            continue;
                        }
                        row.getSplitCheckBox().setSelected(false);
                    }
                });
                holder.setSplitCheckBox(splitBox);

                workLeaves.add(holder);
            }

            // The employee name is taken from the first loaded leave; an empty series leaves the
            // label as it was.
            if (!workLeaves.isEmpty()) {
                employeeLabel.setText(workLeaves.get(0).getWorkLeave().getEmployeeName());
            }

            setSeriesDates();
        });
    }

    private void deselectAll() {
        tableWorkLeaves.getItems().forEach(row -> row.getSplitCheckBox().setSelected(false));
    }

    private void enableSplit() {
        boolean enabled = false;
        disableButtonSwitch(enabled);
    }

    private void enableConfirmAndUnconfirm() {
        boolean disabled = true;
        disableButtonSwitch(disabled);
    }

    /**
     * true disables split and enables confirm/unconfirm; false does the reverse, so the two modes
     * never share enabled buttons.
     */
    private void disableButtonSwitch(boolean disableSplit) {
        splitBtn.setDisable(disableSplit);
        unconfirmBtn.setDisable(!disableSplit);
        confirmBtn.setDisable(!disableSplit);
    }

    /**
     * Relies on workLeaves keeping the server's order, so the first element is taken as the start;
     * an empty list gives null, which clears the label.
     */
    private Long getSeriesStartDate(ObservableList<WorkLeaveHolder> holders) {
        if (holders.size() == 0) {
            return null;
        }
        return holders.get(0).getWorkLeave().getDate();
    }

    /**
     * Takes the last element in the same order as the end date.
     */
    private Long getSeriesEndDate(ObservableList<WorkLeaveHolder> holders) {
        if (holders.size() == 0) {
            return null;
        }
        return holders.get(holders.size() - 1).getWorkLeave().getDate();
    }

    private void setSeriesDates() {
        Long start = getSeriesStartDate(workLeaves);
        Long end = getSeriesEndDate(workLeaves);
        setLabelDate(start, startDateLabel);
        setLabelDate(end, endDateLabel);
    }

    /**
     * Returns without effect when the label is null.
     */
    private void setLabelDate(Long date, LabelDisplay label) {
        if (label == null) {
            return;
        }
        if (date != null) {
            String dateString = DateTimeUtil.formatMillisToLocalDate(date);
            label.setText(dateString);
        } else {
            label.setText("");
        }
    }

    /**
     * Runs at startup, when the types arrive and on every refresh, so each refresh resets the
     * selection to the first type.
     */
    private void setupTypeCombobox() {
        type.removeLabel();
        type.setObjectToRepresentedName(SimpleDtoString::getDisplayedValue);
        type.replaceContent(workLeaveTypes, true);
        type.setSelectedItem(0);
    }

    private void getWorkLeaveTypes() {
        SearchWorkLeaveTypes searchWorkLeaveTypes = new SearchWorkLeaveTypes();
        searchWorkLeaveTypes.asyncWithHandler(event -> {
            workLeaveTypeDtos = searchWorkLeaveTypes.getValue().getItems();
            // Each type's GUID string becomes the combobox value and its name the shown text;
            // getSelectedWorkLeaveTypeDto maps the value back by GUID.
            workLeaveTypes = workLeaveTypeDtos
                    .stream()
                    .map(dto -> new SimpleDtoString(dto.getGuid().toString(), dto.getName()))
                    .collect(Collectors.toList());
            setupTypeCombobox();
        });
    }

    /**
     * Sends the GUID of the clicked leave. The reload that follows closes the view if the series
     * is now empty, and the buttons go back to confirm mode.
     */
    public void splitWorkTimes() {
        if (splitFrom == null) {
            return;
        }
        UUID guid = splitFrom.getGuid();
        String guidString = guid.toString();

        new SplitWorkLeaveSeries(guidString)
                .asyncWithHandler(event -> {
                    refresh(false);
                    enableConfirmAndUnconfirm();
                });
    }


    /**
     * The decision runs only when OK is clicked, and no type DTO is passed with it.
     */
    public void displayPromptAndDecide(WorkTimeType workTimeType) {
        ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
        confirmPresenter.setTitle(Lbl.forKey("confirmationUC"));
        confirmPresenter.setContent(Lbl.forKey("workLeaveSeriesConfirmationWarning"));
        confirmPresenter.setOkClicked(observable -> decideSeries(null, workTimeType));
        confirmPresenter.attachToView(container);
    }

    public void unconfirmSeries() {
        // UNJUSTIFIED_LEAVE makes decideSeries skip the conflict check.
        WorkTimeType unconfirmType = WorkTimeType.UNJUSTIFIED_LEAVE;
        displayPromptAndDecide(unconfirmType);
    }

    /**
     * No confirmation prompt is shown here; the conflict check in decideSeries is the only gate,
     * and a missing selection shows a red snackbar for 5000 ms.
     */
    public void confirmSeries() {
        SimpleDtoString keyHolder = type.getSelectedObject();
        if (keyHolder == null) {
            Components.showSnackbarRed(Lbl.forKey("selectWorkLeaveType"), 5000L);
            return;
        }

        decideSeries(getSelectedWorkLeaveTypeDto(keyHolder.getValue()), null);
    }

    /**
     * Parses the stored string and compares it with each DTO's GUID, returning the first match, or
     * null if the types are not loaded or nothing matches.
     */
    private WorkLeaveTypeDto getSelectedWorkLeaveTypeDto(String uuid) {
        if (workLeaveTypeDtos == null) {
            return null;
        }
        List<WorkLeaveTypeDto> found = workLeaveTypeDtos
                .stream()
                .filter(dto -> dto.getGuid().equals(UUID.fromString(uuid)))
                .collect(Collectors.toList());

        if (found.size() == 0) {
            return null;
        }

        return found.get(0);
    }

    private void decideSeries(WorkLeaveTypeDto workLeaveTypeDto, WorkTimeType workTimeType) {
        if (workTimeType != null && workTimeType.equals(WorkTimeType.UNJUSTIFIED_LEAVE)) {
            decideSeriesLeaveBare(workLeaveTypeDto, workTimeType);
            return;
        }

        // Every loaded leave is mapped to a WorkTimeDto and checked together. Any conflict opens
        // an OK-only prompt that lists the conflicts, and nothing is saved.
        CheckWorkLeave check = new CheckWorkLeave(workLeaves
                .stream()
                .map(e -> Dozer.mapIt(e.getWorkLeave(), WorkTimeDto.class))
                .collect(Collectors.toList()), false);
        check.asyncWithHandler(event -> {
            if (check.getValue().getWorkTimeConflicts() != null
                    && !check.getValue().getWorkTimeConflicts().isEmpty()) {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                presenter.setTitle(Lbl.forKey("conflictUC"));
                presenter.setYesButtonText(Lbl.forKey("okUC"));
                presenter.setContent(Lbl.forKey("workLeaveIsOverlappingPrompt"));
                presenter.removeNoButton();
                presenter.insertComponent(
                        WorktimeConflictHelper.generateComponent(check.getValue().getWorkTimeConflicts())
                );
                presenter.attachToView(getContainer());
            } else {
                decideSeriesLeaveBare(workLeaveTypeDto, workTimeType);
            }
        });
    }

    /**
     * The constructor is chosen by whether a type DTO is present; otherwise the work time type is
     * sent. On success the view closes and a success snackbar is shown.
     */
    private void decideSeriesLeaveBare(WorkLeaveTypeDto workLeaveTypeDto, WorkTimeType workTimeType) {
        DecideForWorkLeaveSeries decide;

        if (workLeaveTypeDto != null) {
            decide = new DecideForWorkLeaveSeries(seriesGuid, workLeaveTypeDto);
        } else {
            decide = new DecideForWorkLeaveSeries(seriesGuid, workTimeType);
        }

        decide.asyncWithHandler(event -> {
            closeView();
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("workLeaveSeriesUC");
    }

}
