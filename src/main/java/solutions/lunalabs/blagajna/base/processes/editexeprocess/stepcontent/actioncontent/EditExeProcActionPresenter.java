/*
 * Popup presenter that edits the detail values of one process action and then marks the action in
 * progress or complete. setAction fills the title and description and builds one field node per
 * detail through ProcessUtil. The two button handlers validate those nodes, copy their values back
 * into the action, close the view and then call the listener that was set, which the step panel
 * uses to redraw itself. Saving as complete needs the stricter completeness check; saving progress
 * needs only the value check.
 */
package solutions.lunalabs.blagajna.base.processes.editexeprocess.stepcontent.actioncontent;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.util.ProcessUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditExeProcActionPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private ViewTitle actionTitle;

    @FXML
    private Label actionDescription;

    @FXML
    private VBox detailsVBox;

    @FXML
    private HBox descriptionHbox;

    @FXML
    private JFXButton processBttn;

    @FXML
    private JFXButton editBttn;

    @Getter
    private ExeProcessActionDto action;


    /**
     * Called with edited() after a successful save; it must be set before either save button is
     * clicked.
     */
    private ActionListener actionListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The edit (complete) button gets focus when the popup opens.
        setFocus(editBttn);
    }

    public void setAction(ExeProcessActionDto action) {
        this.action = action;
        updateFields();
    }

    private void updateFields() {

        this.actionTitle.setLabel(action.getTitle());

        if(StringUtils.notEmpty(this.action.getDescription())) {
            this.actionDescription.setText(StringUtils.getTextForUI(this.action.getDescription()));
        } else {
            if(this.descriptionHbox.getChildren().contains(actionDescription)) {
                this.descriptionHbox.getChildren().remove(actionDescription);
            }
        }

        this.actionDescription.setText(this.action.getDescription());

        // Detail nodes are rebuilt from the action's details in list order, and the popup
        // container is passed to ProcessUtil for each one.
        this.detailsVBox.getChildren().clear();

        for (ExeProcessDetailDto detail : action.getExeDetails()) {
            Node detailField = ProcessUtil.setDetailField(detail, getContainer());
            detailsVBox.getChildren().add(detailField);
        }
    }

    /**
     * Copies each field node's entered value into the matching detail of the action.
     */
    private void attachValues() {
        for (Node detailField : detailsVBox.getChildren()) {
            ProcessUtil.attachDetailField(detailField, action);
        }
    }


    /**
     * A value-only check is used here, so empty required fields still pass as long as the entered
     * values are valid.
     */
    public void ProgressClicked(ActionEvent actionEvent) {

        // Saves the entered values without requiring the action to be complete
        if(validateDetailFields(false)) {
            attachValues();
            closeView();
            // The listener is only called when the state changes; saving again on an action
            // already in progress stores the values but does not notify.
            if(!this.action.isInProgress()) {
                this.action.setInProgress(true);
                this.action.setComplete(false);
                this.actionListener.edited();
            }
        } else {
            Components.showSnackbarRed(Lbl.forKey("processSavedWithoutChecked"));
        }
    }

    /**
     * Completing clears the in-progress flag, so the step panel draws the action green rather than
     * yellow.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {
        if(validateDetailFields(true)) {
            attachValues();
            closeView();
            this.action.setComplete(true);
            this.action.setInProgress(false);
            this.actionListener.edited();
        } else {
            Components.showSnackbarRed(Lbl.forKey("processSavedWithoutChecked"));
        }
    }

    /**
     * Every node is checked, with no early exit, so each field's validator runs even after one has
     * failed.
     */
    private boolean validateDetailFields(boolean toComplete) {
        boolean valid = true;
        for (Node detailNode : detailsVBox.getChildren()) {
            // Each child is expected to be a VBox whose id is its detail's GUID string; any other
            // node makes the cast, the UUID parse or the lookup throw.
            VBox detailVBox = (VBox) detailNode;

            ExeProcessDetailDto detail = this.action.getExeDetails().stream().filter(e -> e.getGuid().equals(UUID.fromString(detailVBox.getId()))).findFirst().orElseThrow(() -> new RuntimeException("Detail not found"));

            if (!ProcessUtil.validateDetailFieldValue(detailVBox, detail)) {
                valid = false;
            }

            // The completeness check runs only when saving as complete, adding to the value check
            // above.
            if(toComplete) {
                if (!ProcessUtil.validateDetailFieldComplete(detailVBox, detail)) {
                    valid = false;
                }
            }
        }
        return valid;
    }

    @Override
    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Returns the popup container injected from the FXML, the same pane that is passed to each
     * detail field when it is built.
     */
    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("detail");
    }
}
