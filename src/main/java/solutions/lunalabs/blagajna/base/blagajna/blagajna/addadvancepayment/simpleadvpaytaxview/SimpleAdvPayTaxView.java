/*
 * Shows one tax-rate line of an advance payment as a row of labels loaded from its FXML layout.
 * setAdvancePaymentPerTax fills the labels from the DTO: the rate, the full net amount, the net
 * amount still available, and the selected net and gross amounts.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.simpleadvpaytaxview;

import java.math.BigDecimal;

import javafx.fxml.FXML;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.RacunUtil;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class SimpleAdvPayTaxView extends HBox {
    @FXML private LabelDisplay taxRate;
    @FXML private LabelDisplay fullNetAmount;
    @FXML private LabelDisplay availableAmount;
    @FXML private LabelDisplay selectedNetAmount;
    @FXML private LabelDisplay selectedGrossAmount;

    public SimpleAdvPayTaxView() {
        LFXMLLoader.loadRoot("SimpleAdvPayTaxView.fxml", this);
    }

    public void setAdvancePaymentPerTax(AdvancePaymentPerTaxDto advancePaymentPerTaxDto) {
        taxRate.setText(DecimalUtil.formatBigDecimal(advancePaymentPerTaxDto.getTaxRate(), 2));
        // Gross is net plus VAT, e.g. 100 net and 25 VAT give 125.
        BigDecimal bruto = advancePaymentPerTaxDto.getBaseNetAmount().add(advancePaymentPerTaxDto.getBaseVatAmount());
        fullNetAmount.setText(DecimalUtil.formatBigDecimal(advancePaymentPerTaxDto.getBaseNetAmount(), 2));
        // Without a used-so-far figure, the available label keeps its previous text. Otherwise the
        // unused gross is turned back into net at the line's tax rate, e.g. 125 minus 25 used
        // leaves 100 gross to convert.
        if (advancePaymentPerTaxDto.getSoFarUsedAmount() != null) {
            availableAmount.setText(DecimalUtil.formatBigDecimal(RacunUtil.calculateNetFromGross(bruto.subtract(advancePaymentPerTaxDto.getSoFarUsedAmount()), advancePaymentPerTaxDto.getTaxRate()), 2));
        }
        selectedNetAmount.setText(DecimalUtil.formatBigDecimal(advancePaymentPerTaxDto.getUsedNetAmount()));
        selectedGrossAmount.setText(DecimalUtil.formatBigDecimal(advancePaymentPerTaxDto.getUsedAmount()));
    }
}
