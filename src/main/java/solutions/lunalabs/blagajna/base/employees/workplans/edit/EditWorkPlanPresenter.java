/*
 * Popup that edits the weekly work plan of either one employee or one job title. init stores the
 * owner and starts an asynchronous load; when the response arrives, each returned WorkPlanDto
 * becomes a DayEntryView row in dayEntries. From then on the rows are the record of the current
 * plan, and getWorkPlans rebuilds the list from them. Saving validates every row and sends all
 * their DTOs in one update, while deleting asks for confirmation and removes the owner's whole
 * plan. Either outcome notifies the action listener, if one is set, and closes the popup.
 */
package solutions.lunalabs.blagajna.base.employees.workplans.edit;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkPlansForEmployee;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkPlansForJobTitle;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWorkPlans;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkPlans;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

public class EditWorkPlanPresenter extends CloseablePresenter {

    /**
     * Set by prepareForEmployee or prepareForJobTitle and used only to choose the documentation
     * key.
     */
    WorkPlanInputType workPlanInputType;

    /**
     * Documentation keys returned by getDocumentationKeyGuid, one for each owner type.
     */
    static final String editEmployeeDocsId = "b1e132f8-8d72-4411-a892-d9c63f44b5fe";
    static final String editJobTitleDocsId = "01f63a75-77c7-46a4-82bd-78d270b129ba";

    @FXML
    private PopupContainer container;
    @FXML
    private ViewTitle label;
    @FXML
    private LabelDisplay commonEntity;
    @FXML
    private VBox dayEntries;
    @FXML
    private JFXButton addEntry;
    @FXML
    private HermesScrollPane scroller;
    @FXML
    private JFXButton editBttn;
    @FXML
    private JFXButton closeBttn;
    @FXML
    private JFXButton removeBttn;

    /**
     * After init only one of these is set; new DTOs and the remove request copy both, so the
     * unused one travels as null.
     */
    private EmployeeSimpleDto employee;
    private JobTitleDto jobTitle;

    public static EditWorkPlanPresenter init(EmployeeSimpleDto employee, JobTitleDto jobTitle) {
        // Both null is rejected; when both are given the employee wins and jobTitle is ignored.
        if (employee == null && jobTitle == null) {
            throw new IllegalArgumentException("Work plan should not be null!");
        }
        EditWorkPlanPresenter presenter = new EditWorkPlanPresenter();
        if (employee != null) {
            presenter.prepareForEmployee(employee);
        } else {
            presenter.prepareForJobTitle(jobTitle);
        }
        return presenter;
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        Components.buttonWithIcon(addEntry, Components.plus2, null, 50d, 50d, null, null, null, null);
        // A new row starts on the same weekday as the last row (e.g. after a Wednesday row, the
        // next also shows Wednesday), or on Monday when there are no rows.
        addEntry.setOnAction(event -> {
            WorkPlanDto newDto = new WorkPlanDto();
            newDto.setEmployee(employee);
            newDto.setJobTitle(jobTitle);
            List<WorkPlanDto> workPlans = getWorkPlans();
            if (!workPlans.isEmpty()) {
                newDto.setDayOfWeek(workPlans.get(workPlans.size() - 1).getDayOfWeek());
            } else {
                newDto.setDayOfWeek(Calendar.MONDAY);
            }
            addDayEntry(newDto);
            // Deferred so the new row is laid out before scrolling; a Vvalue of 1 scrolls to the
            // bottom, where the row was appended.
            Platform.runLater(() -> scroller.setVvalue(1));
        });
        setFocus(editBttn);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkPlanUC");
    }

    private void prepareForEmployee(EmployeeSimpleDto employee) {
        this.employee = employee;
        this.workPlanInputType = WorkPlanInputType.EMPLOYEE;
        this.commonEntity.setText(StringUtils.getPersonName(employee));
        GetWorkPlansForEmployee get = new GetWorkPlansForEmployee(employee.getGuid());
        // The handler runs when the request finishes and casts its value to WorkPlanDtoResponse to
        // take the plans prepared for editing.
        get.asyncWithHandler(event -> showWorkPlans(((WorkPlanDtoResponse) get.getValue()).getWorkPlansForEdit()));
    }

