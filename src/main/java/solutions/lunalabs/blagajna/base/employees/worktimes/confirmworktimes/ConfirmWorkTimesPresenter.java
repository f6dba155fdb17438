/*
 * Lists employees who have unhandled work times, each with a count, and shows the selected
 * employee's entries one page at a time. Each entry can be approved after a server validity check,
 * rejected after a confirmation prompt, or edited if group settings allow it. Custom fields are
 * loaded first and only then does the first refresh run, so entry views are always built with
 * them. Every handled or edited entry triggers a full re-render of the employee list. The selected
 * employee and a page per employee are kept across refreshes, and the view closes once no
 * unhandled entries remain.
 */
package solutions.lunalabs.blagajna.base.employees.worktimes.confirmworktimes;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.blagajna.base.employees.worktimes.WorktimeConflictHelper;
import solutions.lunalabs.blagajna.base.employees.worktimes.confirmworktimes.worktimeentryholder.WorkTimeEntryView;
import solutions.lunalabs.blagajna.base.employees.worktimes.editworktime.EditWorkTimePresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkTimeValidityV2;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomFields;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeesWithUnhandledWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkTimesPaginated;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RejectWorkTime;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPageNavigatorInput;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesScrollPane;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeUnhandledWorkTimeSummaryDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class ConfirmWorkTimesPresenter extends CloseablePresenter {

  @FXML
  private StackPane container;
  @FXML
  private Button closeBtn;
  @FXML
  private VBox entriesContainer;
  @FXML
  private VBox employeesContainer;
  @FXML
  private HermesScrollPane entriesScrollPane;
  @FXML
  private HorizontalPageNavigatorInput workTimesPageNavigator;

  /**
   * Stays null until GetCustomFields answers. Entry views are only created after that, because
   * refresh is first called from that handler.
   */
  private List<CustomFieldDto> customFields;
  private GroupSettingsHelper helper;
  /**
   * Guid of the employee whose entries are shown, or null when none is selected. It also decides
   * which button is highlighted after a refresh.
   */
  private String currentlyWorkingOnEmployee;
  /**
   * The last page shown for each employee guid, so switching back to an employee reopens their
   * page. An entry is dropped when that employee no longer has unhandled work.
   */
  private Map<String, PageInfo> employeePageStates = new HashMap<>();

  @Override
  public void initializePresenter(URL url, ResourceBundle resourceBundle) {
    helper = new GroupSettingsHelper();
    setupPagination();
    setupCustomFields();
    setFocus(closeBtn);
  }
  private void setupPagination() {
    // Page size 25 is also the default in selectEmployee; the two have to be changed together.
    workTimesPageNavigator.setPageInfo(PageInfo.firstPage(25));
    workTimesPageNavigator.setElementsPerPage(25);
    // Page changes before any employee is selected are ignored. Otherwise the new page is
    // remembered for that employee and loaded.
    workTimesPageNavigator.setPageChangeListener(() -> {
      if (currentlyWorkingOnEmployee != null) {
        PageInfo currentPageInfo = PageInfo.builder()
            .pageNumber(workTimesPageNavigator.getCurrentPage())
            .elementsPerPage(workTimesPageNavigator.getElementsPerPage())
            .build();

        employeePageStates.put(currentlyWorkingOnEmployee, currentPageInfo);
        loadWorkTimesForEmployee(currentlyWorkingOnEmployee, currentPageInfo);
      }
    });
  }

  private void setupCustomFields() {
    GetCustomFields getCustomFields = new GetCustomFields(CustomFieldGroup.WORK_TIMES);
    getCustomFields.asyncWithHandler(event -> {
      customFields = ((CustomFieldDtoResponse) getCustomFields.getValue()).getCustomFields();
      refresh(true);
    });
  }

  /**
   * If the list comes back empty, the view closes only when firstRefresh is false. An empty first
   * load leaves the window open; emptying it by handling entries closes it.
   */
  private void refresh(Boolean firstRefresh) {
    GetEmployeesWithUnhandledWorkTimes get = new GetEmployeesWithUnhandledWorkTimes();
    get.asyncWithHandler(event -> {
      // The employee list is cleared and rebuilt on every refresh. Each button stores its guid in
      // userData so the selected one can be found again below.
      employeesContainer.getChildren().clear();

      List<EmployeeUnhandledWorkTimeSummaryDto> employees = ((WorkTimeDtoResponse) get.getValue())
          .getEmployeeUnhandledWorkTimeSummaries();
      if (employees == null || employees.isEmpty()) {
        if (!firstRefresh) {
          closeView();
        }
      } else {
        //full render every time
        employees.forEach(empSummary -> {
          JFXButton employeeItem = new JFXButton(
              empSummary.getEmployeeName() + " (" + empSummary.getUnhandledWorkTimeCount() + ")");
          employeeItem.setUserData(empSummary.getEmployeeGuid());
          Components.unhighlightButton(employeeItem);
          employeeItem.setOnAction(event1 -> {
            selectEmployee(empSummary.getEmployeeGuid(), employeeItem);
          });
          employeeItem.setMaxWidth(300);
          employeesContainer.getChildren().add(employeeItem);
        });

        /* drop the current selection if that employee has no unhandled entries left */
        if (employees.stream()
            .noneMatch(emp -> emp.getEmployeeGuid().equals(currentlyWorkingOnEmployee))) {
          employeePageStates.remove(currentlyWorkingOnEmployee);
          currentlyWorkingOnEmployee = null;
        }

        // With no selection left, the first employee in the server's order is opened, paired with
        // the first button, which was built from that same employee.
        if (currentlyWorkingOnEmployee == null && !employeesContainer.getChildren().isEmpty()) {
          // process the first one
          selectEmployee(employees.get(0).getEmployeeGuid(),
              (JFXButton) employeesContainer.getChildren().get(0));
        } else if (currentlyWorkingOnEmployee != null) {

          // hydrate button so it can be highlighted if it was selected
          JFXButton employeeButton = (JFXButton) employeesContainer.getChildren().stream()
              .filter(btn -> btn.getUserData().equals(currentlyWorkingOnEmployee)).findFirst()
              .orElse(null);

          selectEmployee(currentlyWorkingOnEmployee, employeeButton);

        }

      }
    });
  }

  /**
   * Highlighting is reset on all buttons before the chosen one is highlighted. The employee's
   * remembered page is used, or the first page of 25.
   */
  private void selectEmployee(String employeeGuid, JFXButton employeeItem) {
    //always render entries that need processing of selected employee

    //reset styles
    employeesContainer.getChildren().forEach(Components::unhighlightButton);

    //set style to current
    Components.highlightButton(employeeItem);

    currentlyWorkingOnEmployee = employeeGuid;
    PageInfo pageInfo = employeePageStates.getOrDefault(employeeGuid,
        PageInfo.firstPage(25));
    // Set before loading so the navigator shows the target page at once. It is overwritten with
    // the server's page info when the entries arrive.
    workTimesPageNavigator.setPageInfo(pageInfo);

    loadWorkTimesForEmployee(employeeGuid, pageInfo);
  }

  private void loadWorkTimesForEmployee(String employeeGuid, PageInfo pageInfo) {
    GetUnhandledWorkTimesPaginated get = new GetUnhandledWorkTimesPaginated(employeeGuid, pageInfo);
    get.asyncWithHandler(event -> {
      // Old entries stay visible until the response arrives and are only cleared then.
      entriesContainer.getChildren().clear();

      List<WorkTimeSimpleDto> workTimes = ((WorkTimeDtoResponse) get.getValue()).getWorkTimes();
      workTimes.forEach(workTime -> {
        WorkTimeEntryView workTimeEntryView = new WorkTimeEntryView(workTime, customFields);
        // Regular and overtime hours are read from the entry view at click time, so edits made in
        // the view since it was built are included.
        workTimeEntryView.setOnApproveAction(
            event1 -> confirmWorkTime(workTime, workTimeEntryView.getRegularHours(),
                workTimeEntryView.getOvertimeHours()));
        workTimeEntryView.setOnRejectAction(event1 -> rejectWorkTime(workTime));
        workTimeEntryView.setOnEditAction(event1 -> editEntry(workTime));
        entriesContainer.getChildren().add(workTimeEntryView);
      });

      // The server's page info replaces both the navigator and the stored state, so the remembered
      // page always matches what was actually loaded.
      workTimesPageNavigator.setPageInfo(((WorkTimeDtoResponse) get.getValue()).getPageInfo());
      employeePageStates.put(employeeGuid, ((WorkTimeDtoResponse) get.getValue()).getPageInfo());
      // Scrolls back to the top so a new page or refreshed list starts at its first entry.
      entriesScrollPane.setVvalue(0);
    });
  }

  private void editEntry(WorkTimeSimpleDto workTime) {
    // The edit permission comes from group settings; without it only a red snackbar is shown.
    if (helper.getAvtEditWorkTimes()) {
      EditWorkTimePresenter editPresenter = new EditWorkTimePresenter();
      editPresenter.setWorkTime(workTime.getGuid());
      // Only an edit triggers a refresh. That refresh may close this view if the edited entry was
      // the last unhandled one.
      editPresenter.setActionListener(new ActionListener() {
        @Override
        public void added(Object o) {

        }

        @Override
        public void edited() {
          refresh(false);
        }
      });
      editPresenter.attachToView(container);
    } else {
      Components.showSnackbarRed(Lbl.forKey("infoNoPermEdit"));
    }
  }

  private void rejectWorkTime(WorkTimeSimpleDto workTimeSimpleDto) {
    ConfirmationPromptPresenter confirmPresenter = new ConfirmationPromptPresenter();
    confirmPresenter.setTitle(Lbl.forKey("confirmationUC"));
    confirmPresenter.setContent(Lbl.forKey("workTimeRejectionWarning"));
    confirmPresenter.setOverridenDocumentationId("66bc2a03-a260-458f-99a5-32d175014fd1");
    confirmPresenter.setComponentReadableName(Lbl.forKey("confirmUC"));
    // RejectWorkTime is sent only after OK. A refresh and the success snackbar follow once the
    // server answers.
    confirmPresenter.setOkClicked(event2 -> {
      new RejectWorkTime(workTimeSimpleDto.getGuid())
          .asyncWithHandler(event -> {
            refresh(false);
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
          });
    });
    confirmPresenter.attachToView(container);
  }

  private void confirmWorkTime(WorkTimeSimpleDto workTimeSimpleDto, float regularHours,
      float overtimeHours) {
    // Every approval first asks the server for conflicts. Only a null or empty conflict list lets
    // the confirmation through, carrying the given regular and overtime hours plus the entry's
    // paid absence hours.
    CheckWorkTimeValidityV2 check = new CheckWorkTimeValidityV2(workTimeSimpleDto.getGuid());
    check.asyncWithHandler(e -> {
      if (((WorkTimeDtoResponse) check.getValue()).getWorkTimeConflicts() == null
          || ((WorkTimeDtoResponse) check.getValue()).getWorkTimeConflicts().size() <= 0) {

        new ConfirmWorkTime(workTimeSimpleDto.getGuid(), regularHours, overtimeHours,
            workTimeSimpleDto.getPaidAbsencesHours()).asyncWithHandler(event -> {
          this.refresh(false);
          Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
        });

      } else {
        // With conflicts, nothing is confirmed. A prompt with a single OK button lists them, and
        // the entry stays unhandled.
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.setTitle(Lbl.forKey("conflictUC"));
        presenter.setYesButtonText(Lbl.forKey("okUC"));
        presenter.setContent("");
        presenter.removeNoButton();
        presenter.insertComponent(
            WorktimeConflictHelper.generateComponent(((WorkTimeDtoResponse) check.getValue()).getWorkTimeConflicts()));
        presenter.attachToView(container);
      }
    });
  }

  /**
   * Does nothing here; all actions go through the per-entry approve, reject and edit buttons.
   */
  @Override
  public void editClicked(final ActionEvent actionEvent) {

  }

  @Override
  public Pane getContainer() {
    return container;
  }

  @Override
  public String getComponentReadableName() {
    return Lbl.forKey("confirmWorkTimesUC");
  }
}
