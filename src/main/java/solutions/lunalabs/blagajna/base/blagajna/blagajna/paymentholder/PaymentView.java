/*
 * Shows one payment as a horizontal row: the FXML loaded into this box supplies a payment-type
 * label and an amount label, and a remove button is appended after them. setPayment stores the
 * payment and fills both labels, and a click on remove is passed to whichever handler
 * setRemoveAction installed last.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.paymentholder;

import com.jfoenix.controls.JFXButton;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class PaymentView extends HBox {

  @FXML private LabelDisplay labelPaymentType;
  @FXML private LabelDisplay labelAmount;
  private JFXButton remove;

  private PaymentDto paymentDto;

  private EventHandler<ActionEvent> removeAction;

  private Double inputWidth;
  private Double prefInputWidth;
  private Double labelMinWidth;
  private Double labelMaxWidth;
  private Pos labelTextAlignment;

  public PaymentView() {
    // The FXML has to be loaded first, because loading is what fills the annotated label fields
    // used below.
    LFXMLLoader.loadRoot("PaymentView.fxml", this);
    labelAmount.setInputWidth(100d);

    remove = Components.buttonRemove();
    this.getChildren().add(remove);
    // removeAction is read when the click happens, so a handler set after construction still
    // works, and with no handler the click does nothing.
    remove.setOnAction(
        e -> {
          if (removeAction != null) {
            removeAction.handle(e);
          }
        });
  }

  public void disableRemove() {
    // The button is removed from the row's children, so it is no longer shown and cannot be
    // clicked.
    this.getChildren().remove(remove);
  }

  public void setPayment(final PaymentDto payment) {
    paymentDto = payment;
    // The payment and its payment type are dereferenced directly, so both must be non-null.
    labelPaymentType.setText(payment.getPaymenttype().getName());
    labelAmount.setText(DecimalUtil.formatBigDecimal(payment.getAmount(), 2));
  }

  public void setRemoveAction(final EventHandler<ActionEvent> removeAction) {
    this.removeAction = removeAction;
  }

  public PaymentDto getPayment() {
    return paymentDto;
  }

  public Double getInputWidth() {
    return inputWidth;
  }

  public Double getPrefInputWidth() {
    return prefInputWidth;
  }
}
