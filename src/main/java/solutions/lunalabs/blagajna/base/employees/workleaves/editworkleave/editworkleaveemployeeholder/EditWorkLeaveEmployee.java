/*
 * A single editable employee row for a work leave, bound to an EditWorkLeaveEmployeeHolder. The
 * constructor loads the FXML layout, sets up the hours formatter and the remove button, and fills
 * the inputs from the holder. An empty holder shows defaults of 8 hours and 07:00. submitData
 * writes the inputs back into that same holder and returns it. disableEdit, enableEdit and
 * disableRemove change which controls the row shows.
 */
package solutions.lunalabs.blagajna.base.employees.workleaves.editworkleave.editworkleaveemployeeholder;

import com.jfoenix.controls.JFXButton;

import java.time.LocalTime;

import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.Validator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditWorkLeaveEmployee extends HBox implements Validator {

  @FXML
  private Label employeeName;

  @FXML
  private HorizontalTimeDtoInput startTime;

  @FXML
  private HorizontalTextDtoInput hours;

  @FXML
  @Getter
  private JFXButton removeEntry;

  @FXML
  private HBox fieldsHBox;

  @Getter
  EditWorkLeaveEmployeeHolder editWorkLeaveEmployeeHolder;

  public EditWorkLeaveEmployee(final EditWorkLeaveEmployeeHolder editWorkLeaveEmployeeHolder) {
    // The employee is checked here because updateFields reads its name straight away.
    if (editWorkLeaveEmployeeHolder == null || editWorkLeaveEmployeeHolder.getEmployee() == null) {
      throw new IllegalArgumentException("Employee holder and employee cannot be null");
    }
    // Loading must come first, since the @FXML fields used below stay null until the FXML is
    // injected into this root.
    LFXMLLoader.loadRoot("EditWorkLeaveEmployee.fxml", this);
    FormattingUtil.numericDecimalFormatter(hours);

    Components.buttonWithIcon(removeEntry, Icons.trashBin, null, 50d, 50d, null, null, null, null);

    this.editWorkLeaveEmployeeHolder = editWorkLeaveEmployeeHolder;

    updateFields();
  }

  /**
   * Null hours show "8" and a null start time shows 07:00, so a new entry starts as a full day
   * beginning at seven.
   */
  public void updateFields() {
    if (editWorkLeaveEmployeeHolder != null) {
      employeeName.setText(StringUtils.getPersonName(editWorkLeaveEmployeeHolder.getEmployee()));
      if (editWorkLeaveEmployeeHolder.getHours() != null) {
        hours.setText(FormattingUtil.fromDoubleToString2(editWorkLeaveEmployeeHolder.getHours()));
      } else {
        hours.setText("8");
      }
      if (editWorkLeaveEmployeeHolder.getStartTime() != null) {
        startTime.setValue(editWorkLeaveEmployeeHolder.getStartTime());
      } else {
        startTime.setValue(LocalTime.of(7, 0));
      }
    }
  }

  /**
   * The inputs are taken out of the layout rather than disabled, and the contains checks make
   * repeated calls harmless.
   */
  public void disableEdit() {
    if (fieldsHBox.getChildren().contains(startTime)) {
      fieldsHBox.getChildren().remove(startTime);
    }
    if (fieldsHBox.getChildren().contains(hours)) {
      fieldsHBox.getChildren().remove(hours);
    }
  }

  /**
   * Re-added inputs go to the end of fieldsHBox in the order start time, then hours, after any
   * other children.
   */
  public void enableEdit() {
    if (!fieldsHBox.getChildren().contains(startTime)) {
      fieldsHBox.getChildren().add(startTime);
    }
    if (!fieldsHBox.getChildren().contains(hours)) {
      fieldsHBox.getChildren().add(hours);
    }
  }

  /**
   * Only this row's own children are changed, and no method here puts the button back.
   */
  public void disableRemove() {
    if (getChildren().contains(removeEntry)) {
      getChildren().remove(removeEntry);
    }
  }

  @Override
  public boolean validate() {
    return true;
  }

  /**
   * If the hours text fails to parse, hours fall back to 8 instead of aborting the submit.
   */
  private void attachValues() {
    try {
      editWorkLeaveEmployeeHolder.setHours(FormattingUtil.fromStringToDouble2(hours.getText()));
    } catch (Exception e) {
      editWorkLeaveEmployeeHolder.setHours(8D);
    }
    editWorkLeaveEmployeeHolder.setStartTime(startTime.getValue());
  }

  /**
   * The instance returned is the one given to the constructor, so any caller that keeps it sees
   * the new values.
   */
  public EditWorkLeaveEmployeeHolder submitData() {
    if (!validate()) {
      throw new IllegalArgumentException("Validation failed");
    }

    attachValues();

    return editWorkLeaveEmployeeHolder;
  }
}
