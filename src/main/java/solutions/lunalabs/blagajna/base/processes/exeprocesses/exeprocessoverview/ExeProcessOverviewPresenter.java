/*
 * Shows a read-only overview of one executing process, loaded by its id. setExeProcess stores the
 * id and calls refresh, which requests the process asynchronously. When the request completes,
 * refresh rebuilds one nested structure holder per step in holdersContainer and then fills the
 * header labels through updateFields. Header rows for absent optional values are removed from
 * processMainDataHolder rather than left blank. editClicked opens an edit view over the container,
 * and its listener either reloads this view or closes it.
 */
package solutions.lunalabs.blagajna.base.processes.exeprocesses.exeprocessoverview;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.processes.editexeprocess.EditExeProcessListener;
import solutions.lunalabs.blagajna.base.processes.editexeprocess.EditExeProcessPresenter;
import solutions.lunalabs.blagajna.base.processes.exeprocesses.exeprocessoverview.exeprocessstructureholder.ExeProcessStructureHolderPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProcessOverview;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.OverviewContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepDto;
import solutions.lunalabs.hermes.model.process.finprocess.FinProcessDto;
import solutions.lunalabs.hermes.transport.process.ProcessDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ExeProcessOverviewPresenter extends LPresenter {

    @FXML
    private OverviewContainer<ExeProcessDto> container;
    @FXML
    private LabelDisplay name;
    @FXML
    private LabelDisplay title;
    @FXML
    private LabelDisplay sequence;
    @FXML
    private LabelDisplay description;
    @FXML
    private LabelDisplay created;
    @FXML
    private LabelDisplay triggerType;
    @FXML
    private LabelDisplay entityTitle;

    @FXML
    private VBox holdersContainer;


    @FXML
    private VBox processMainDataHolder;

    /**
     * Kept so refresh can be repeated after an edit and so editClicked can pass the same id on.
     */
    private UUID exeProcessId;
    /**
     * Last loaded process, which updateFields reads; it is assigned in the completion handler
     * before updateFields runs.
     */
    private ExeProcessDto exeProcess;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        // The container's edit button is removed and its close button closes this view; close also
        // receives the initial focus.
        this.container.removeEditBtn();
        this.container.getCloseBtn().setOnAction(e -> closeView());
        this.setFocus(this.container.getCloseBtn());
    }

    public void setExeProcess(UUID guid) {
        this.exeProcessId = guid;
        this.refresh();
    }

    private void refresh() {
        GetProcessOverview get = new GetProcessOverview(exeProcessId);
        get.asyncWithHandler(e -> {
           // The result is read from the request object itself, not from the handler's event
           // argument.
           ProcessDtoResponse response = get.getValue();
            this.exeProcess = response.getProcess();

            // clear all children
            holdersContainer.getChildren().clear();


            // Old holders are cleared first so repeated refreshes do not stack duplicate step
            // trees. Each step holder builds its own action and detail children.
            for (ExeProcessStepDto step : response.getProcess().getExeSteps()) {
                ExeProcessStructureHolderPresenter holderPresenter = new ExeProcessStructureHolderPresenter();
                holderPresenter.setExeProcessStep(step);
                holderPresenter.attachToView(holdersContainer);
            }

            // Runs after the step holders are built and after exeProcess is assigned, since it
            // reads that field.
            this.updateFields();
        });
    }

    private void updateFields() {
        this.name.setText(exeProcess.getName());
        this.title.setText(exeProcess.getTitle());

        // sequence
        if (exeProcess.getSequence() != null) {
            this.sequence.setText(exeProcess.getSequence().toString());
        } else {
            // A missing sequence removes its row instead of showing an empty value. Description,
            // trigger type and entity title follow the same pattern.
            this.processMainDataHolder.getChildren().remove(sequence);
        }

        this.created.setText(DateTimeUtil.formatDateTime(exeProcess.getCreatedAt()));

        // description
        if (StringUtils.notEmpty(exeProcess.getDescription())) {
            this.description.setText(exeProcess.getDescription());
        } else {
            this.processMainDataHolder.getChildren().remove(description);
        }

        // trigger type
        if (exeProcess.getTriggerType() != null) {
            // The trigger type supplies a label key, which Lbl translates.
            this.triggerType.setText(Lbl.forKey(exeProcess.getTriggerType().getLabel()));
        } else {
            this.processMainDataHolder.getChildren().remove(triggerType);
        }

        // entity title
        if (StringUtils.notEmpty(exeProcess.getEntityTitle())) {
            // The entity title becomes the row's caption in upper case, and the row entry title
            // becomes its value. Without a row entry title, this code sets no value text.
            this.entityTitle.setLabel(exeProcess.getEntityTitle().toUpperCase());

            if (StringUtils.notEmpty(exeProcess.getRowEntryTitle())) {
                this.entityTitle.setText(exeProcess.getRowEntryTitle());
            }
        } else {
            this.processMainDataHolder.getChildren().remove(entityTitle);
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("processUC");
    }



    /**
     * Opens the edit view for the same process id, attached over the container. The listener
     * decides what this overview does once the edit is done.
     */
    public void editClicked(ActionEvent actionEvent) {
        EditExeProcessPresenter editPresenter = new EditExeProcessPresenter();
        editPresenter.setExeProcess(exeProcessId);
        editPresenter.setEditExeProcessListener(new EditExeProcessListener() {
            @Override
            public void added(ExeProcessDto process) {
                // Adding or editing reloads the whole overview from the server, including all step
                // holders.
                refresh();
            }

            @Override
            public void edited(ExeProcessDto process) {
                refresh();
            }

            @Override
            public void finished(FinProcessDto process) {
                // Finishing closes this overview, and a red snackbar then reports that the process
                // is finished.
                closeView();

                Components.showSnackbarRed(Lbl.forKey("processFinishedInfo"));

            }
        });
        editPresenter.attachToView(container);
    }
}
