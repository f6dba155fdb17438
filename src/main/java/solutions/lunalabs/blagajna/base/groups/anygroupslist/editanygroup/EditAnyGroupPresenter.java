/*
 * Form for creating or editing a group with a title, a description and an active flag. setAnyGroup
 * fills the inputs and sets the button label, and newEntry records whether the form saves a new
 * group or an existing one. On editClicked, valid input is copied into the DTO, and a new one is
 * created when none was given. The action listener is then told either added(dto) or edited().
 * initializePresenter resets newEntry to true, so setAnyGroup has to run after it for an edit to
 * be reported as one.
 */
package solutions.lunalabs.blagajna.base.groups.anygroupslist.editanygroup;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;

public class EditAnyGroupPresenter extends CloseablePresenter {

    @FXML
    private HorizontalTextInput title;
    @FXML
    private HorizontalTextInput desc;
    @FXML
    private HorizontalCheckboxDtoInput active;

    @FXML
    private JFXButton edit;

    @FXML
    private Pane container;

    private AnyGroupDto anyGroup;
    private boolean newEntry;


    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {

        // Both text inputs are capped at 255 characters.
        FormattingUtil.addTextLimiter(title, 255);
        FormattingUtil.addTextLimiter(desc, 255);

        newEntry = true;

        setFocus(title);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editGroupUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * A null group means add mode: the inputs keep whatever they hold and the button reads "add";
     * otherwise they show the group's values and the button reads "save".
     */
    private void updateFields() {
        if (anyGroup != null) {
            newEntry = false;
            title.setText(anyGroup.getName());
            desc.setText(anyGroup.getDescription());
            active.setSelected(anyGroup.isActive());

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setAnyGroup(AnyGroupDto anyGroup) {
        this.anyGroup = anyGroup;
        updateFields();
    }

    /**
     * An existing group is changed in place, so edited() needs no argument: the caller sees the
     * new values through the instance it passed to setAnyGroup.
     */
    private void attachValues() {
        if (anyGroup == null) {
            anyGroup = new AnyGroupDto();
        }
        anyGroup.setName(title.getText());
        anyGroup.setDescription(desc.getText());
        anyGroup.setActive(active.isSelected());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {
            attachValues();
            // With no listener, the values are still written into the DTO, but nobody is told.
            if (getActionListener() != null) {
                if (newEntry) {
                    getActionListener().added(anyGroup);
                } else {
                    getActionListener().edited();
                }
            }
        }
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Fixed identifier used as this view's documentation key.
        return "629cda14-28e1-42d2-ba8e-d88ce150b3ad";
    }
}
