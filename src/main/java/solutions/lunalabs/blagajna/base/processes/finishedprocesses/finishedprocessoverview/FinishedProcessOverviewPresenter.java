/*
 * Displays one finished process loaded from the server, with its main fields and one structure
 * holder per recorded action, and lets permitted users reopen it. The caller creates the
 * presenter, passes the process id to setFinishedProcess, which stores it and starts the async
 * GetFinishedProcess load, and then attaches the view. The load handler keeps the result in
 * finProcess, which updateFields and reopenProcess then read. Reopening asks for confirmation,
 * sends ReopenFinishedProcess with the stored id and closes the view.
 */
package solutions.lunalabs.blagajna.base.processes.finishedprocesses.finishedprocessoverview;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.processes.finishedprocesses.finishedprocessoverview.finprocessstructureholder.FinProcessStructureHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetFinishedProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ReopenFinishedProcess;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessActionDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinishedProcessOverviewPresenter extends LPresenter {

    @FXML private OverviewContainer<FinProcessDto> container;

    @FXML private LabelDisplay title;
    @FXML private LabelDisplay name;
    @FXML private LabelDisplay sequence;
    @FXML private LabelDisplay started;
    @FXML private LabelDisplay finished;
    @FXML private LabelDisplay triggerType;
    @FXML private LabelDisplay entityTitle;

    @FXML private JFXButton reopenProcessBtn;

    @FXML private VBox holdersContainer;
    @FXML private VBox finProcessMainDataHolder;

    /**
     * Set by setFinishedProcess and used by both the load request and the reopen request.
     */
    private UUID finProcessId;
    /**
     * Stays null until the first load completes.
     */
    private FinProcessDto finProcess;

    @Override public void initializePresenter(URL location, ResourceBundle resources) {
        container.removeEditBtn();
        container.getCloseBtn().setOnAction(event -> closeView());

        GroupSettingsHelper helper = new GroupSettingsHelper();
        // The reopen button is taken out of the top buttons when the group settings do not allow
        // editing processes.
        if (!helper.getAvtEditProcess()) container.getTopButtons().remove(reopenProcessBtn);

        setFocus(container.getCloseBtn());
    }

    public void setFinishedProcess(UUID guid) {
        this.finProcessId = guid;
        refresh();
    }

    /**
     * Each call fetches the process again and rebuilds the action holders from the response.
     */
    private void refresh() {
        GetFinishedProcess get = new GetFinishedProcess(finProcessId);
        get.asyncWithHandler(event -> {
            ProcessDtoResponse response = get.getValue();
            finProcess = response.getFinProcess();

            // The old holders are cleared first so that a repeated load does not duplicate them.
            holdersContainer.getChildren().clear();
            for (FinProcessActionDto action : response.getFinProcess().getFinProcessActions()) {
                FinProcessStructureHolderPresenter holderPresenter = new FinProcessStructureHolderPresenter();
                // Each holder receives one action together with the overview container.
                holderPresenter.setFinProcessAction(action, container);
                holderPresenter.attachToView(holdersContainer);
            }

            updateFields();
        });
    }

    /**
     * Optional rows for sequence, trigger type and entity are removed from the main data holder
     * when their value is missing, rather than shown empty.
     */
    private void updateFields() {
        name.setText(finProcess.getName());
        title.setText(finProcess.getTitle());

        if (finProcess.getSequence() != null) sequence.setText(finProcess.getSequence().toString());
        else finProcessMainDataHolder.getChildren().remove(sequence);

        started.setText(DateTimeUtil.formatTimestamp(finProcess.getStarted()));
        finished.setText(DateTimeUtil.formatTimestamp(finProcess.getFinished()));

        if (finProcess.getTriggerType() != null) triggerType.setText(Lbl.forKey(finProcess.getTriggerType().getLabel()));
        else finProcessMainDataHolder.getChildren().remove(triggerType);

        // For the entity row, the label becomes the uppercased entity title, for example "invoice"
        // becomes "INVOICE", and the value is set only when the row entry title is not empty.
        if (StringUtils.notEmpty(finProcess.getEntityTitle())) {
            entityTitle.setLabel(finProcess.getEntityTitle().toUpperCase());
            if (StringUtils.notEmpty(finProcess.getRowEntryTitle())) entityTitle.setText(finProcess.getRowEntryTitle());
        } else finProcessMainDataHolder.getChildren().remove(entityTitle);


    }

    @Override public String getComponentReadableName() {
        return Lbl.forKey("finishedProcessUC");
    }

    /**
     * Bound from the FXML reopen button; the confirmation text names the process title and
     * sequence from the loaded finProcess.
     */
    @FXML private void reopenProcess(ActionEvent actionEvent) {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();

        presenter.setTitle(Lbl.forKey("reopenUC"));
        presenter.setContent(
                Lbl.forKey("reopenProcessConfirmation") + "\n\n"
                        + Lbl.forKey("processUC") + ": " + finProcess.getTitle() + "\n"
                        + Lbl.forKey("sequenceUC") + ": " + finProcess.getSequence() + "\n");
        presenter.setYesButtonText(Lbl.forKey("reopenUC"));
        presenter.setNoButtonText(Lbl.forKey("cancelUC"));
        // The reopen request is sent only after the user confirms in the prompt.
        presenter.setOkClicked(event -> {
            ReopenFinishedProcess reopen = new ReopenFinishedProcess(finProcessId);
            reopen.asyncWithHandler(workerEvent -> {
                ExeProcessDto process = reopen.getValue().getProcess();
                // The list presenter that opens this overview registers an after-close listener
                // that reloads its current page. The snackbar then reports the sequence of the
                // process returned by the reopen response.
                closeView();
                Components.showSnackbar(Lbl.forKey("processIsReopened") + ", "
                        + Lbl.forKey("sequenceUC") + ": " + process.getSequence());
            });
        });
        presenter.attachToView(container);
    }
}
