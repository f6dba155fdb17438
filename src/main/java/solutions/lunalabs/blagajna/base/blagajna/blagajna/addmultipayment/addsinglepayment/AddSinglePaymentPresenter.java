/*
 * Dialog for entering one payment: the user picks a payment type and an amount, and confirm builds
 * a PaymentDto and hands it to the action listener's added callback before closing. The amount
 * field uses a numeric decimal formatter. The caller fills the type list and a suggested amount
 * before showing the dialog.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addmultipayment.addsinglepayment;

import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.blagajna.base.util.TransactionUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalComboboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class AddSinglePaymentPresenter extends CloseablePresenter {
    @FXML private StackPane container;
    @FXML private HorizontalComboboxDtoInput<PaymentTypeDto> paymentType;
    @FXML private HorizontalTextDtoInput amount;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        paymentType.setObjectToRepresentedName(PaymentTypeDto::getName);
        FormattingUtil.numericDecimalFormatter(amount);
        setFocus(amount.getTextField());
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("addPaymentUC");
    }

    /**
     * Nothing happens on edit; this dialog only creates payments.
     */
    @Override
    public void editClicked(ActionEvent actionEvent) {

    }

    /**
     * Replaces the choices and preselects the first entry, so confirm has a type by default.
     */
    public void setPaymentTypes(List<PaymentTypeDto> paymentTypes) {
        paymentType.replaceContent(paymentTypes, false);
        paymentType.setSelectedItem(0);
    }

    public void setAmount(BigDecimal newAmount) {
        amount.setText(DecimalUtil.formatBigDecimal(newAmount));
    }

    @Override
    public Pane getContainer() {
        return container;
    }

    /**
     * Runs only when field validation passes. If the amount text cannot be parsed, a red snackbar
     * shows the error and the dialog stays open.
     */
    public void confirm(ActionEvent actionEvent) {
        if (validateFields(this)) {
            try {
                PaymentDto payment = new PaymentDto();
                payment.setPaymenttype(paymentType.getSelectedObject());
                // Change logging, provider and the cash flag are copied from the chosen type, and
                // the bank account is assigned from the type and the current device session.
                payment.setChangeLogging(payment.getPaymenttype().getChangeLogging());
                payment.setProvider(payment.getPaymenttype().getProvider());
                payment.setCashPayment(payment.getPaymenttype().getCashPayment());
                TransactionUtil.assignTransactionPaymentBankAccount(payment, payment.getPaymenttype(), DeviceSession.getInstance());
                payment.setAmount(amount.getBigDecimal());
                payment.setTime(System.currentTimeMillis());
                // The listener is told before the view closes; with no listener the built payment
                // is simply discarded.
                if (getActionListener() != null) getActionListener().added(payment);
                closeView();
            } catch (ParseException e) {
                Components.showSnackbarRed(Lbl.forKey("infoParseErrorUC") + " " + e.getLocalizedMessage());
            }
        }
    }
}
