/*
 * Shows one process step as a vertical panel: its title in upper case, its description if it has
 * one, and one square button for each of its actions. Clicking a button toggles the action or, for
 * an incomplete action with details, opens an EditExeProcActionPresenter popup on the parent pane.
 * After each change the panel is rebuilt from the step's data and the registered change listener
 * is told, with the step as the event source. setStepChangeListener must be called before any
 * button is clicked, because every click notifies the listener.
 */
package solutions.lunalabs.blagajna.base.processes.editexeprocess.stepcontent;

import com.jfoenix.controls.JFXButton;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.TextAlignment;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lombok.Getter;

import solutions.lunalabs.blagajna.base.processes.editexeprocess.stepcontent.actioncontent.EditExeProcActionPresenter;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditExeProcStepContent extends VBox {

    @FXML
    private Label stepDescription;

    @FXML
    private Label stepTitle;

    @FXML
    private FlowPane actionsFlowPane;

    /**
     * Pane the action popup is attached to; it is passed in and kept as is.
     */
    private Pane parentContainer;

    @Getter
    private ExeProcessStepDto step;

    /**
     * Told about every action change on this step; it is never null-checked before use.
     */
    private ChangeListener stepChangeListener;


    /**
     * The FXML root must load first because it injects the labels and flow pane that updateFields
     * writes to.
     */
    public EditExeProcStepContent(ExeProcessStepDto step, Pane parentContainer) {
        this.parentContainer = parentContainer;
        LFXMLLoader.loadRoot("editexeprocstepcontent.fxml",this);
        this.step = step;
        updateFields();
    }


    private void updateFields() {

        stepTitle.setText(StringUtils.getTextForUI(this.step.getTitle()).toUpperCase());

        // An empty description removes its label from this box rather than leaving a blank row;
        // removing it again on a later rebuild does nothing.
        if(StringUtils.empty(this.step.getDescription())) {
            this.getChildren().remove(stepDescription);
        } else {
            this.stepDescription.setText(this.step.getDescription());
        }

        // Clearing first lets updateFields be called again after each change without stacking
        // duplicate buttons.
        this.actionsFlowPane.getChildren().clear();

        for (ExeProcessActionDto action : step.getExeActions()) {

            StackPane stackPane = new StackPane();

            Label actionLabel = new Label(action.getTitle());
            actionLabel.setWrapText(true);
            actionLabel.setTextAlignment(TextAlignment.CENTER);
            StackPane.setAlignment(actionLabel, Pos.CENTER);
            stackPane.getChildren().add(actionLabel);

            // Mandatory actions get a large asterisk overlaid in the button's top-right corner,
            // above the centred title.
            if(action.isMandatory()) {
                Label mandatoryLabel = new Label("*");
                mandatoryLabel.setStyle("-fx-font-size: 20;");
                mandatoryLabel.setVisible(action.isMandatory());
                StackPane.setAlignment(mandatoryLabel, Pos.TOP_RIGHT);
                stackPane.getChildren().add(mandatoryLabel);
            }

            JFXButton actionBtn = Components.squareButton(null);
            actionBtn.setGraphic(stackPane);

            // An empty style resets a button whose action was reopened. In-progress is checked
            // first, so an action flagged both in progress and complete shows yellow, not green.
            String buttonStyle = "";

            if(action.isInProgress()) {
                buttonStyle = "-fx-background-color: rgba(224, 211, 36);";
            } else if(action.isComplete()) {
                buttonStyle = "-fx-background-color: rgba(0, 255, 0, 0.15);";
            }

            actionBtn.setStyle(buttonStyle);
            // The lambda captures this loop's action, so each button toggles its own action.
            actionBtn.setOnAction(event -> callActionComplete(action));

            this.actionsFlowPane.getChildren().add(actionBtn);
        }
    }


    /**
     * A null action skips the state change, but the panel is still rebuilt and the listener is
     * still notified.
     */
    public void callActionComplete(ExeProcessActionDto action) {
        if(action != null) {

            // An incomplete action with details opens the detail popup, and the popup's listener
            // decides its new state. An incomplete action without details is marked complete at
            // once. A complete action is reopened by clearing its complete flag.
            if(!action.isComplete()) {
                if(!action.getExeDetails().isEmpty()) {
                    EditExeProcActionPresenter presenter = new EditExeProcActionPresenter();
                    presenter.setAction(action);
                    presenter.setActionListener(new ActionListener<ExeProcessActionDto>() {
                        @Override
                        public void edited() {
                            updateFields();
                            notifyStepChangeListener();
                        }

                        @Override
                        public void added(ExeProcessActionDto object) {

                        }
                    });

                    // The popup is only attached here; the rebuild and notify below run straight
                    // away, and run again when the popup reports an edit.
                    presenter.attachToView(parentContainer);
                } else {
                    action.setComplete(true);
                }
            } else {
                action.setComplete(false);
            }
        }

        updateFields();
        notifyStepChangeListener();
    }

    private void notifyStepChangeListener() {
        stepChangeListener.stateChanged(new ChangeEvent(step));
    }

    public void setStepChangeListener(ChangeListener stepChangeListener) {
        this.stepChangeListener = stepChangeListener;
    }
}
