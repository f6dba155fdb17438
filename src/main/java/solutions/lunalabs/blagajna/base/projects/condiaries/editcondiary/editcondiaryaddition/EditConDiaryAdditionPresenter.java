/*
 * A popup form that shows or edits the text fields of one ConDiaryAdditionDto. It starts in
 * new-entry mode. Calling setConDiaryAddition switches it to editing an existing object: it fills
 * the inputs and relabels the action button. editClicked copies the inputs into the DTO and sends
 * it with conDiaryGuid through an asynchronous AddConDiaryAddition call. The view closes only once
 * that call's handler runs. setConDiaryGuid and any setConDiaryAddition call must come after
 * initialization and before the user clicks the action button. disableEditing turns the form into
 * a read-only view.
 */
package solutions.lunalabs.blagajna.base.projects.condiaries.editcondiary.editcondiaryaddition;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXTextArea;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Label;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddConDiaryAddition;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.project.workdiary.ConDiaryAdditionDto;

public class EditConDiaryAdditionPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private Label label1;


    @FXML
    private JFXTextArea additionalMessages;
    @FXML
    private JFXTextArea projectManagerMessages;
    @FXML
    private JFXTextArea inspectionMessages;
    @FXML
    private JFXTextArea otherExpertsMessages;
    @FXML
    private JFXTextArea votersMessages;
    @FXML
    private JFXTextArea contractorMessages;

    @FXML
    private HorizontalTextInput responsibleSupervisorSign;
    @FXML
    private HorizontalTextInput responsibleManagerSign;

    @FXML
    private JFXButton editBtn;


    private ConDiaryAdditionDto addition;
    private UUID conDiaryGuid;
    /**
     * True until setConDiaryAddition runs. It decides whether editClicked builds a fresh DTO or
     * writes into the one it was given.
     */
    private Boolean newEntry;


    @Override public void initializePresenter(URL location, ResourceBundle resources) {
        // Runs at initialization, so setConDiaryAddition must be called afterwards or its false
        // value would be overwritten here.
        newEntry = true;
        FormattingUtil.wrapLabeled(label1, true, 100);
        setFocus(additionalMessages);

    }



    public void setConDiaryGuid(UUID conDiaryGuid) {
        this.conDiaryGuid = conDiaryGuid;
    }

    public void setConDiaryAddition(ConDiaryAdditionDto conDiaryAddition) {
        // Keeps the caller's object itself, so attachValues later writes the edited text straight
        // into it.
        this.addition = conDiaryAddition;
        newEntry = false;
        updateFields();
    }

    public void disableEditing() {
        additionalMessages.setEditable(false);
        projectManagerMessages.setEditable(false);
        inspectionMessages.setEditable(false);
        otherExpertsMessages.setEditable(false);
        votersMessages.setEditable(false);
        contractorMessages.setEditable(false);
        responsibleSupervisorSign.setEditable(false);
        responsibleManagerSign.setEditable(false);

        // Removing the button from the container's action bar leaves no way to trigger editClicked
        // from this view.
        container.getActionButtons().remove(editBtn);
    }

    private void updateFields() {
        additionalMessages.setText(addition.getAdditionalMessages());
        projectManagerMessages.setText(addition.getProjectManagerMessages());
        inspectionMessages.setText(addition.getInspectionMessages());
        otherExpertsMessages.setText(addition.getOtherExpertsMessages());
        votersMessages.setText(addition.getVotersMessages());
        contractorMessages.setText(addition.getContractorMessages());
        responsibleSupervisorSign.setText(addition.getResponsibleSupervisor());
        responsibleManagerSign.setText(addition.getResponsibleManager());

        // Existing entries get a "save" label instead of the default one from the layout.
        editBtn.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Requires addition to be non-null, which editClicked guarantees for new entries before
     * calling this.
     */
    private void attachValues() {
        addition.setAdditionalMessages(additionalMessages.getText());
        addition.setProjectManagerMessages(projectManagerMessages.getText());
        addition.setInspectionMessages(inspectionMessages.getText());
        addition.setOtherExpertsMessages(otherExpertsMessages.getText());
        addition.setVotersMessages(votersMessages.getText());
        addition.setContractorMessages(contractorMessages.getText());
        addition.setResponsibleSupervisor(responsibleSupervisorSign.getText());
        addition.setResponsibleManager(responsibleManagerSign.getText());

    }

    @Override public void editClicked(ActionEvent actionEvent) {

        // A new entry gets a blank DTO on every click, so nothing typed earlier is carried over
        // between clicks.
        if (newEntry) addition = new ConDiaryAdditionDto();

        attachValues();

        // The view stays open until the asynchronous call reports back through this handler.
        new AddConDiaryAddition(addition, conDiaryGuid).asyncWithHandler(event -> {
            closeView();
        });

    }

    @Override public Pane getContainer() {
        return container;
    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("conDiaryAdditionUC");
    }
}
