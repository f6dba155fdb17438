/*
 * Backs a dialog that creates or edits one type of employment. setTypeOfEmployment picks the mode
 * and fills the name and active inputs. The edit button copies the inputs back into a DTO, reports
 * to the action listener and closes the view. A null DTO means a new entry, reported through added
 * with a fresh DTO. A non-null DTO is changed in place and reported through edited with no
 * argument, so the caller must keep its own reference.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.edittypeofemployment;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

public class EditTypeOfEmploymentPresenter extends CloseablePresenter {

  @FXML private StackPane container;
  @FXML private HorizontalTextInput name;
  @FXML private HorizontalCheckboxDtoInput active;
  @FXML private JFXButton edit;

  private TypeOfEmploymentDto typeOfEmployment;
  private boolean newEntry;

  @Override
  public void initializePresenter(URL location, ResourceBundle resources) {
    // Starts in add mode so the dialog works as a new-entry form even if setTypeOfEmployment is
    // never called; the button label, however, is only set by updateFields.
    newEntry = true;
    active.setInputWidth(200d);
    setFocus(name.getTextField());
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("editTypeOfEmploymentUC");
  }

  private void updateFields() {
    if (typeOfEmployment != null) {
      newEntry = false;
      name.setText(typeOfEmployment.getName());
      // A null active flag is shown as unchecked instead of failing when it is unboxed.
      active.setSelected(typeOfEmployment.getActive() != null ? typeOfEmployment.getActive() : false);
      edit.setText(Lbl.forKey("saveUC"));
    } else {
      newEntry = true;
      // New entries default to active.
      active.setSelected(true);
      edit.setText(Lbl.forKey("addUC"));
    }
  }

  public void setTypeOfEmployment(TypeOfEmploymentDto typeOfEmployment) {
    this.typeOfEmployment = typeOfEmployment;
    updateFields();
  }

  @Override
  public Pane getContainer() {
    return container;
  }

  private void attachValues() {
    // In edit mode the existing DTO is mutated rather than replaced, which is how the caller sees
    // the changes after edited().
    if (typeOfEmployment == null) {
      typeOfEmployment = new TypeOfEmploymentDto();
    }

    typeOfEmployment.setName(name.getText());
    typeOfEmployment.setActive(active.getSelected());
  }

  @Override
  public void editClicked(ActionEvent actionEvent) {
    if (newEntry) {
      // Add mode always reports a freshly created DTO to added.
      typeOfEmployment = new TypeOfEmploymentDto();
      attachValues();
      getActionListener().added(typeOfEmployment);
      closeView(actionEvent);
    } else {
      attachValues();
      // edited passes nothing; the listener reads the changes from the DTO it gave to
      // setTypeOfEmployment.
      getActionListener().edited();
      closeView(actionEvent);
    }
  }
}
