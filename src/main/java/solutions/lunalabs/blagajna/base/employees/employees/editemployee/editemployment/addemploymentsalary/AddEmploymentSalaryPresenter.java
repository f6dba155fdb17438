/*
 * Collects a gross salary amount and a starting date for an employment and hands them to the
 * presenter's action listener as a new salary DTO. initializePresenter prepares the salary input
 * and puts the focus on it. editClicked runs field validation first, then attachValues parses the
 * inputs into a fresh DTO. Only when both succeed does it notify the listener with added and close
 * the view.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymentsalary;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.text.ParseException;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentGrossSalaryDto;

public class AddEmploymentSalaryPresenter extends CloseablePresenter {
    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput grossSalary;

    @FXML
    private HorizontalDateInput date;

    @FXML
    private JFXButton edit;

    /**
     * Rebuilt on every attachValues call, so a later click never carries over values from an
     * earlier attempt.
     */
    private EmploymentGrossSalaryDto employmentGrossSalary;

    @Override
    public void initializePresenter(URL uri, ResourceBundle rb) {
        FormattingUtil.numericDecimalFormatter(grossSalary);
        setFocus(grossSalary.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addGrossSalaryUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Returns false when the salary text can't be parsed as a double; the date is then never read,
     * and the half-filled DTO stays in this field but is not passed on.
     */
    private Boolean attachValues(){
        employmentGrossSalary = new EmploymentGrossSalaryDto();
        try {
            employmentGrossSalary.setGrossSalary(FormattingUtil.fromStringToDouble2(grossSalary.getText()));
        } catch (ParseException e) {
            ErrorHandler.handle(e);
            return false;
        }
        employmentGrossSalary.setStartingDate(DateTimeUtil.localDateToMillis(date.getValue()));
        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails nothing happens. A parse failure is reported through ErrorHandler
        // and also shows a red snackbar, and in both cases the view stays open.
        if (validateFields(this)) {
            if(attachValues()) {
                getActionListener().added(employmentGrossSalary);
                closeView(actionEvent);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }
        }
    }
}
