/*
 * Shows a one-line summary of an advance payment: its transaction number and its total net and
 * gross over all tax rates. setAdvancePayment computes the totals and keeps the DTO for
 * getAdvancePayment, and setFullGrossPrice can afterwards replace the displayed gross.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.simpleadvpayment;

import java.math.BigDecimal;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class SimpleAdvPaymentView extends HBox {

    @FXML
    private LabelDisplay advTransNumber;
    @FXML
    private LabelDisplay fullNetPrice;
    @FXML
    private LabelDisplay fullGrossPrice;

    private AdvancePaymentDto advancePaymentDto;
    private EventHandler<ActionEvent> removeAction;

    public SimpleAdvPaymentView() {
        LFXMLLoader.loadRoot("SimpleAdvPaymentView.fxml", this);
    }

    public void setAdvancePayment(AdvancePaymentDto advancePaymentDto) {
        this.advancePaymentDto = advancePaymentDto;
        this.advTransNumber.setText(advancePaymentDto.getAdvPayTransactionNumber());

        // For example, rows with net 100 and VAT 22 and with net 50 and VAT 4.75 give a net total
        // of 150 and a gross total of 176.75; a null per-tax list leaves both totals at zero.
        BigDecimal sumNet = BigDecimal.ZERO;
        BigDecimal sumGross = BigDecimal.ZERO;

        if (advancePaymentDto.getPerTaxes() != null) {
            for (AdvancePaymentPerTaxDto d : advancePaymentDto.getPerTaxes()) {
                sumNet = sumNet.add(d.getBaseNetAmount());
                sumGross = sumGross.add(d.getBaseNetAmount()).add(d.getBaseVatAmount());
            }
        }

        fullNetPrice.setText(DecimalUtil.formatBigDecimal(sumNet, 2));
        fullGrossPrice.setText(DecimalUtil.formatBigDecimal(sumGross, 2));
    }

    /**
     * Overwrites only the gross label; the net label and the stored DTO keep their values.
     */
    public void setFullGrossPrice(BigDecimal fp) {
        fullGrossPrice.setText(DecimalUtil.formatBigDecimal(fp, 2));
    }

    public AdvancePaymentDto getAdvancePayment() {
        return this.advancePaymentDto;
    }

}
