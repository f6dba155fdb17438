/*
 * Gathers selected modules and additional pricing values, then turns them into one of two server
 * calls. calculate makes an asynchronous price calculation whose results go to two callbacks.
 * exportOffer downloads a PDF offer built from a request that also carries a VAT number. The
 * static getMyCurrentPricing uses none of this state, and callers fill an instance through the add
 * methods before calling calculate or exportOffer.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DownloadPdfOfferInfoPrice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetHermesInfoPrice;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMyHermesPrice;
import solutions.lunalabs.hermes.enums.AdditionalPricingValue;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoRequest;
import solutions.lunalabs.hermes.transport.info.ModuleCalculatedPriceDto;

public class PricingService {

    /**
     * A later value for the same pricing key replaces the earlier one.
     */
    private final Map<AdditionalPricingValue, Integer> additionalPricingValues = new HashMap<>();
    /**
     * The list keeps insertion order and has no duplicates, because addModule is the only method
     * that adds to it.
     */
    private final List<Module> selectedModules = new ArrayList<>();

    public void calculate(boolean calculateAllModules, Consumer<Double> sum, Consumer<List<ModuleCalculatedPriceDto>> sumPerModule) {
        GetHermesInfoPrice get = new GetHermesInfoPrice();
        get.setCalculateAllModules(calculateAllModules);
        additionalPricingValues.forEach(get::addAdditionalPricingValue);
        selectedModules.forEach(get::addModule);
        // The handler reads the result from get, so both consumers are called only after the
        // response arrives, with the total first.
        get.asyncWithHandler(event -> {
            sum.accept(get.getValue().getSum());
            sumPerModule.accept(get.getValue().getSumPerModule());
        });
    }

    public void exportOffer(boolean calculateAllModules, String vatNumber) {
        HermesPriceInfoDtoRequest request = new HermesPriceInfoDtoRequest();
        request.setAdditionalPricingValues(additionalPricingValues);
        request.setModules(selectedModules);
        request.setCalculateAllModules(calculateAllModules);
        request.setVatNumber(vatNumber);
        DownloadPdfOfferInfoPrice.downloadAndShowPdfOfferInfoPrice(request);
    }

    /**
     * This fetches current pricing without sending any module selection, and it reports the result
     * through the same two callbacks as calculate.
     */
    public static void getMyCurrentPricing(Consumer<Double> sum, Consumer<List<ModuleCalculatedPriceDto>> sumPerModule) {
        GetMyHermesPrice get = new GetMyHermesPrice();
        get.asyncWithHandler(event -> {
            sum.accept(get.getValue().getSum());
            sumPerModule.accept(get.getValue().getSumPerModule());
        });
    }

    void addModule(Module module) {
        // Skipping a module already in the list keeps duplicate rows from being sent twice.
        if (!selectedModules.contains(module)) {
            selectedModules.add(module);
        }
    }

    void addAdditionalPricingValue(AdditionalPricingValue info, int value) {
        additionalPricingValues.put(info, value);
    }

    public void addAdditionalPricingValues(Map<AdditionalPricingValue, Integer> additionalValues) {
        additionalPricingValues.putAll(additionalValues);
    }
}