    private void prepareForJobTitle(JobTitleDto jobTitle){
        this.jobTitle = jobTitle;
        this.commonEntity.setText(jobTitle.getName());
        this.workPlanInputType = WorkPlanInputType.JOB_TITLE;
        GetWorkPlansForJobTitle get = new GetWorkPlansForJobTitle(jobTitle.getGuid());
        get.asyncWithHandler(event -> showWorkPlans(((WorkPlanDtoResponse) get.getValue()).getWorkPlansForEdit()));
    }

    private void showWorkPlans(List<WorkPlanDto> workPlansForEdit) {
        // An empty plan still gets one editable row by simulating a click on the add button, which
        // starts it on Monday.
        if (workPlansForEdit.isEmpty()) {
            addEntry.fire();
        }
        workPlansForEdit.forEach(this::addDayEntry);
    }

    private void addDayEntry(WorkPlanDto dtoToAdd) {
        // Passing null for the day lets the row use the DTO's own weekday. The remove callback
        // finds the row by reference identity of its DTO, so two rows with equal contents are
        // never confused.
        dayEntries.getChildren().add(new DayEntryView(dtoToAdd, null, () ->
                dayEntries.getChildren().stream()
                        .filter(node -> {
                            if (node instanceof DayEntryView) {
                                return ((DayEntryView) node).getWorkPlan() == dtoToAdd;
                            }
                            return false;
                        })
                        .findFirst()
                        .ifPresent(node -> {
                            dayEntries.getChildren().remove(node);
                            // Removing the last row immediately adds a fresh Monday row for the
                            // same owner, so the editor always keeps at least one row.
                            if (dayEntries.getChildren().isEmpty()) {
                                WorkPlanDto freshDto = new WorkPlanDto();
                                freshDto.setDayOfWeek(Calendar.MONDAY);
                                freshDto.setEmployee(dtoToAdd.getEmployee());
                                freshDto.setJobTitle(dtoToAdd.getJobTitle());
                                addDayEntry(freshDto);
                            }
                        })));
    }

    private List<WorkPlanDto> getWorkPlans() {
        // Rebuilt from the rows on each call, in display order; addEntry reads the last element of
        // this list and updateWorkPlan sends all of it.
        return dayEntries.getChildren()
                .stream()
                .filter(node -> node instanceof DayEntryView)
                .map(node -> ((DayEntryView) node).getWorkPlan())
                .collect(Collectors.toList());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Uses filter plus count rather than a short-circuiting match, so every row's validate
        // runs and marks its own fields, not only the first failing row; saving goes ahead only
        // when none fail.
        if (validateFields(this)) {
            if (dayEntries.getChildren().stream()
                    .filter(node -> node instanceof DayEntryView)
                    .map(node -> ((DayEntryView) node))
                    .filter(node -> !node.validate())
                    .count() == 0) {
                updateWorkPlan();
            }
        }
    }

    public void removeClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter prompt = new ConfirmationPromptPresenter();
        prompt.setTitle(Lbl.forKey("deleteUC"));
        prompt.setContent(Lbl.forKey("deleteWorkPlan") + "?");
        prompt.setOverridenDocumentationId("420a2a04-3b5b-4d67-9c0a-042e23d79731");
        prompt.setComponentReadableName(Lbl.forKey("deleteUC"));
        prompt.setYesButtonText(Lbl.forKey("deleteUC"));
        // Sends whichever owner guid is set and null for the other; when the request finishes, the
        // listener is told of the change before the view closes and the success message shows.
        prompt.setOkClicked(event -> new RemoveWorkPlans(employee != null ? employee.getGuid() : null,
                jobTitle != null ? jobTitle.getGuid() : null)
                .asyncWithHandler(workerEvent -> {
                    if (getActionListener() != null) {
                        getActionListener().edited();
                    }
                    closeView();
                    Components.showSnackbar(Lbl.forKey("infoDeleteSuccessful"));
                }));
        prompt.attachToView(container);
    }

    private void updateWorkPlan() {
        // Sends the DTOs of all current rows; rows removed with the trash button are simply absent
        // from the list.
        new UpdateWorkPlans(getWorkPlans())
                .asyncWithHandler(event -> {
                    if (getActionListener() != null) {
                        getActionListener().edited();
                    }
                    closeView();
                });
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getDocumentationKeyGuid() {
        // Any type other than EMPLOYEE, including an unset one, gets the job title key.
        if (workPlanInputType == WorkPlanInputType.EMPLOYEE) {
            return editEmployeeDocsId;
        }
        return editJobTitleDocsId;
    }

    public static enum WorkPlanInputType {
        EMPLOYEE,
        JOB_TITLE;
    }
}
