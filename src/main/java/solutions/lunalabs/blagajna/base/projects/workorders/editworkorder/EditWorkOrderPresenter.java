/*
 * Drives a popup form for creating or editing a work order: the caller sets the parent pane and
 * calls setWorkOrder, which either loads the order asynchronously and fills the inputs or leaves
 * the form in add mode. Project and responsible person are chosen through selection popups, and
 * picking a project fills the customer and project-date labels and defaults empty start and finish
 * dates into the project's range. On save, generic field validation and attachValues build
 * workOrderUpdate, checking dates against each other and against the project, then updateWorkOrder
 * sends it asynchronously, reports added or edited to the action listener and closes the view. An
 * existing order with no actual finish gets an extra button that finishes it only after a server
 * check finds no unfinished work sub-orders and the user confirms, while an order already finished
 * is shown read-only.
 */
package solutions.lunalabs.blagajna.base.projects.workorders.editworkorder;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.employees.EmployeeSelectedListener;
import solutions.lunalabs.blagajna.base.employees.selectemployee.SelectEmployeePresenter;
import solutions.lunalabs.blagajna.base.projects.projects.selectproject.SelectProjectPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForUnfinishedWSOs;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkOrder;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkOrder;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.blagajna.util.Dozer;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.ProjectDto;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditWorkOrderPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalTextInput fullCode;
    @FXML
    private HorizontalDateInput startDate;
    @FXML
    private HorizontalDateInput finishDate;
    @FXML
    private HorizontalTextFieldSearchDtoButton<ProjectSimpleDto> projectSelect;
    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeSimpleDto> responsiblePersonSelect;
    @FXML
    private HorizontalTextInput offerNumber;
    @FXML
    private HorizontalTextAreaDtoInput notes;
    @FXML
    private LabelDisplay customerLbl;
    @FXML
    private LabelDisplay projectStartLbl;
    @FXML
    private LabelDisplay projectFinishLbl;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton edit;
    /**
     * Created in code rather than injected, and placed among the container's editing fields only
     * by updateFields for a loaded order that has no actual finish.
     */
    private JFXButton finishWorkOrderBtn;

    /**
     * Pane that the project selection, sub-order notice and finish confirmation popups attach to;
     * it must be set through setParentContainer before those buttons are used.
     */
    private Pane parentContainer;

    /**
     * The loaded order, or null after setWorkOrder(null); attachValues copies it into
     * workOrderUpdate so fields not on the form are carried into the update.
     */
    private WorkOrderSimpleDto workOrder;
    /**
     * Built by attachValues and sent by updateWorkOrder, so attachValues must succeed before every
     * update call.
     */
    private WorkOrderDto workOrderUpdate;
    /**
     * Chooses between the listener's added and edited callbacks once the update succeeds.
     */
    private Boolean newEntry;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Starts in add mode with an empty order, so a form opened without setWorkOrder still maps
        // a blank DTO in attachValues.
        workOrder = new WorkOrderSimpleDto();
        newEntry = true;

        setWrappedElements();
        fullCode.setReadOnly();
        notes.getTextArea().setMaxHeight(100);

        projectSelect.getSearchButton().setOnAction(event -> {
            SelectProjectPresenter selectProjectPresenter = new SelectProjectPresenter();
            selectProjectPresenter.disableMultiselect();
            selectProjectPresenter.setItemSelectedListener(new DtoItemSelectedListener<ProjectSimpleDto>() {
                    @Override
                    public void selectedItem(ProjectSimpleDto singleItem) {
                        // A null selection clears the chosen project and all three project labels
                        // together, so no label keeps showing a project that is no longer chosen.
                        if (singleItem != null) {
                            projectSelect.setSelectedObject(singleItem);
                            projectSelect.setText(singleItem.getName());
                            customerLbl.setText(singleItem.getCustomerName());
                            projectStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getStart()));
                            projectFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(singleItem.getFinish()));
                            // Runs only after the new project is stored, because the date defaults
                            // are read from the selected project.
                            checkAndUpdateDates();
                        } else {
                            projectSelect.setSelectedObject(null);
                            projectSelect.setText("");
                            customerLbl.setText("");
                            projectStartLbl.setText("");
                            projectFinishLbl.setText("");
                        }
                    }
            });
            selectProjectPresenter.attachToView(parentContainer);
        });

        responsiblePersonSelect.getSearchButton().setOnAction(event -> {
            SelectEmployeePresenter employeePresenter = new SelectEmployeePresenter();
            employeePresenter.disableMultiselect();
            employeePresenter.setEmployeeSelectedListener(new EmployeeSelectedListener() {
                @Override
                public void selected(EmployeeSimpleDto employee) {
                    // Only single selection is handled; multiselect is disabled just above, and
                    // selectedMulti leaves the field unchanged.
                    responsiblePersonSelect.setText(StringUtils.getPersonName(employee));
                    responsiblePersonSelect.setSelectedObject(employee);
                }
                @Override
                public void selectedMulti(List<EmployeeSimpleDto> employees, String groupName) {

                }
            });
            employeePresenter.attachToView(getParentContainer());
        });

        this.finishWorkOrderBtn = new JFXButton();
        this.finishWorkOrderBtn.setText(Lbl.forKey("finishWorkOrderUC"));
        // The button only starts the unfinished sub-order check; the actual finish happens later
        // in finishWorkOrder.
        this.finishWorkOrderBtn.setOnAction(event -> finishWorkOrderClicked(event));
        setFocus(startDate);
    }

    private void setWrappedElements() {
        FormattingUtil.wrapLabeled(close, true, 0);
        FormattingUtil.wrapLabeled(edit, true, 0);
    }

    /**
     * Fills only empty dates, so values the user already entered are kept when another project is
     * picked.
     */
    private void checkAndUpdateDates() {
        if (projectSelect.getSelectedObject() != null) {
            try {
                if (startDate.getValueInMillis() == null) {
                    // Example: if the project starts after the current time, or finished before
                    // it, the start falls back to the project start; otherwise it stays at now.
                    startDate.setValue(System.currentTimeMillis());
                    if (projectSelect.getSelectedObject().getStart() > startDate.getValueInMillis() || (projectSelect.getSelectedObject().getFinish() != null && projectSelect.getSelectedObject().getFinish() < startDate.getValueInMillis())) {
                        startDate.setValue(projectSelect.getSelectedObject().getStart());
                    }
                }
                if (finishDate.getValueInMillis() == null) {
                    // An empty finish first copies the start, then is replaced by the project
                    // finish when the project has one.
                    finishDate.setValue(startDate.getValueInMillis());
                    if (projectSelect.getSelectedObject().getFinish() != null) {
                        finishDate.setValue(projectSelect.getSelectedObject().getFinish());
                    }
                }
            } catch (Exception ex) {
            }
        }
    }

    /**
     * A null guid switches the form to add mode; otherwise the order, its project and its
     * responsible person are fetched asynchronously and applied in the handler.
     */
    public void setWorkOrder(UUID guid) {
        if (guid != null) {
            GetWorkOrder getWorkOrder = new GetWorkOrder(guid.toString());
            getWorkOrder.asyncWithHandler(event -> {
                // When the server returns no work order, the form is left in its initial add
                // state.
                if (getWorkOrder.getValue().getWorkOrder() != null) {
                    workOrder = getWorkOrder.getValue().getWorkOrder();
                    projectSelect.setSelectedObject(getWorkOrder.getValue().getProject());
                    responsiblePersonSelect.setSelectedObject(getWorkOrder.getValue().getResponsiblePerson());
                    updateFields();
                }
            });
        } else {
            workOrder = null;
            updateFields();
        }
    }

    /**
     * Selected objects must be stored before this runs, because the project and person texts and
     * the project labels are read back from the selection inputs.
     */
    private void updateFields() {
        if (workOrder != null) {
            newEntry = false;
            fullCode.setText(workOrder.getFullCode());
            startDate.setValue(workOrder.getStart());
            if (workOrder.getFinish() != null) {
                finishDate.setValue(workOrder.getFinish());
            } else {
                finishDate.setValue(null);
            }
            if (projectSelect.getSelectedObject() != null) {
                projectSelect.setText(projectSelect.getSelectedObject().getName());
            }
            if (responsiblePersonSelect.getSelectedObject() != null) {
                responsiblePersonSelect.setText(StringUtils.getPersonName(responsiblePersonSelect.getSelectedObject()));
            }
            offerNumber.setText(workOrder.getOfferNumber());
            notes.setText(workOrder.getWorkDescription());
            customerLbl.setText(workOrder.getCustomerName());
            projectStartLbl.setText(DateTimeUtil.formatMillisToLocalDate(projectSelect.getSelectedObject().getStart()));
            projectFinishLbl.setText(DateTimeUtil.formatMillisToLocalDate(projectSelect.getSelectedObject().getFinish()));
            edit.setText(Lbl.forKey("saveUC"));

            // An order with an actual finish becomes read-only; otherwise the finish button is
            // offered.
            if (workOrder.getActualFinish() != null) {
                disableEditing();
            } else {
                container.getEditingFields().add(finishWorkOrderBtn);
            }
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    /**
     * Returns false after showing a red snackbar on the first failed check, leaving
     * workOrderUpdate partly filled; true means it is ready to send.
     */
    private Boolean attachValues() {
        workOrderUpdate = new WorkOrderDto();
        if (workOrder != null)
            workOrderUpdate = Dozer.mapIt(workOrder, WorkOrderDto.class);

        GregorianCalendar cal = new GregorianCalendar();

        // Start after finish is rejected only when both dates are set.
        if (startDate.getValue() != null && finishDate.getValue() != null)
            if (startDate.getValueInMillis() > finishDate.getValueInMillis()) {
                Components.showSnackbarRed(Lbl.forKey("infoStartTimeBeforeEndTime"));
                return false;
            }
        // Work order start must not be earlier than the project start; the offending input gets a
        // red border, which is cleared again once the check passes.
        if (projectSelect.getSelectedObject().getStart() > startDate.getValueInMillis()) {
            Components.showSnackbarRed(Lbl.forKey("infoProjectStartAfterWorkOrderStart") + " (" + DateTimeUtil.formatMillisToLocalDate(projectSelect.getSelectedObject().getStart()) + ")");
            startDate.addRedborder();
            return false;
        } else {
            startDate.removeRedborder();
        }
        workOrderUpdate.setStart(startDate.getValueInMillis());
        if (finishDate.getValueInMillis() != null) {
            // The raw finish value is compared with the project finish before it is pushed to the
            // end of its day.
            if (projectSelect.getSelectedObject().getFinish() != null && projectSelect.getSelectedObject().getFinish() < finishDate.getValueInMillis()) {
                Components.showSnackbarRed(Lbl.forKey("infoProjectFinishBeforeWorkOrderFinish") + " (" + DateTimeUtil.formatMillisToLocalDate(projectSelect.getSelectedObject().getFinish()) + ")");
                finishDate.addRedborder();
                return false;
            } else {
                finishDate.removeRedborder();
            }
            // Finish is stored as the last millisecond of the selected day
            cal.setTimeInMillis(finishDate.getValueInMillis());
            // GregorianCalendar uses the default time zone, so a finish at midnight of a day
            // becomes 23:59:59.999 of that same day in local time.
            cal.set(Calendar.HOUR_OF_DAY, 23);
            cal.set(Calendar.MINUTE, 59);
            cal.set(Calendar.SECOND, 59);
            cal.set(Calendar.MILLISECOND, 999);
            workOrderUpdate.setFinish(cal.getTimeInMillis());
        }
        // The chosen project and person are mapped to full DTOs; a missing responsible person
        // leaves whatever value was copied from the loaded order.
        workOrderUpdate.setProject(Dozer.mapIt(projectSelect.getSelectedObject(), ProjectDto.class));
        if (responsiblePersonSelect.getSelectedObject() != null)
            workOrderUpdate.setResponsiblePerson(Dozer.mapIt(responsiblePersonSelect.getSelectedObject(), EmployeeDto.class));
        workOrderUpdate.setOfferNumber(offerNumber.getText());
        workOrderUpdate.setWorkDescription(notes.getText());

        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Short-circuit order matters: attachValues, with its snackbars and red borders, only runs
        // after the generic field validation passes.
        if (validateFields(this) && attachValues())
            updateWorkOrder();
    }

    public void updateWorkOrder() {
        UpdateWorkOrder update = new UpdateWorkOrder(workOrderUpdate);
        update.setOnFailed(event -> {
            // The exception message is used as a label key, and a non-empty message from the
            // cause's cause is appended in parentheses.
            Throwable e = event.getSource().getException();
            String message = e.getMessage();
            String date;
            if (e.getCause() != null && e.getCause().getCause() != null && !StringUtils.empty(e.getCause().getCause().getMessage())) {
                date = " (" + e.getCause().getCause().getMessage() + ")";
            } else {
                date = "";
            }
            Components.showSnackbarRed(Lbl.forKey(message) + date);
        });
        update.asyncWithHandler(event -> {
            // A new entry hands the server's returned work order to the listener, while an edit
            // just signals edited; the view closes in both cases, with or without a listener.
            if (getActionListener() != null) {
                if (newEntry)
                    getActionListener().added(update.getValue().getWorkOrder());
                else
                    getActionListener().edited();
            }
            closeView();
        });
    }

    /**
     * Only reachable for a loaded order, since the button is added by updateFields, so workOrder
     * and its guid are set.
     */
    private void finishWorkOrderClicked(ActionEvent actionEvent) {
        CheckForUnfinishedWSOs check = new CheckForUnfinishedWSOs(workOrder.getGuid().toString());
        check.asyncWithHandler(event -> {
            List<WorkSubOrderSimpleDto> unfinishedWorkSubOrders = check.getValue().getWorkSubOrders();
            // Any unfinished sub-orders block finishing: an OK-only notice lists each one as its
            // full code, plus " - name" when a name is present, one per line.
            if (!unfinishedWorkSubOrders.isEmpty()) {
                ConfirmationPromptPresenter confirmationPresenter = new ConfirmationPromptPresenter();
                confirmationPresenter.setComponentReadableName(Lbl.forKey("messageUC"));
                confirmationPresenter.setTitle(Lbl.forKey("unfinishedWorkSubOrdersUC"));
                confirmationPresenter.setContent(Lbl.forKey("unfinishedWSOsFoundContent") + "\n\n");
                for (WorkSubOrderSimpleDto workSubOrder: unfinishedWorkSubOrders) {
                    confirmationPresenter.setContent(confirmationPresenter.getContent() + workSubOrder.getFullCode() + (StringUtils.notEmpty(workSubOrder.getName()) ? " - " + workSubOrder.getName() : "") + "\n");
                }
                confirmationPresenter.setYesButtonText(Lbl.forKey("okUC"));
                confirmationPresenter.removeNoButton();
                confirmationPresenter.attachToView(parentContainer);
            } else {
                finishWorkOrder(actionEvent);
            }
        });
    }

    /**
     * Re-runs attachValues so the finish is sent together with the current form values, but skips
     * the generic validateFields step that editClicked uses.
     */
    public void finishWorkOrder(ActionEvent actionEvent) {
        if (attachValues()) {
            ConfirmationPromptPresenter promptPresenter = new ConfirmationPromptPresenter();
            promptPresenter.setTitle(Lbl.forKey("confirmUC"));
            promptPresenter.setContent(Lbl.forKey("finishWorkOrderContent"));
            promptPresenter.setOkClicked(event -> {
                // The actual finish is stamped with the current time only when the user confirms,
                // then the same update path is used, so newEntry decides which listener callback
                // fires.
                workOrderUpdate.setActualFinish(System.currentTimeMillis());
                updateWorkOrder();
            });
            promptPresenter.attachToView(parentContainer);
        }
    }

    /**
     * Makes every input read-only and takes the save button off the container, leaving only
     * viewing and closing for a finished order.
     */
    private void disableEditing() {
        if (container.getActionButtons().contains(edit))
            container.getActionButtons().remove(edit);
        startDate.setEditable(false);
        finishDate.setEditable(false);
        projectSelect.disableEditing();
        responsiblePersonSelect.disableEditing();
        offerNumber.setEditable(false);
        notes.setEditable(false);
        if (container.getActionButtons().contains(edit))
            container.getActionButtons().remove(edit);
    }

    public void setParentContainer(Pane pane) {
        this.parentContainer = pane;
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkOrderUC");
    }

}
