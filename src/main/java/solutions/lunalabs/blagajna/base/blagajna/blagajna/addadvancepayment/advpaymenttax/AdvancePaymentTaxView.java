/*
 * Shows one tax-rate row of an advance payment and lets the user choose how much of it to use, in
 * net and in gross. setAdvancePaymentPerTax fills the read-only labels from the per-tax DTO and
 * pre-fills both inputs with the whole remaining amount. It then attaches two text listeners that
 * keep net and gross in step through RacunUtil at the row's tax rate. The shared updatePrices flag
 * stops each listener's write from firing the other. Callers read the chosen amounts back through
 * getRequestedNetAmount and getRequestedAmount, which fall back to zero.
 */
package solutions.lunalabs.blagajna.base.blagajna.blagajna.addadvancepayment.advpaymenttax;

import com.jfoenix.controls.JFXButton;

import java.math.BigDecimal;
import java.text.ParseException;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.blagajna.blagajna.racun.RacunUtil;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentPerTaxDto;
import solutions.lunalabs.hermes.utils.DecimalUtil;

@Slf4j
public class AdvancePaymentTaxView extends HBox {

    @FXML
    private LabelDisplay taxRate;
    @FXML
    private LabelDisplay fullNetAmount;
    @FXML
    private LabelDisplay availableAmount;
    @FXML
    private LabelDisplay soFarUsedAmount;
    @FXML
    private HorizontalTextDtoInput requestedNetAmount;
    @FXML
    private HorizontalTextDtoInput requestedGrossAmount;

    /**
     * Remove button built in code, not in FXML; it is appended after the FXML children, so it ends
     * up last in the row, and removeDeleteOption takes it out again.
     */
    private JFXButton remove;

    /**
     * Per-tax DTO shown by this row; kept so callers can write the chosen amounts back into the
     * same object.
     */
    private AdvancePaymentPerTaxDto advancePaymentPerTaxDto;
    /**
     * Handler the remove button forwards to; it may stay null, in which case clicks do nothing.
     */
    private EventHandler<ActionEvent> removeAction;

    // Keeps the net and gross listeners from re-triggering each other
    private Boolean updatePrices = true;

    public AdvancePaymentTaxView() {
        // Must run first: it injects the @FXML fields that the rest of the constructor uses.
        LFXMLLoader.loadRoot("AdvancePaymentTaxView.fxml", this);
        this.remove = Components.buttonRemove();
        getChildren().add(remove);

        // The button always gets this wrapper, so setRemoveAction works whether it is called
        // before or after construction.
        remove.setOnAction(event -> {
            if (this.removeAction != null) {
                this.removeAction.handle(event);
            }
        });

        FormattingUtil.numericDecimalFormatter(requestedNetAmount);
        FormattingUtil.numericDecimalFormatter(requestedGrossAmount);

        taxRate.setElementsAlignment(Pos.CENTER);
        fullNetAmount.setElementsAlignment(Pos.CENTER);
        availableAmount.setElementsAlignment(Pos.CENTER);
        soFarUsedAmount.setElementsAlignment(Pos.CENTER);
    }

    public void removeDeleteOption() {
        this.getChildren().remove(this.remove);
    }

