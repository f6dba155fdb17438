/*
 * Carries price-calculation inputs: integer amounts keyed by AdditionalPricingValue, a module
 * list, a flag and a VAT number, with Lombok-generated accessors.
 */
package solutions.lunalabs.hermes.transport.info;

import com.fasterxml.jackson.annotation.JsonPropertyDescription;

import java.util.List;
import java.util.Map;

import lombok.Data;

import solutions.lunalabs.hermes.enums.AdditionalPricingValue;
import solutions.lunalabs.hermes.enums.Module;

@Data
public class HermesPriceInfoDtoRequest {

    @JsonPropertyDescription("testiram da vidim ce se to kje pojavi")
    private Map<AdditionalPricingValue, Integer> additionalPricingValues;
    private List<Module> modules;
    /**
     * Defaults to false, so the flag stays off when no value is set.
     */
    private boolean calculateAllModules = false;
    private String vatNumber;
}
