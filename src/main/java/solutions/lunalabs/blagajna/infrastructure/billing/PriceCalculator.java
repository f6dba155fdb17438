/*
 * Static entry points for transaction-item price calculations that read the current POS settings
 * from the module settings session and pass them, with the caller's arguments, to the matching
 * PriceCalculationCore routine. Settings are fetched on every call, so each result reflects
 * whatever the session holds at that moment.
 */
package solutions.lunalabs.blagajna.infrastructure.billing;

import java.math.BigDecimal;

import solutions.lunalabs.blagajna.util.PriceCalculationCore;
import solutions.lunalabs.hermes.abstraction.ITransactionItem;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.enums.PriceInputMode;
import solutions.lunalabs.hermes.model.base.administration.settings.pos.SettingsPosDto;
import solutions.lunalabs.hermes.model.pos.TransactionItemDto;

public class PriceCalculator extends PriceCalculationCore {

    public static void calculatePrices(ITransactionItem item) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        PriceCalculationCore.calculatePrices(item, settingsPos);
    }

    /**
     * The discount helpers accept only the concrete TransactionItemDto, not the ITransactionItem
     * interface, and hand the core's BigDecimal result straight back.
     */
    public static BigDecimal calculateDiscount(TransactionItemDto item, BigDecimal newValue) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        return PriceCalculationCore.calculateDiscount(item, newValue, settingsPos);
    }

    public static BigDecimal calculateDiscountFromNet(TransactionItemDto item, BigDecimal newValue) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        return PriceCalculationCore.calculateDiscountFromNet(item, newValue, settingsPos);
    }

    public static void recalculatePricesAfterVatChange(ITransactionItem item, BigDecimal newVat,
                                                       PriceInputMode priceInputMode) {
        SettingsPosDto settingsPos = ModuleSettingsSession.getInstance().getSettingsPos();
        // The new VAT and price input mode reach the core unchanged; this wrapper adds only the
        // session settings.
        PriceCalculationCore.recalculatePricesAfterVatChange(item, newVat, priceInputMode, settingsPos);
    }

}
