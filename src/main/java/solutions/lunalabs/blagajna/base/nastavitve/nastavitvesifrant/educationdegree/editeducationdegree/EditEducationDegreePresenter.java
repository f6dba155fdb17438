/*
 * Drives a dialog that creates or edits an education degree. setEducationDegree stores a DTO and
 * fills the name and active inputs, or resets to a new entry when given null. editClicked copies
 * the inputs back into a DTO, reports it to the action listener and closes the view. The newEntry
 * flag, set by initializePresenter and updateFields, decides between the added and edited
 * callbacks.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.educationdegree.editeducationdegree;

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
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;

public class EditEducationDegreePresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;
    private EducationDegreeDto educationDegree;
    /**
     * Stays true unless setEducationDegree received a non-null DTO, and chooses which listener
     * callback editClicked fires.
     */
    private boolean newEntry;

    public EditEducationDegreePresenter() {

    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        newEntry = true;
        active.setInputWidth(200.0);
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editEducationDegreeUC");
    }

    private void updateFields() {
        if (this.educationDegree != null) {
            newEntry = false;
            name.setText(educationDegree.getName());
            // A null active flag on the DTO is shown as unchecked instead of being passed to the
            // checkbox.
            active.setSelected(educationDegree.getActive() != null ? educationDegree.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // New degrees start out active.
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setEducationDegree(EducationDegreeDto educationDegree) {
        this.educationDegree = educationDegree;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Writes the inputs into the held DTO in place, so when editing, the caller's own instance
     * receives the new name and active state. A fresh DTO is created only if none is held.
     */
    private void attachValues() {
        if (this.educationDegree == null) {
            this.educationDegree = new EducationDegreeDto();
        }
        this.educationDegree.setName(name.getText());
        this.educationDegree.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            // A new DTO replaces whatever is held before the values are copied, and that object is
            // passed to added. In the edit branch the listener gets no argument and must rely on
            // the instance it supplied.
            this.educationDegree = new EducationDegreeDto();
            attachValues();
            getActionListener().added(educationDegree);
            closeView(actionEvent);
        } else {
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }
}
