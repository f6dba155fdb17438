/*
 * Shows a popup form that collects a date range and an optional employee group, then asks the
 * server to create and start a work time balance sheet for them. On start the date range runs from
 * the first day of the current month to today. The group is chosen in a separate select popup
 * shown over the same container. When edit is clicked and validation passes, a request is built
 * from the fields and sent asynchronously. A returned sheet is passed to the action listener and
 * closes the form; otherwise a no-permission snackbar is shown.
 */
package solutions.lunalabs.blagajna.base.employees.worktimebalancesheets.startwtbs;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.base.nativelayouts.select.NativeSelectPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartWorkTimeBalanceSheet;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateRangeInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextFieldSearchDtoButton;
import solutions.lunalabs.hermes.common.gui.structures.general.template.DtoItemSelectedListener;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetSimpleDto;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;

public class StartWTBSPresenter extends CloseablePresenter {
    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalDateRangeInput dateRange;
    @FXML
    private HorizontalTextFieldSearchDtoButton<EmployeeGroupDto> groupSearchField;
    @FXML
    private JFXButton close;
    @FXML
    private JFXButton createAndStart;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        dateRange.removeCheckBox();
        LocalDate now = LocalDate.now();
        // Subtracting dayOfMonth - 1 days lands on the 1st of the month. On the 17th that is 16
        // days back; on the 1st it is 0 days, so the date stays the same.
        dateRange.setDateFrom(now.minusDays(now.getDayOfMonth() - 1));
        dateRange.setDateTo(LocalDate.now());

        setupGroupSelect();
        removeEnterKeyEvent();
        setFocus(dateRange);
    }

    private void setupGroupSelect() {
        groupSearchField.getSearchButton().setOnAction(event -> {
            // A new select presenter is created on every click. Its listener stores the chosen
            // group as the field's object, which createDto reads, and shows the group name as the
            // field's text.
            NativeSelectPresenter<EmployeeGroupDto> presenter = NativeSelectPresenter.create(NativeType.EMPLOYEE_GROUP);
            presenter.setHereItemSelectedListener(new DtoItemSelectedListener<EmployeeGroupDto>() {
                @Override
                public void selectedItem(EmployeeGroupDto employeeGroupDto) {
                    groupSearchField.setSelectedObject(employeeGroupDto);
                    groupSearchField.setText(employeeGroupDto.getName());
                }
            });
            // Attached to this form's container, so the selection popup opens on top of the form
            // rather than replacing it.
            presenter.attachToView(container);
        });
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editWorkTimeBalanceSheetsUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Nothing is built or sent unless every field validates; an invalid form stays open with
        // no request.
        if (validateFields(this)) {
            saveAndStart();
        }
    }

    private WorkTimeBalanceSheetSimpleDto createDto() {
        WorkTimeBalanceSheetSimpleDto dto = new WorkTimeBalanceSheetSimpleDto();
        dto.setStartDate(dateRange.getValueInMillisFrom());
        dto.setEndDate(dateRange.getValueInMillisTo());
        // The group is optional. Without a selection, groupGuid is left unset on the DTO and only
        // the date range is sent.
        if (groupSearchField.getSelectedObject() != null) {
            dto.setGroupGuid(groupSearchField.getSelectedObject().getGuid());
        }
        return dto;
    }

    private void saveAndStart() {
        StartWorkTimeBalanceSheet start = new StartWorkTimeBalanceSheet(createDto());
        start.asyncWithHandler(event -> {
          // The response's sheet decides the outcome. A null sheet counts as refused: the form
          // stays open and only the snackbar appears.
          if (((WorkTimeBalanceSheetDtoResponse) start.getValue()).getWorkTimeBalanceSheetSimple() != null) {
            // The action listener is optional; with none set, the form still closes after success.
            if(getActionListener() != null) {
              getActionListener().added(((WorkTimeBalanceSheetDtoResponse) start.getValue()).getWorkTimeBalanceSheetSimple());
            }
            closeView();
          } else {
            Components.showSnackbar(Lbl.forKey("infoNoPermEdit"));
          }

        });
    }
}
