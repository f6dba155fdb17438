/*
 * Collects a yearly working-leave hour count and a starting date for an employment and passes them
 * to the action listener as a new DTO. initializePresenter filters the hours input to the
 * characters 0123456789 and focuses it. editClicked validates, builds the DTO through
 * attachValues, calls added and closes the view.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addworkingleave;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentYearlyWorkingLeaveDto;
import solutions.lunalabs.hermes.utils.StringFormatting;

public class AddWorkingLeavePresenter extends CloseablePresenter {
    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput hours;

    @FXML
    private HorizontalDateInput date;

    @FXML
    private JFXButton edit;

    private EmploymentYearlyWorkingLeaveDto employmentYearlyWorkingLeave;

    @Override
    public void initializePresenter(URL uri, ResourceBundle rb) {
        FormattingUtil.charFilter(hours.getTextField(), "0123456789");
        setFocus(hours.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addWorkingLeaveUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * A fresh DTO on every call, with no failure path. Hours are converted by
     * StringFormatting.toInteger, and the date becomes epoch millis through DateTimeUtil.
     */
    private void attachValues(){
        employmentYearlyWorkingLeave = new EmploymentYearlyWorkingLeaveDto();
        employmentYearlyWorkingLeave.setWorkingLeaveHours(StringFormatting.toInteger(hours.getText(), 20));
        employmentYearlyWorkingLeave.setStartingDate(DateTimeUtil.localDateToMillis(date.getValue()));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // When validation fails the method does nothing and the view stays open; otherwise the
        // listener receives the DTO before closeView runs.
        if (validateFields(this)) {
            attachValues();
            getActionListener().added(employmentYearlyWorkingLeave);
            closeView();
        }
    }
}
