/*
 * Loads an executed process by its id, then shows it as a name field plus one left-side tab per
 * step, each with an optional status picker and the step's own content view. Edit and finish both
 * copy the name back, upload any detail images not yet stored, and only after the last upload
 * completes send the update or finish request. The finish path first checks that every mandatory
 * action and detail is complete. The outcome goes to the static listener if one is set, otherwise
 * to the inherited action listener, and then the view closes.
 */
package solutions.lunalabs.blagajna.base.processes.editexeprocess;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Side;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.base.processes.editexeprocess.stepcontent.EditExeProcStepContent;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.FinishProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateProcess;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UploadProcessFile;
import solutions.lunalabs.blagajna.util.ObjectUtils;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.util.ColorUtil;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessActionDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDetailDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepDto;
import solutions.lunalabs.hermes.model.process.exeprocess.ExeProcessStepStatusDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.ProcessUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Popup presenter that edits one process held in memory and sends it back to the server when edit
 * or finish is clicked.
 */
public class EditExeProcessPresenter extends CloseablePresenter
{
    @FXML
    private PopupContainer container;
    
    @FXML
    public HorizontalTextDtoInput nameInput;
    
    @Getter
    @FXML
    private TabPane stepsTabPane;
    
    @FXML
    private JFXButton closeBttn;
    
    @FXML
    private JFXButton editBttn;
    
    @FXML
    private JFXButton finishBttn;
    
    @FXML
    public JFXButton previousTabBttn;
    
    /**
     * Step tabs in step order, rebuilt by updateFields and used to link each tab to its
     * neighbours.
     */
    private List<Tab> stepTabs = new ArrayList<>();
    
    /**
     * Null until the load started by setExeProcess returns, and it is the object the edit, finish
     * and upload paths read and change.
     */
    private ExeProcessDto exeProcess;
    
    /**
     * Static, so a listener set through any presenter instance is the one every instance notifies.
     */
    private static EditExeProcessListener editExeProcessListener;
    
    @Override
    public void initializePresenter(URL location, ResourceBundle resources)
    {
        // Puts the step tabs down the left edge, and the edit button gets the first focus.
        this.stepsTabPane.setSide(Side.LEFT);
        this.setFocus(editBttn);
    }
    
    /**
     * A null id starts no load; otherwise the fields are filled in the handler that runs when the
     * async load completes.
     */
    public void setExeProcess(UUID guid)
    {
        if (guid != null) {
            GetProcess getProcess = new GetProcess(guid);
            getProcess.asyncWithHandler(event -> {
                exeProcess = getProcess.getValue().getProcess();
                updateFields();
            });
        }
    }
    
