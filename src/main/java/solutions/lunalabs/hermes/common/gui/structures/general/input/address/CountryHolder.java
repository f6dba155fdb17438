/*
 * Pairs a country code with the readable name that the address combo box shows, filters on and
 * converts by.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.address;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
public class CountryHolder extends BaseDtoModel {

	private String countryCode;
	private String readableName;
}
