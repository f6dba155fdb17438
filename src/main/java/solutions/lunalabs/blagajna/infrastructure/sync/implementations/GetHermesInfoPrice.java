/*
 * Collects modules, additional pricing values and a calculate-all flag through mutators, then
 * packs them into a HermesPriceInfoDtoRequest for the pricing info endpoint. getRequestObject
 * reads the fields at the moment it runs, so callers make all additions before the request is
 * built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.AdditionalPricingValue;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoRequest;
import solutions.lunalabs.hermes.transport.info.HermesPriceInfoDtoResponse;

/**
 * Service for obtaining Hermes Price Info Dto Response. 
 */
public class GetHermesInfoPrice extends AbstractSyncer<HermesPriceInfoDtoRequest, HermesPriceInfoDtoResponse> {
	
	private Map<AdditionalPricingValue, Integer> additionalPricingValues = new HashMap<>();
	
	private List<Module> modules = new ArrayList<>();
	
	/**
	 * Lombok generates setCalculateAllModules for this field; the flag stays false until it is
	 * set.
	 */
	@Setter
	private boolean calculateAllModules = false;
	
	/**
	 * Keeps modules unique and in insertion order, so adding the same module twice leaves one
	 * entry.
	 */
	public void addModule(Module module) {
		if (!modules.contains(module)) {
			modules.add(module);
		}
	}
	
	/**
	 * Map put replaces an earlier value for the same key, so adding 5 and then 8 for one key
	 * leaves 8.
	 */
	public void addAdditionalPricingValue(AdditionalPricingValue info, int value) {
		additionalPricingValues.put(info, value);
	}
	
	@Override
	protected String getUrlExtension() {
		return "hermes_info/get_pricing_info";
	}

	@Override
	protected HermesPriceInfoDtoRequest getRequestObject() {
		// A new request is created on each call and receives the current map, list and flag
		// through its setters.
		HermesPriceInfoDtoRequest r = new HermesPriceInfoDtoRequest();
		r.setAdditionalPricingValues(additionalPricingValues);
		r.setModules(modules);
		r.setCalculateAllModules(calculateAllModules);
		return r;
	}
}
