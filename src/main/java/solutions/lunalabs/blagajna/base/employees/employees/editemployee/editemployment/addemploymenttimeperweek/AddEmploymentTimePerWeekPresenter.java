/*
 * Collects weekly working time for an employment (hours per week, days per week, paid partial
 * absence minutes and a starting date) and passes it to the action listener as a new DTO.
 * initializePresenter sets up the hours formatter and validator, fills the day choices and focuses
 * the hours input. editClicked validates the fields, copies the inputs into a fresh DTO, notifies
 * the listener with added and then closes the view.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymenttimeperweek;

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
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.SimpleDtoString;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTimePerWeekDto;
import solutions.lunalabs.hermes.utils.StringFormatting;

public class AddEmploymentTimePerWeekPresenter extends CloseablePresenter {
    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput hoursPerWeek;

    @FXML
    private HorizontalComboboxDtoInput<SimpleDtoString> daysPerWeek;

    @FXML
    private HorizontalTextInput paidPartialAbsenceMinutes;

    @FXML
    private HorizontalDateInput date;

    @FXML
    private JFXButton edit;

    private EmploymentTimePerWeekDto employmentTimePerWeek;

    @Override
    public void initializePresenter(URL uri, ResourceBundle rb) {
        setupDaysAndHoursInputs();
        setFocus(hoursPerWeek.getTextField());
    }

    private void setupDaysAndHoursInputs(){
        FormattingUtil.numericFormatter(hoursPerWeek.getTextField());
        FormattingUtil.addPositiveNumberValidator(hoursPerWeek);

        // The combo box offers exactly seven choices, one to seven days, held as strings and
        // converted back to an integer in attachValues; selecting "5", for example, yields
        // setDaysPerWeek(5).
        daysPerWeek.getItems().addAll(
                new SimpleDtoString("1"),
                new SimpleDtoString("2"),
                new SimpleDtoString("3"),
                new SimpleDtoString("4"),
                new SimpleDtoString("5"),
                new SimpleDtoString("6"),
                new SimpleDtoString("7")
        );

        // Shows each choice by its string value, so the list reads as the numbers 1 to 7.
        daysPerWeek.setObjectToRepresentedName(SimpleDtoString::getValue);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addTimePerWeekUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Runs only after validateFields(this) returned true in editClicked, and it has no failure
     * path of its own. Hours and days go through StringFormatting.toInteger, and the absence
     * minutes come from the input's getInteger.
     */
    private void attachValues(){
        employmentTimePerWeek = new EmploymentTimePerWeekDto();
        employmentTimePerWeek.setHoursPerWeek(StringFormatting.toInteger(hoursPerWeek.getText()));
        employmentTimePerWeek.setDaysPerWeek(StringFormatting.toInteger(daysPerWeek.getSelectedObject().getValue()));
        employmentTimePerWeek.setPaidPartialAbsenceMinutes(paidPartialAbsenceMinutes.getInteger());
        employmentTimePerWeek.setStartingDate(DateTimeUtil.localDateToMillis(date.getValue()));
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // A new DTO is built on each successful click, and the listener receives it before the
        // view closes.
        if (validateFields(this)) {
            attachValues();
            getActionListener().added(employmentTimePerWeek);
            closeView(actionEvent);
        }
    }
}
