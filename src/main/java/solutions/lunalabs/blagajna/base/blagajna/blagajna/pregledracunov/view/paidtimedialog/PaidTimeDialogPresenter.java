/*
 * Popup for picking the date and time of a payment, prefilled with the current moment. On confirm
 * it combines both inputs into one millisecond value, passes it to the select listener if one is
 * set, and closes.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.view.paidtimedialog;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalDateInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;

public class PaidTimeDialogPresenter extends CloseablePresenter {

    @FXML
    private PopupContainer container;

    @FXML
    private HorizontalDateInput dateInput;
    @FXML
    private HorizontalTimeInput timeInput;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Both inputs are set from the current clock, so the dialog opens on the present moment.
        dateInput.setValue(System.currentTimeMillis());
        timeInput.setValue(System.currentTimeMillis());
        setFocus(dateInput.getDatePicker());
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // If form validation fails, nothing happens here and the dialog stays open.
        if (validateFields(this)) {
            // A cleared input would break the sum below, so an empty field stops with a red
            // snackbar and leaves the dialog open.
            if (dateInput.getValue() == null || timeInput.getValue() == null) {
                Components.showSnackbarRed(Lbl.forKey("infoEnterAllRequiredData"));
                return;
            }

            // The timestamp is the date input's millis plus the time input's millis, each
            // converted by DateTimeUtil.
            long time = DateTimeUtil.localDateToMillis(dateInput.getValue());
            time += DateTimeUtil.localTimeToMillis(timeInput.getValue());

            // Without a listener the value is dropped, but the dialog still closes.
            if (getSelectListener() != null) {
                getSelectListener().selected(time);
            }
            closeView();
        }
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    @Override
    public String getComponentReadableName() { return Lbl.forKey("selectTimeOfPaymentUC"); }
}
