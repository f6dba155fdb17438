/*
 * Builds a new project type or updates an existing one from the name, code and active inputs, then
 * reports it to the action listener and closes the dialog. setProjectType loads a DTO into the
 * fields and picks add or save mode. editClicked copies the fields back into the DTO and calls
 * added or edited to match that mode.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.projecttype.editprojecttype;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;

import static solutions.lunalabs.hermes.common.Lbl.forKey;
import static solutions.lunalabs.hermes.utils.BooleanUtils.isTrue;

public class EditProjectTypePresenter extends CloseablePresenter {

    public HorizontalTextInput name;
    public HorizontalTextInput code;
    public JFXButton edit;
    public JFXButton close;
    public HorizontalCheckboxDtoInput active;

    @FXML
    private StackPane container;

    private ProjectTypeDto projectType;
    private boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The editor starts in add mode, so if setProjectType is never called, saving reports a
        // new record.
        newEntry = true;
        // Restricting the field to integers lets attachValues read it with getIntegerOrZero, which
        // stores 0 when the field is empty.
        code.setIntegerOnly(true);
        setFocus(name.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return forKey("editUC") + " " + forKey("projectTypeUC");
    }

    private void attachValues() {
        if(projectType == null) {
            projectType = new ProjectTypeDto();
        }
        projectType.setActive(active.isSelected());
        projectType.setName(name.getText());
        projectType.setCode(code.getIntegerOrZero());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(newEntry) {
            // A new entry always gets a fresh DTO, so the listener receives an object that nothing
            // else holds.
            projectType = new ProjectTypeDto();
            attachValues();
            getActionListener().added(projectType);
            closeView(actionEvent);
        } else {
            // An edit changes the DTO passed to setProjectType in place, so edited() needs no
            // argument because the caller already holds that reference.
            attachValues();
            getActionListener().edited();
            closeView(actionEvent);
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    public void setProjectType(ProjectTypeDto projectType) {
        this.projectType = projectType;
        updateFields();
    }

    private void updateFields() {
        if(projectType != null) {
            // A non-null DTO switches to save mode and fills the inputs from it. A null DTO stays
            // in add mode and leaves the inputs as they are.
            newEntry = false;
            name.setText(projectType.getName());
            code.setText(projectType.getCode() + "");
            active.setSelected(isTrue( projectType.getActive()));
            edit.setText(forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(forKey("addUC"));
        }
    }
}
