/*
 * Popup that edits the start date of one employee type history entry. Initialization prefills
 * today's date, and setEmployeeTypeHistory replaces it with the entry's own date. The edit action
 * writes the picked date back into that same entry object and sends it with an asynchronous
 * update. When the update handler runs, the action listener, if one is set, is told about the edit
 * and the view closes.
 */
package solutions.lunalabs.blagajna.base.employees.employees.employeeoverview.employeetypehistory.editemployeetype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateEmployeeTypeHistory;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.model.employee.EmployeeTypeHistoryDto;

public class EditEmployeeTypePresenter extends CloseablePresenter {

  @FXML
  private PopupContainer container;
  @FXML
  private HorizontalDateInput startDate;
  @FXML
  private JFXButton editBttn;

  private EmployeeTypeHistoryDto employeeTypeHistory;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    startDate.setValue(DateTimeUtil.millisToLocalDate(System.currentTimeMillis()));

    setFocus(startDate.getDatePicker());
  }

  /**
   * A null argument is ignored, so the previous entry and the date already shown stay in place.
   * editClicked needs a non-null entry set here first, because attachValues writes into the stored
   * object.
   */
  public void setEmployeeTypeHistory(EmployeeTypeHistoryDto type) {
    if (type != null) {
      employeeTypeHistory = type;
      updateValues();
    }
  }

  private void updateValues() {
    if (employeeTypeHistory != null) {
      startDate.setValue(employeeTypeHistory.getDate());
    }
  }

  private void attachValues() {
    employeeTypeHistory.setDate(startDate.getValueInMillis());
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    // When validation fails, nothing is written back and no update is sent.
    if (validateFields(this)) {
      attachValues();
      UpdateEmployeeTypeHistory updateEmployeeTypeHistory =
          new UpdateEmployeeTypeHistory(employeeTypeHistory);
      // The listener call and closeView run inside the completion handler, so the popup stays open
      // until the update call reports back.
      updateEmployeeTypeHistory.asyncWithHandler(event -> {
        if(getActionListener() != null) getActionListener().edited();
        closeView();
      });
    }
  }

  @Override
  public Pane getContainer() {
    return container;
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("editEmployeeTypeHistoryUC");
  }

}
