/*
 * Lists the history of changes to an employee's stored working hours in a five-column table: when
 * each change happened, the balance sheet description, who made it, and the old and new values.
 * initializePresenter wires each column to a getter of the row object. setEmployee then loads the
 * rows for one employee id through an asynchronous request. The table stays empty until that
 * request finishes.
 */
package solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeestoredhourshistory;

import java.math.BigDecimal;
import java.net.URL;
import java.time.LocalDateTime;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.util.Callback;

import solutions.lunalabs.blagajna.infrastructure.adapters.BigDecimalStringConverter;
import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeStoredHoursHistory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeWorkTimeStorageChangeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

public class EmployeeStoredHoursHistoryPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private ViewTitle title;
    @FXML
    private TableView<EmployeeWorkTimeStorageChangeSimpleDto> tableHistory;
    @FXML
    private TableColumn<EmployeeWorkTimeStorageChangeSimpleDto, LocalDateTime> colDate;
    @FXML
    private TableColumn<EmployeeWorkTimeStorageChangeSimpleDto, String> colWorkTimeBalanceSheet;
    @FXML
    private TableColumn<EmployeeWorkTimeStorageChangeSimpleDto, String> colChangedBy;
    @FXML
    private TableColumn<EmployeeWorkTimeStorageChangeSimpleDto, BigDecimal> colOldValue;
    @FXML
    private TableColumn<EmployeeWorkTimeStorageChangeSimpleDto, BigDecimal> colNewValue;
    @FXML
    private Button closeBtn;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        LocalDateTimeColumnCallback<EmployeeWorkTimeStorageChangeSimpleDto> dateColumnCallback
                = new LocalDateTimeColumnCallback<>();

        colDate.setCellFactory(dateColumnCallback);
        colDate.setCellValueFactory(param -> {
            LocalDateTime ldt = param.getValue().getChangeTime();
            // A missing change time returns null instead of a wrapper, and the table renders an
            // empty cell for that row.
            if (ldt != null) {
                return new ReadOnlyObjectWrapper<>(ldt);
            }
            return null;
        });

        // The text columns wrap the getter result in a fresh property on each cell request, so
        // they show the value at render time and do not follow later changes on the row object.
        colWorkTimeBalanceSheet.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getWorkTimeBalanceSheetDescription()));

        colChangedBy.setCellValueFactory(
                cellData -> new SimpleStringProperty(cellData.getValue().getChangedByName()));

        // The old and new value columns share the same cell setup: a text-field cell that turns
        // the BigDecimal into text through a converter built with 2, and a read-only wrapper
        // around the row's value.
        colOldValue.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colOldValue.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<EmployeeWorkTimeStorageChangeSimpleDto, BigDecimal>, ObservableValue<BigDecimal>>() {
            public ReadOnlyObjectWrapper<BigDecimal> call(TableColumn.CellDataFeatures<EmployeeWorkTimeStorageChangeSimpleDto, BigDecimal> param) {
                return new ReadOnlyObjectWrapper<BigDecimal>(param.getValue().getOldValue());
            }
        });

        colNewValue.setCellFactory(TextFieldTableCell.forTableColumn(new BigDecimalStringConverter(2)));
        colNewValue.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<EmployeeWorkTimeStorageChangeSimpleDto, BigDecimal>, ObservableValue<BigDecimal>>() {
            public ReadOnlyObjectWrapper<BigDecimal> call(TableColumn.CellDataFeatures<EmployeeWorkTimeStorageChangeSimpleDto, BigDecimal> param) {
                return new ReadOnlyObjectWrapper<BigDecimal>(param.getValue().getNewValue());
            }
        });

        setFocus(closeBtn);
    }

    /**
     * Each call builds a new request for the given id and, once it completes, appends the returned
     * storage changes to the table's items. Rows are never cleared, so calling it again for the
     * same or another employee adds rows after the ones already shown.
     */
    public void setEmployee(UUID employeeId) {
        GetEmployeeStoredHoursHistory get = new GetEmployeeStoredHoursHistory(employeeId);
        get.asyncWithHandler(event -> {
            // The result is read from the request object itself inside the handler, that is, only
            // after the asynchronous call has signalled completion.
            EmployeeDtoResponse response = get.getValue();
            tableHistory.getItems().addAll(response.getStorageChanges());
        });
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("storedHoursChangesHistoryUC");
    }
}
