/*
 * Shows one vacation application read-only: its dates, employee, request reason, decision state
 * and comment, plus a table of its linked work times. The view must be initialized before
 * setVacationApplication is called, because loading fills the work-time list that
 * initializePresenter creates. setVacationApplication fetches the application by guid
 * asynchronously, keeps it in a field and then calls updateFields. Double-clicking a work-time row
 * opens its own overview on top of this container. Closing that overview calls refresh, which
 * reloads the same application so the labels and table show current data.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.vacationapplicationoverview;

import java.net.URL;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ResourceBundle;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.worktimes.worktimeoverview.WorkTimeOverviewPresenter;
import solutions.lunalabs.blagajna.infrastructure.adapters.ZonedDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVacationApplication;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoResponse;

public class VacationApplicationOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<VacationApplicationSimpleDto> container;

    @FXML
    private LabelDisplay dateFrom;

    @FXML
    private LabelDisplay dateUntil;

    @FXML
    private LabelDisplay forEmployee;

    @FXML
    private HorizontalTextAreaDtoInput requestReason;

    @FXML
    private LabelDisplay allowed;

    @FXML
    private HorizontalTextAreaDtoInput decisionComment;

    @FXML
    public VBox tableWrapper;


    @FXML
    private TableView<WorkTimeSimpleDto> workTimesTable;

    @FXML
    private TableColumn<WorkTimeSimpleDto, ZonedDateTime> colWorkTimesStart;

    @FXML
    private TableColumn<WorkTimeSimpleDto, ZonedDateTime> colWorkTimesFinish;


    @FXML
    private TableColumn<WorkTimeSimpleDto, String> colWorkTimesDuration;

    @FXML
    private TableColumn<WorkTimeSimpleDto, String> colWorkTimesStatus;

    private ObservableList<WorkTimeSimpleDto> workTimes;

    private FilteredList<WorkTimeSimpleDto> workTimesFilteredData;


    /**
     * Set only in the async load handler; refresh reads its guid, so it must already be loaded.
     */
    private VacationApplicationSimpleDto vacationApplication;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        container.getCloseBtn().setOnAction(this::closeView);

        // The edit button is removed, so this container offers only viewing and closing.
        container.getTopButtons().remove(container.getEditBtn());

        workTimes = FXCollections.observableArrayList();

        // The predicate lets every row through. The table shows workTimes through this filtered
        // list and a sorted list, so clearing or adding to workTimes updates the table.
        workTimesFilteredData = new FilteredList<WorkTimeSimpleDto>(workTimes, p -> true);

        SortedList<WorkTimeSimpleDto> sortedData = new SortedList<WorkTimeSimpleDto>(workTimesFilteredData);
        workTimesTable.setItems(sortedData);

        // One callback instance formats both the start and finish columns with the same date-time
        // pattern.
        ZonedDateTimeColumnCallback<WorkTimeSimpleDto> dateColumnCallback = new ZonedDateTimeColumnCallback<>( "dd. MM. yyyy HH:mm" );

        colWorkTimesStart.setCellFactory(dateColumnCallback);
        colWorkTimesStart.setCellValueFactory(param -> {
            try {
                // startTime is epoch milliseconds, shown in the system default zone. Any exception
                // here gives a null value, which leaves the cell empty.
                return new ReadOnlyObjectWrapper<>(ZonedDateTime.ofInstant(Instant.ofEpochMilli(param.getValue().getStartTime()), ZoneOffset.systemDefault()));
            } catch(Exception e) {}
            return null;
        });

        colWorkTimesFinish.setCellFactory(dateColumnCallback);
        colWorkTimesFinish.setCellValueFactory(param -> {
            try {
                // The finish time is start plus duration, both in milliseconds. For example, a
                // start of 1,000,000 plus a duration of 3,600,000 gives 4,600,000, one hour later.
                return new ReadOnlyObjectWrapper<>(ZonedDateTime.ofInstant(Instant.ofEpochMilli(param.getValue().getStartTime()+param.getValue().getDuration()), ZoneOffset.systemDefault()));
            } catch(Exception e) {}
            return null;
        });

        colWorkTimesDuration.setCellValueFactory(param -> {
            try {

                // Milliseconds are converted to hours before formatting. For example, 5,400,000 /
                // 1000 / 60 / 60 = 1.5.
                return new ReadOnlyObjectWrapper<>(FormattingUtil.fromDoubleToString2(((double) param.getValue().getDuration() / 1000. / 60. / 60.)));
            } catch(Exception e) {}
            return null;
        });

        colWorkTimesStatus.setCellValueFactory(param -> {
            try {
                // The work-time type enum is turned into its display text.
                return new ReadOnlyObjectWrapper<>(StringConvert.fromWorkTimeType(param.getValue().getWorkTimeType()));
            } catch(Exception e) {}
            return null;
        });

        // The settings helper is created once per initialization and consulted on each
        // double-click.
        GroupSettingsHelper gsh = new GroupSettingsHelper();

        workTimesTable.setOnMouseClicked(event -> {
            if (event.getClickCount() == 2) {

                //Check if we selected a work time and open it in the viewer and not editor
                WorkTimeSimpleDto selectedItem = workTimesTable.getSelectionModel().getSelectedItem();

                // A work time opens only when a row is selected and the group setting allows
                // viewing work times. Its after-close listener calls refresh so this view reloads.
                if (selectedItem != null && gsh.getAvtViewWorkTimes()) {

                    WorkTimeOverviewPresenter itemPresenter = new WorkTimeOverviewPresenter();
                    itemPresenter.setWorkTime(selectedItem.getGuid());
                    itemPresenter.setResultOpenable(false);
                    itemPresenter.setAfterCloseListener(event1 -> refresh());
                    itemPresenter.attachToView(container);
                }
            }
        });


        setFocus(container.getCloseBtn());
    }

    /**
     * Re-fetches by the guid of the application currently shown, which then re-runs updateFields.
     */
    private void refresh() {

        this.setVacationApplication(vacationApplication.getGuid().toString());
    }


    /**
     * The fetch runs asynchronously. The fields are filled only inside the handler, so they keep
     * their old values until the response arrives.
     */
    public void setVacationApplication(String guid) {
        GetVacationApplication get = new GetVacationApplication(guid);
        get.asyncWithHandler(event -> {
            vacationApplication = get.getValue().getVacationApplication();
            updateFields();
        });
    }

    /**
     * Copies every field of the loaded application into the display controls.
     */
    private void updateFields() {
        dateFrom.setText(DateTimeUtil.formatDate ( vacationApplication.getStart()));
        dateUntil.setText(DateTimeUtil.formatDate(vacationApplication.getFinish()));
        forEmployee.setText(vacationApplication.getCreatedByString());
        requestReason.setText(vacationApplication.getReason());

        // allowedLeave has three states: true shows allowed, false shows denied, and null means no
        // decision has been made yet.
        if (vacationApplication.getAllowedLeave() != null) {
            if (vacationApplication.getAllowedLeave()) {
                allowed.setText(Lbl.forKey("allowedUC"));
            } else {
                allowed.setText(Lbl.forKey("deniedUC"));
            }
        } else {
            allowed.setText(Lbl.forKey("undecidedUC"));
        }
        decisionComment.setText(vacationApplication.getComment());

        // The table is shown only when the application carries a work-time list. The list is
        // cleared before refilling, so a reload does not duplicate rows.
        if (vacationApplication != null && vacationApplication.getWorkTimes() != null) {
            tableWrapper.setVisible(true);
            workTimes.clear();
            workTimes.addAll(vacationApplication.getWorkTimes());
        } else {
            tableWrapper.setVisible(false);
        }
    }

    @Override
    public String getComponentReadableName() {
        // Label key for the readable name of this component.
        return Lbl.forKey("vacationApplicationUC");
    }
}
