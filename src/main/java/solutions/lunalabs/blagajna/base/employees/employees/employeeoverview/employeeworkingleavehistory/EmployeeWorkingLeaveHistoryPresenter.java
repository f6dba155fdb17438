/*
 * Read-only table of one employee's work-leave changes. initializePresenter binds each column to a
 * getter of WorkLeaveChangeSimpleDto, and the change time goes through a date-time cell callback.
 * setEmployee fetches the history for an employee id asynchronously and appends the returned
 * changes to the table rows. The edit action has no body, so the view only shows data, with focus
 * placed on the close button.
 */
package solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeeworkingleavehistory;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.property.SimpleStringProperty;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.infrastructure.adapters.LocalDateTimeColumnCallback;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeWorkingLeaveHistory;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.model.employee.WorkLeaveChangeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

public class EmployeeWorkingLeaveHistoryPresenter extends CloseablePresenter {

  @FXML
  private StackPane container;
  @FXML
  private TableView<WorkLeaveChangeSimpleDto> tableHistory;
  @FXML
  private TableColumn<WorkLeaveChangeSimpleDto, LocalDateTime> colDate;
  @FXML
  private TableColumn<WorkLeaveChangeSimpleDto, String> colYearType;
  @FXML
  private TableColumn<WorkLeaveChangeSimpleDto, String> colWorkTimeBalanceSheet;
  @FXML
  private TableColumn<WorkLeaveChangeSimpleDto, String> colChangedBy;
  @FXML
  private TableColumn<WorkLeaveChangeSimpleDto, Integer> colOldValue;
  @FXML
  private TableColumn<WorkLeaveChangeSimpleDto, Integer> colNewValue;
  @FXML
  private Button closeBtn;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {

    LocalDateTimeColumnCallback<WorkLeaveChangeSimpleDto> dateColumnCallback =
        new LocalDateTimeColumnCallback<>();
    colDate.setCellFactory(dateColumnCallback);
    // A change without a change time gets a null cell value, so its date cell receives no value
    // instead of an empty wrapper.
    colDate.setCellValueFactory(cellData -> {
      LocalDateTime ldt = cellData.getValue().getChangeTime();
      if(ldt != null) {
        return new ReadOnlyObjectWrapper<>(ldt);
      } else {
        return null;
      }
    });

    // The change target's label is used as a resource key and translated through Lbl, so the
    // column shows localized text rather than the raw key.
    colYearType.setCellValueFactory(cellData -> new SimpleStringProperty(
        Lbl.forKey(cellData.getValue().getWorkLeaveChangeTarget().getLabel())));
    colWorkTimeBalanceSheet.setCellValueFactory(
        cellData -> new SimpleStringProperty(cellData.getValue().getWorkTimeBalanceSheetDesc()));
    colChangedBy.setCellValueFactory(
        cellData -> new SimpleStringProperty(cellData.getValue().getChangedByName()));
    colOldValue.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getOldValue()));
    colNewValue.setCellValueFactory(cellData -> new ReadOnlyObjectWrapper<>(cellData.getValue().getNewValue()));

    setFocus(closeBtn);
  }

  public void setEmployee(UUID employeeId) {
    GetEmployeeWorkingLeaveHistory get = new GetEmployeeWorkingLeaveHistory(employeeId);
    get.asyncWithHandler(event -> {
      EmployeeDtoResponse response = get.getValue();

      // Rows are appended rather than replaced, so calling setEmployee again adds the new history
      // below whatever rows are already shown.
      tableHistory.getItems().addAll(response.getWorkLeaveChanges());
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
    return Lbl.forKey("workLeaveChangesHistoryUC");
  }

}
