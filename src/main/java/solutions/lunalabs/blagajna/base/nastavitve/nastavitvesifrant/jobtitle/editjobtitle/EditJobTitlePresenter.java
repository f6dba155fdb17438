/*
 * Form for creating or editing one job title. setJobTitle loads an existing record or switches to
 * add mode, and the edit button writes the form back into a JobTitleDto, hands it to the action
 * listener and closes the view. In edit mode the DTO passed in is changed in place and the
 * listener gets only edited(), with no argument, so the caller must keep its own reference. In add
 * mode a fresh DTO goes to added().
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.editjobtitle;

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
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;

public class EditJobTitlePresenter extends CloseablePresenter {
    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput name;
    @FXML
    private HorizontalTextInput bic;
    @FXML
    private HorizontalCheckboxDtoInput active;
    @FXML
    private JFXButton edit;

    private JobTitleDto jobTitle;

    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts in add mode so the form still works if setJobTitle is never called.
        newEntry = true;
        active.setInputWidth(200.0);
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editJobTitleUC");
    }

    private void updateFields() {
        if (this.jobTitle != null) {
            newEntry = false;
            name.setText(jobTitle.getName());
            // A null active flag shows as unchecked instead of failing when it is unboxed.
            active.setSelected((jobTitle.getActive() != null) ? jobTitle.getActive() : false);
            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            // New job titles default to active.
            active.setSelected(true);
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setJobTitle(JobTitleDto jobTitle) {
        this.jobTitle = jobTitle;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }


    private void attachValues() {
        if (this.jobTitle == null) {
            jobTitle = new JobTitleDto();
        }
        jobTitle.setName(name.getText());
        jobTitle.setActive(active.getSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (newEntry) {
            // Add mode builds a fresh DTO and passes it to added(). The edit branch below fills
            // the DTO that was given to setJobTitle.
            this.jobTitle = new JobTitleDto();
            attachValues();

            getActionListener().added(jobTitle);
            closeView(actionEvent);
        } else {
            attachValues();

            getActionListener().edited();
            closeView(actionEvent);
        }
    }

}
