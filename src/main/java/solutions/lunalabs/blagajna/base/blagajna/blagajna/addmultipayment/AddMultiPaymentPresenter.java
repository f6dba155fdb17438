/*
 * Lets the user build a list of payments that together cover an amount. Payment types are fetched
 * asynchronously on initialize. The add button opens an AddSinglePaymentPresenter prefilled with
 * the amount still unpaid, and each added payment is appended before the list of PaymentView rows
 * is rebuilt. Every change refreshes the 'paid / needed' label and calls the optional change
 * listener with a null event, so the owner can then read getSelectedPaymentsSum or
 * getSelectedPayments.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addmultipayment;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.addmultipayment.addsinglepayment.AddSinglePaymentPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.paymentholder.PaymentView;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchPaymentTypes;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class AddMultiPaymentPresenter extends BasicPresenter {
    @FXML private LabelDisplay toPayBack;
    @FXML private StackPane container;
    @FXML private JFXButton addPayment;
    private Pane parentContainer;
    @FXML private VBox payments;
    private EventHandler paymentChangeListener;
    private List<PaymentTypeDto> availablePaymentTypes;
    /**
     * setSelectedPayments replaces this list rather than copying it, so adds and removals here
     * change the caller's list too.
     */
    private List<PaymentDto> selectedPayments = new ArrayList<>();
    /**
     * Total that the payments must reach. Set it through setAmount before the add dialog is used,
     * since getLeftover and the label both read it.
     */
    private BigDecimal amount;

    public void initialize(URL location, ResourceBundle resources) {
        SearchPaymentTypes searchPaymentTypes = new SearchPaymentTypes();
        // Stores the fetched payment types for the dialog and enables the add button once they
        // have arrived.
        searchPaymentTypes.asyncWithHandler(event -> {
            CodeListDtoResponse<PaymentTypeDto> response = searchPaymentTypes.getValue();
            availablePaymentTypes = response.getItems();
            addPayment.setDisable(false);
        });
        addPayment.setOnAction(evt -> showAddPayment());
        setFocus(addPayment);
    }

    public List<PaymentDto> getSelectedPayments() {
        return selectedPayments;
    }

    public void setSelectedPayments(List<PaymentDto> selectedPayments) {
        this.selectedPayments = selectedPayments;
        refreshPaymentsList();
    }

    /**
     * Both sides are rounded to two decimals before subtracting, e.g. an amount of 50 with
     * payments of 20 and 10 leaves 20; a negative result means the payments exceed the amount.
     */
    private BigDecimal getLeftover() {
        return DecimalUtil.roundBigDecimal(amount, 2).subtract(DecimalUtil.roundBigDecimal(sumPayments(), 2));
    }

    private String paidBackText() {
        BigDecimal sum = sumPayments();
        String soFar = DecimalUtil.formatBigDecimal(sum, 2);
        String needed = DecimalUtil.formatBigDecimal(amount, 2);
        return soFar + " / " + needed;
    }

    private BigDecimal sumPayments() {
        BigDecimal sum = BigDecimal.ZERO;
        for(PaymentDto d: this.selectedPayments) {
            sum = sum.add(d.getAmount());
        }
        return sum;
    }

    /**
     * Rebuilds one PaymentView per payment in list order, then updates the label and notifies the
     * listener.
     */
    private void refreshPaymentsList() {
        payments.getChildren().clear();
        for(PaymentDto p: selectedPayments) {
            PaymentView view = new PaymentView();
            view.setPayment(p);
            // Removing a row drops that payment object and its view directly, without a full
            // rebuild, then refreshes the label and the listener the same way.
            view.setRemoveAction(event -> {
                selectedPayments.remove(p);
                payments.getChildren().remove(view);
                toPayBack.setText(paidBackText());
                if (paymentChangeListener != null) paymentChangeListener.handle(null);
            });
            payments.getChildren().add(view);
        }
        toPayBack.setText(paidBackText());
        if (paymentChangeListener != null) paymentChangeListener.handle(null);
    }

    private void showAddPayment() {
        AddSinglePaymentPresenter presenter = new AddSinglePaymentPresenter();
        presenter.setPaymentTypes(availablePaymentTypes);
        // Prefills the dialog with what is still unpaid.
        presenter.setAmount(getLeftover());
        presenter.setActionListener(new ActionListener<PaymentDto>() {
            @Override
            public void edited() {

            }

            @Override
            public void added(PaymentDto element) {
                selectedPayments.add(element);
                refreshPaymentsList();
            }
        });
        // The dialog goes on the parent container when one was given; otherwise it falls back to
        // this presenter's own StackPane and logs a warning.
        if (parentContainer != null) {
            presenter.attachToView(parentContainer);
        } else {
            log.warn("Parent container is not set!");
            presenter.attachToView(container);
        }
    }

    public BigDecimal getSelectedPaymentsSum() {
        return sumPayments();
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
        refreshPaymentsList();
    }

    public void setParentContainer(Pane parentContainer) {
        this.parentContainer = parentContainer;
    }

    public void setOnPaymentsChangeListener(EventHandler paymentChangeListener) {
        this.paymentChangeListener = paymentChangeListener;
    }
}
