/*
 * Adds or edits the travel-to-work entry of an employment: distance, daily and monthly payment,
 * two checkbox options and a start date. After initializePresenter the form counts as a new entry.
 * If a caller then passes an existing DTO to setTravelDistanceToWork, updateFields copies it into
 * the inputs and switches to edit mode. On editClicked, validation and attachValues write the
 * inputs into the DTO, and the listener gets either added with the DTO or edited with no argument
 * before the view closes.
 */
package solutions.lunalabs.blagajna.base.employees.employees.editemployee.editemployment.addtraveldistancetowork;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTravelDistanceToWorkDto;

public class AddTravelDistanceToWorkPresenter extends CloseablePresenter {
    @FXML
    private StackPane container;

    @FXML
    private HorizontalTextInput travelDistance;

    @FXML
    private HorizontalTextInput paymentPerDay;

    @FXML
    private HorizontalTextInput paymentPerMonth;

    @FXML
    private HorizontalCheckboxDtoInput paymentPerMonthCalculatePerDay;

    @FXML
    private HorizontalCheckboxDtoInput noTravelPayments;

    @FXML
    private HorizontalDateInput started;

    @FXML
    private JFXButton edit;

    /**
     * When editing, this holds the caller's own object, so attachValues changes that instance in
     * place, which is why edited() needs no argument.
     */
    private EmploymentTravelDistanceToWorkDto travelDistanceToWork;

    /**
     * True means the listener gets added; false, set only by updateFields for a non-null DTO,
     * means it gets edited.
     */
    private boolean newEntry;

    @Override
    public void initializePresenter(URL uri, ResourceBundle rb) {
        FormattingUtil.numericDecimalFormatter(travelDistance);
        FormattingUtil.numericDecimalFormatter(paymentPerDay);
        FormattingUtil.numericDecimalFormatter(paymentPerMonth);
        newEntry = true;
        setFocus(travelDistance.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("editTravelDistanceToWorkUC");
    }

    /**
     * Called only from setTravelDistanceToWork. For a non-null DTO it fills every input,
     * converting the stored start Date to epoch millis for the date input, and relabels the button
     * to save; otherwise it relabels it to add.
     */
    private void updateFields(){
        if (travelDistanceToWork != null) {
            newEntry = false;
            travelDistance.setText(FormattingUtil.fromFloatToString2(travelDistanceToWork.getTravelDistance()));
            paymentPerDay.setText(FormattingUtil.fromDoubleToString2(travelDistanceToWork.getPaymentPerDay()));
            paymentPerMonth.setText(FormattingUtil.fromDoubleToString2(travelDistanceToWork.getPaymentPerMonth()));
            paymentPerMonthCalculatePerDay.setSelected(travelDistanceToWork.getPaymentPerMonthCalculatePerDay());
            noTravelPayments.setSelected(travelDistanceToWork.getNoTravelPayments());
            started.setValue(travelDistanceToWork.getStarted().toInstant().toEpochMilli());

            edit.setText(Lbl.forKey("saveUC"));
        } else {
            newEntry = true;
            edit.setText(Lbl.forKey("addUC"));
        }
    }

    public void setTravelDistanceToWork(EmploymentTravelDistanceToWorkDto travelDistanceToWork) {
        this.travelDistanceToWork = travelDistanceToWork;
        updateFields();
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Reuses the held DTO when editing and creates one only for a new entry.
     */
    private Boolean attachValues(){
        if(travelDistanceToWork == null) {
            travelDistanceToWork = new EmploymentTravelDistanceToWorkDto();
        }

        try {
            travelDistanceToWork.setTravelDistance(FormattingUtil.fromStringToFloat2(travelDistance.getText()));
            // An empty payment field leaves that payment untouched: on an edit the previous value
            // remains, and on a new DTO whatever its default is.
            if (!paymentPerDay.getText().equals("")) {
                travelDistanceToWork.setPaymentPerDay(FormattingUtil.fromStringToDouble2(paymentPerDay.getText()));
            }
            if (!paymentPerMonth.getText().equals("")) {
                travelDistanceToWork.setPaymentPerMonth(FormattingUtil.fromStringToDouble2(paymentPerMonth.getText()));
            }
            travelDistanceToWork.setPaymentPerMonthCalculatePerDay(paymentPerMonthCalculatePerDay.getSelected());
            travelDistanceToWork.setNoTravelPayments(noTravelPayments.getSelected());
            travelDistanceToWork.setStarted(DateTimeUtil.localDateToDate(started.getValue()));
        } catch (Exception e){
            Components.showSnackbarRed(Lbl.forKey("infoParseErrorUC"));
            return false;
        }
        return true;
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // The && keeps attachValues from running when validation fails, so the held DTO is left
        // unchanged.
        if (validateFields(this) && attachValues()) {
            if (newEntry) {
                getActionListener().added(travelDistanceToWork);
            } else {
                getActionListener().edited();
            }
            closeView();
        }
    }
}