    /**
     * Rebuilds the view from exeProcess, and clearing both tab lists first keeps a repeated load
     * from adding the steps twice.
     */
    private void updateFields()
    {
        this.nameInput.setText(exeProcess.getName());
        this.stepsTabPane.getTabs().clear();
        this.stepTabs.clear();
        
        for (ExeProcessStepDto step : exeProcess.getExeSteps()) {
            Tabb stepTab = new Tabb();
            
            HBox stepBox = new HBox();
            stepBox.setMinWidth(220);
            stepBox.setSpacing(20);
            
            Label stepLbl = new Label();
            stepLbl.setText(StringUtils.getTextForUI(step.getTitle()));
            stepLbl.setMinWidth(130);
            stepBox.getChildren().add(stepLbl);
            
            // A status picker is only added when the process defines step statuses.
            if (!exeProcess.getExeStepStatuses().isEmpty()) {
                ComboBox<ExeProcessStepStatusDto> stepStatus = new ComboBox<>();
                stepStatus.setMinWidth(70);
                ObservableList<ExeProcessStepStatusDto> stepStatuses = FXCollections.observableArrayList();
                stepStatuses.addAll(exeProcess.getExeStepStatuses());
                // An extra first entry, built from 0 and nulls, is offered ahead of the real
                // statuses.
                stepStatuses.add(0, new ExeProcessStepStatusDto(0, null, null));
                stepStatus.setItems(stepStatuses);
                
                if (step.getStatus() != null) {
                    // The current status is matched by guid; if none matches, select(null) leaves
                    // the picker empty.
                    stepStatus.getSelectionModel().select(stepStatuses.stream().filter(e -> ObjectUtils.sameGuids(e, step.getStatus())).findFirst().orElse(null));
                }
                
                // Drop-down rows show a 40 by 20 coloured box, and the colour is null for empty
                // rows or statuses without a colour value.
                stepStatus.setCellFactory(listView -> new ListCell<ExeProcessStepStatusDto>()
                {
                    @Override
                    protected void updateItem(ExeProcessStepStatusDto item, boolean empty)
                    {
                        super.updateItem(item, empty);
                        
                        Color color = null;
                        if (!empty && item != null && StringUtils.notEmpty(item.getColorValue())) {
                            color = Color.valueOf(item.getColorValue());
                        }
                        
                        this.setGraphic(ColorUtil.getColoredBox(color, 40, 20));
                    }
                });
                
                // The closed picker is painted with the chosen status colour, and the style is
                // reset otherwise so a reused cell drops its old colour.
                stepStatus.setButtonCell(new ListCell<ExeProcessStepStatusDto>()
                {
                    @Override
                    protected void updateItem(ExeProcessStepStatusDto item, boolean empty)
                    {
                        super.updateItem(item, empty);
                        
                        if (!empty && item != null && StringUtils.notEmpty(item.getColorValue())) {
                            this.setStyle("-fx-background-color: " + ColorUtil.colorToHex(Color.valueOf(item.getColorValue())) + ";");
                        } else {
                            this.setStyle("");
                        }
                    }
                });
                
                // Choosing an entry with a colour value sets it as the step status, and any other
                // choice, such as the extra first entry when it carries no colour, clears it.
                stepStatus.onActionProperty().set(event -> {
                    ExeProcessStepStatusDto selectedStatus = stepStatus.getSelectionModel().getSelectedItem();
                    if (selectedStatus != null && StringUtils.notEmpty(selectedStatus.getColorValue())) {
                        step.setStatus(selectedStatus);
                    } else {
                        step.setStatus(null);
                    }
                });
                
                stepBox.getChildren().add(stepStatus);
            }
            stepTab.setGraphic(stepBox);
            
            // The step content works on the same step object, so its changes are in exeProcess
            // when edit or finish sends it.
            EditExeProcStepContent stepContent = new EditExeProcStepContent(step, getParentContainer());
            // A step whose actions are all complete hands over to the next step's tab.
            stepContent.setStepChangeListener(event -> {
                if (stepTab.getNextTab() != null && step.getExeActions().stream().allMatch(ExeProcessActionDto::isComplete)) {
                    stepsTabPane.getSelectionModel().select(stepTab.getNextTab());
                }
            });
            
            stepTab.setContent(stepContent);
            // The tab id is the step's guid, so every tab can be traced back to its step.
            stepTab.setId(step.getGuid().toString());
            // Each new tab is linked both ways with the tab before it: for three steps A, B, C
            // this gives A.next=B, B.prev=A, B.next=C, C.prev=B, and the ends keep null.
            if (!stepTabs.isEmpty()) {
                stepTab.prevTab = (Tabb) stepTabs.get(stepTabs.size() - 1);
                ((Tabb) stepTabs.get(stepTabs.size() - 1)).setNextTab(stepTab);
            }
            stepTabs.add(stepTab);
        }
        // Tabs are added to the pane only after the whole chain is built.
        this.stepsTabPane.getTabs().addAll(stepTabs);
    }
    
    @Override
    public String getComponentReadableName()
    {
        return Lbl.forKey("editProcessUC");
    }
    
    @Override
    public Pane getContainer()
    {
        return this.container;
    }
    
    /**
     * The update request is sent from the upload callback, so it only starts once every new file
     * has been uploaded, or at once if there are none.
     */
    @Override
    public void editClicked(ActionEvent actionEvent)
    {
        this.attachValues();
        uploadFiles((ignored) -> {
            UpdateProcess updateProcess = new UpdateProcess(exeProcess);
            updateProcess.asyncWithHandler(event -> {
                // The static listener gets the process returned by the server, and the generic
                // action listener is only used when no static listener is set.
                if (editExeProcessListener != null) {
                    editExeProcessListener.edited(updateProcess.getValue().getProcess());
                } else if (getActionListener() != null) {
                    getActionListener().edited();
                }
                this.closeView();
            });
            return null;
        });
    }
    