    public void setAdvancePaymentPerTax(AdvancePaymentPerTaxDto advancePaymentPerTaxDto) {
        this.advancePaymentPerTaxDto = advancePaymentPerTaxDto;

        taxRate.setText(DecimalUtil.formatBigDecimal(advancePaymentPerTaxDto.getTaxRate(), 2));
        fullNetAmount.setText(DecimalUtil.formatBigDecimal(advancePaymentPerTaxDto.getBaseNetAmount(), 2));

        // Gross base of this tax rate is net plus VAT, e.g. 100 + 22 = 122.
        BigDecimal bruto = advancePaymentPerTaxDto.getBaseNetAmount().add(advancePaymentPerTaxDto.getBaseVatAmount());

        // soFarUsedAmount is treated as gross here: the remaining gross (122 - 22 = 100 in the
        // example) is converted to net at the row's tax rate. A null soFarUsedAmount would make
        // subtract throw, so it must be set before this call.
        BigDecimal available = RacunUtil.calculateNetFromGross(
                bruto.subtract(advancePaymentPerTaxDto.getSoFarUsedAmount()),
                advancePaymentPerTaxDto.getTaxRate()
        );
        availableAmount.setText(DecimalUtil.formatBigDecimal(available, 2));

        // The used amount is likewise shown converted to net.
        soFarUsedAmount.setText(DecimalUtil.formatBigDecimal(
                RacunUtil.calculateNetFromGross(
                        advancePaymentPerTaxDto.getSoFarUsedAmount(),
                        advancePaymentPerTaxDto.getTaxRate()
                ), 2));

        // Both inputs start at the whole remaining amount; these writes run before setTextEvents,
        // so no listener recalculates them.
        requestedNetAmount.setText(DecimalUtil.formatBigDecimal(available, 2));
        requestedGrossAmount.setText(DecimalUtil.formatBigDecimal(
                bruto.subtract(advancePaymentPerTaxDto.getSoFarUsedAmount()),
                2
        ));

        // Listeners are attached only once a DTO is set, because they read its tax rate.
        setTextEvents();
    }

    /**
     * Each listener parses its own field, converts it at the row's tax rate and writes the other
     * field rounded to two decimals. Text that parses to null sets the other field to zero, and a
     * conversion failure is only logged, leaving the other field as it was.
     */
    private void setTextEvents() {
        requestedNetAmount.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            // Clearing the flag before writing the other field makes that field's listener see
            // false and return, so one edit causes one conversion instead of a loop. The flag is
            // reset after the try, so a logged exception does not leave both fields frozen.
            if (updatePrices) {
                updatePrices = false;
                this.requestedNetAmount.setText(newValue);

                try {
                    BigDecimal netValue = DecimalUtil.getBigDecimal(newValue);
                    if (netValue != null) {
                        this.requestedGrossAmount.setText(DecimalUtil.formatBigDecimal(
                                RacunUtil.calculateGrossFromNet(netValue, advancePaymentPerTaxDto.getTaxRate()), 2
                        ));
                    } else {
                        this.requestedGrossAmount.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));

                    }
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                updatePrices = true;
            }
        });

        // Mirror of the net listener, converting gross to net.
        requestedGrossAmount.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
            if (updatePrices) {
                updatePrices = false;
                this.requestedGrossAmount.setText(newValue);

                try {
                    BigDecimal grossValue = DecimalUtil.getBigDecimal(newValue);
                    if (grossValue != null) {
                        this.requestedNetAmount.setText(DecimalUtil.formatBigDecimal(
                                RacunUtil.calculateNetFromGross(grossValue, advancePaymentPerTaxDto.getTaxRate()), 2
                        ));
                    } else {
                        this.requestedNetAmount.setText(DecimalUtil.formatBigDecimal(BigDecimal.ZERO));
                    }
                } catch (Exception e) {
                    log.error("Error in calculation!", e);
                }
                updatePrices = true;
            }
        });
    }

    /**
     * Sets the gross input; once the listeners are attached, this also recomputes the net input
     * through the gross listener.
     */
    public void setNeeded(BigDecimal needed) {
        requestedGrossAmount.setText(DecimalUtil.formatBigDecimal(needed, 2));
    }

    public AdvancePaymentPerTaxDto getAdvancePaymentPerTax() {
        return this.advancePaymentPerTaxDto;
    }

    public void setRemoveAction(EventHandler<ActionEvent> removeAction) {
        this.removeAction = removeAction;
    }

    /**
     * Reads the net input; empty or unparseable text gives zero, so callers never get null.
     */
    public BigDecimal getRequestedNetAmount() {
        try {
            BigDecimal ra = requestedNetAmount.getBigDecimal();
            return ra != null ? ra : BigDecimal.ZERO;

        } catch (ParseException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * Same as getRequestedNetAmount, but for the gross input.
     */
    public BigDecimal getRequestedAmount() {
        try {
            BigDecimal ra = requestedGrossAmount.getBigDecimal();
            return ra != null ? ra : BigDecimal.ZERO;

        } catch (ParseException e) {
            return BigDecimal.ZERO;
        }

    }

}
