/*
 * Dialog presenter that builds a new employment incentive from a percentage, an amount and a start
 * date. Both number inputs take decimal text. When the edit button is clicked and the fields
 * validate, attachValues parses the inputs into a fresh object, and the action listener receives
 * it through added before the view closes. At least one of the two numbers must be filled;
 * otherwise a red snackbar asks for the required data and the dialog stays open.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addemploymentincentive;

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
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentIncentiveDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class AddEmploymentIncentivePresenter extends CloseablePresenter {


    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput incentivePercents;

    @FXML
    private HorizontalTextInput incentiveAmount;

    @FXML
    private HorizontalDateInput date;

    @FXML
    private JFXButton edit;

    private EmploymentIncentiveDto employmentIncentive;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {

        FormattingUtil.numericDecimalFormatter(incentivePercents);
        FormattingUtil.numericDecimalFormatter(incentiveAmount);


        setFocus(incentivePercents.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addIncentiveUC");
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Returns true only if at least one number was entered and parsed. For example, percent 5 with
     * an empty amount gives true, and both empty gives false. A parse failure is passed to
     * ErrorHandler and also returns false, so the snackbar is shown as well.
     */
    private Boolean attachValues() {
        // A new object is made on every call, so a retry after a failure keeps no values from the
        // earlier attempt.
        employmentIncentive = new EmploymentIncentiveDto();

        Boolean valueSet = false;

        try {
            if (!StringUtils.empty(incentivePercents.getText())) {
                employmentIncentive.setIncentivePercents(FormattingUtil.fromStringToDouble(incentivePercents.getText()));
                valueSet = true;
            }
            if (!StringUtils.empty(incentiveAmount.getText())) {
                employmentIncentive.setIncentiveAmount(FormattingUtil.fromStringToDouble(incentiveAmount.getText()));
                valueSet = true;
            }
        } catch (ParseException e) {
            ErrorHandler.handle(e);
            return false;
        }

        // The start date is stored as epoch milliseconds and is set whether or not any number was
        // entered.
        employmentIncentive.setStartingDate(DateTimeUtil.localDateToMillis(date.getValue()));
        return valueSet;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        if (validateFields(this)) {

            if (attachValues()) {
                getActionListener().added(employmentIncentive);
                closeView(actionEvent);
            } else {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
            }

        }
    }
}
