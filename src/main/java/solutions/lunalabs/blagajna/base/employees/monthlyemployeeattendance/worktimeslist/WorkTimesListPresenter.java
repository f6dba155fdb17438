/*
 * Shows one employee's work times for a single day in a popup table. setData stores the day and
 * the employee and calls refresh. refresh fetches that day's attendance asynchronously, then fills
 * the labels and the table from the first attendance record it returns. The date, employeeId and
 * filter fields are shared by setData, refresh and the double-click handler, which runs refresh
 * again once a detail view closes. The columns are configured once, in initializePresenter.
 */
package solutions.lunalabs.blagajna.base.employees.monthlyemployeeattendance.worktimeslist;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URL;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.employees.worktimes.worktimeoverview.WorkTimeOverviewPresenter;
import solutions.lunalabs.blagajna.base.util.MonthlyEmployeeAttendanceUtil;
import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.DateColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeAttendance;
import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.model.employee.EmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class WorkTimesListPresenter extends CloseablePresenter {

    @FXML
    public PopupContainer container;
    @FXML
    public Label employeeLbl;
    @FXML
    public Label dateLbl;
    @FXML
    public TableView<WorkTimeSimpleDto> tableWorkTimes;
    @FXML
    public TableColumn<WorkTimeSimpleDto, Date> colStartTime;
    @FXML
    public TableColumn<WorkTimeSimpleDto, Date> colEndTime;
    @FXML
    public TableColumn<WorkTimeSimpleDto, BigDecimal> colDuration;
    @FXML
    public TableColumn<WorkTimeSimpleDto, String> colType;
    @FXML
    public TableColumn<WorkTimeSimpleDto, String> colTypeExtra;
    @FXML
    public JFXButton close;

    /**
     * Any instant within the day to show; refresh widens it to that day's start and end before
     * querying.
     */
    private Long date;
    private UUID employeeId;
    /**
     * When true, refresh removes work times that fail the accepted-or-undecided check; it is set
     * from setData's hideCanceledOrDeleted argument.
     */
    boolean showActiveOrUndecidedOnly = false;


    public WorkTimesListPresenter(){
        super();
    }


    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // One callback instance serves both date columns, so start and end times share the same
        // pattern.
        DateColumnCallback<WorkTimeSimpleDto> dateColumnCallback = new DateColumnCallback<>("dd. MM. yyyy HH:mm");
        colStartTime.setCellFactory(dateColumnCallback);
        colStartTime.setCellValueFactory((TableColumn.CellDataFeatures<WorkTimeSimpleDto, Date> d) -> {
            Long est = d.getValue().getStartTime();
            // A missing start time yields no observable, so the cell stays empty instead of
            // showing a date built from null.
            return est != null ? new ReadOnlyObjectWrapper<>(new Date(est)) : null;
        });

        colEndTime.setCellFactory(dateColumnCallback);
        colEndTime.setCellValueFactory((TableColumn.CellDataFeatures<WorkTimeSimpleDto, Date> d) -> {
            Long est = d.getValue().getEndTime();
            return est != null ? new ReadOnlyObjectWrapper<>(new Date(est)) : null;
        });

        colDuration.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colDuration.setCellValueFactory((TableColumn.CellDataFeatures<WorkTimeSimpleDto, BigDecimal> v) -> {
            if (v.getValue().getDuration() == null)
                return new ReadOnlyObjectWrapper<>(null);
            // The duration passes through millisToHoursBigDecimal and is rounded half-up to two
            // places, so a value of 1.005 is shown as 1.01.
            return new ReadOnlyObjectWrapper<>(DateTimeUtil.millisToHoursBigDecimal(v.getValue().getDuration()).setScale(2, RoundingMode.HALF_UP));
        });

        colType.setCellValueFactory((TableColumn.CellDataFeatures<WorkTimeSimpleDto, String> v)
                -> new SimpleStringProperty(StringConvert.fromWorkTimeType(v.getValue().getWorkTimeType())));

        colTypeExtra.setCellValueFactory((TableColumn.CellDataFeatures<WorkTimeSimpleDto, String> v) -> {
            // Shows the leave type's name, or an empty string when the work time has none, so the
            // cell is blank.
            if (v.getValue().getWorkLeaveType() != null)
                return new SimpleStringProperty(v.getValue().getWorkLeaveType().getName());
            return new SimpleStringProperty("");
        });

        // double-click opens the selected work time and reloads the list once it is closed
        tableWorkTimes.setOnMousePressed(event -> {
            if (event.isPrimaryButtonDown() && event.getClickCount() == 2){
                WorkTimeSimpleDto w = tableWorkTimes.getSelectionModel().getSelectedItem();
                // A double-click with nothing selected, such as on an empty row, does nothing.
                if (w == null)
                    return;
                WorkTimeOverviewPresenter p = new WorkTimeOverviewPresenter();
                p.setWorkTime(w.getGuid());
                // Reloading after close makes changes made in the detail view appear in this list.
                p.setAfterCloseListener(event1 -> refresh());
                p.attachToView(container);
            }
        });

        setFocus(close);
    }


    public void setData(Long date, UUID employeeId, boolean hideCanceledOrDeleted){
        // If either argument is null, the method returns without storing anything or loading, so
        // the previous contents stay on screen.
        if (employeeId == null || date == null)
            return;
        this.date = date;
        this.employeeId = employeeId;
        this.showActiveOrUndecidedOnly = hideCanceledOrDeleted;
        refresh();
    }


    private void refresh() {
        // refresh needs setData to have stored a non-null date and employeeId first, because
        // employeeId is dereferenced below.
        Long start = DateTimeUtil.getStartOfDay(this.date);
        Long end = DateTimeUtil.getEndOfDay(this.date);

        GetEmployeeAttendance attendance = new GetEmployeeAttendance(start, end, employeeId.toString(), null, null);
        attendance.asyncWithHandler(event -> {
            List<EmployeeAttendanceDto> r = attendance.getValue().getAttendanceData();
            // A null or empty result leaves the labels and table exactly as they were.
            if (r == null || r.size() <= 0)
                return;

            if(showActiveOrUndecidedOnly)
                r.get(0).getWorkTimes().removeIf(e -> !MonthlyEmployeeAttendanceUtil.isWorkTimeAcceptedOrUndecided(e));

            employeeLbl.setText(StringUtils.getPersonName(r.get(0).getEmployee()));
            dateLbl.setText(DateTimeUtil.formatDate(start));
            // Clearing before adding replaces the rows, so repeated refreshes do not append
            // duplicates.
            tableWorkTimes.getItems().clear();
            tableWorkTimes.getItems().addAll(r.get(0).getWorkTimes());
        });
    }

    @Override
    public void editClicked(ActionEvent event) {
        //NOOP
    }

    @Override
    public Pane getContainer() {
        // The popup container is also the pane that the double-click handler attaches detail views
        // to.
        return container;
    }

    @Override
    public String getComponentReadableName() {
        // The readable name is the localized text for the label key.
        return Lbl.forKey("workTimesListUC");
    }
}