    /**
     * Same flow as edit, but it checks completeness first and sends a finish request, whose
     * finished-process result goes to the listener.
     */
    public void finishClicked(ActionEvent actionEvent)
    {
        this.attachValues();
        if (this.validateForFinish()) {
            uploadFiles((e) -> {
                FinishProcess finishProcess = new FinishProcess(exeProcess);
                finishProcess.asyncWithHandler(event -> {
                    if (editExeProcessListener != null) {
                        editExeProcessListener.finished(finishProcess.getValue().getFinProcess());
                    } else if (getActionListener() != null) {
                        getActionListener().edited();
                    }
                    this.closeView();
                });
                return null;
            });
        } else {
            // When the check fails nothing is uploaded or sent and the view stays open.
            Components.showSnackbarRed(Lbl.forKey("completeAllActionsSteps"));
        }
    }
    
    /**
     * Copies the edited name back into exeProcess, and both edit and finish call it before
     * anything is uploaded or validated.
     */
    private void attachValues()
    {
        exeProcess.setName(this.nameInput.getText());
        
        for (Tab tab : this.stepsTabPane.getTabs()) {
            if (tab.getContent() instanceof EditExeProcStepContent) {
                EditExeProcStepContent content = (EditExeProcStepContent) tab.getContent();
            }
        }
    }
    
    /**
     * Collects every detail image whose stored file has no guid yet, keyed by the detail's guid,
     * so a second image for the same detail guid replaces the first.
     */
    private void uploadFiles(Function<Void, Void> afterUploadCallback)
    {
        Map<UUID, StoredFileDto> filesToSave = new HashMap<>();
        for (ExeProcessStepDto step : this.exeProcess.getExeSteps()) {
            for (ExeProcessActionDto action : step.getExeActions()) {
                for (ExeProcessDetailDto detail : action.getExeDetails()) {
                    if (detail.getImage() != null && detail.getImage().getImage() != null && detail.getImage().getImage().getGuid() == null) {
                        filesToSave.put(detail.getGuid(), detail.getImage().getImage());
                    }
                }
            }
        }
        
        // Counts down the outstanding uploads: with 3 files the handlers take it to 2, 1 and then
        // 0, and only the third handler runs the callback.
        AtomicInteger pendingUploads = new AtomicInteger(filesToSave.size());
        try {
            for (UUID detailKey : filesToSave.keySet()) {
                // Each upload gets the file and the guid of the detail it belongs to.
                new UploadProcessFile(filesToSave.get(detailKey), detailKey).asyncWithHandler(event -> {
                    // The callback runs once every pending upload has completed.
                    if (pendingUploads.decrementAndGet() == 0 && afterUploadCallback != null) {
                        afterUploadCallback.apply(null);
                    }
                });
            }
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
        
        // With nothing to upload no handler will ever run, so the callback is called here
        // directly.
        if (filesToSave.isEmpty() && afterUploadCallback != null) {
            afterUploadCallback.apply(null);
        }
    }
    
    /**
     * Returns false at the first mandatory action not marked complete, or the first mandatory
     * detail that ProcessUtil does not report complete, and true otherwise, including for a
     * process with no steps.
     */
    public boolean validateForFinish()
    {
        for (ExeProcessStepDto step : this.exeProcess.getExeSteps()) {
            for (ExeProcessActionDto action : step.getExeActions()) {
                // BooleanUtils.isTrue is used on both flags, so a flag that is not true counts as
                // not mandatory or not complete.
                if (BooleanUtils.isTrue(action.isMandatory()) && !BooleanUtils.isTrue(action.isComplete())) {
                    return false;
                }
                for (ExeProcessDetailDto detail : action.getExeDetails()) {
                    // A detail is only checked when it is mandatory, and even an action that is
                    // not mandatory still has its mandatory details checked.
                    if (BooleanUtils.isTrue(detail.isMandatory()) && !BooleanUtils.isTrue(ProcessUtil.checkDetailMandatoryComplete(detail))) {
                        return false;
                    }
                }
            }
        }
        
        return true;
    }
    
    /**
     * Writes the static field, so the listener stays in place for later presenters until it is set
     * again.
     */
    public void setEditExeProcessListener(EditExeProcessListener listener)
    {
        editExeProcessListener = listener;
    }
    
    /**
     * Tab that keeps a link to the tabs of the previous and next steps, which the step change
     * handler uses to move on to the following step.
     */
    @Getter
    @Setter
    private class Tabb extends Tab
    {
        private Tabb prevTab;
        private Tabb nextTab;
    }
}
