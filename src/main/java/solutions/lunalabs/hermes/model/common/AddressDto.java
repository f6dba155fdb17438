/*
 * Serves as the base address bean. Its thirteen fields line up one to one with the getter and
 * setter pairs of IAddress, which Lombok generates here. Any method added to IAddress therefore
 * needs a matching field in this class, or the class stops compiling.
 */
package solutions.lunalabs.hermes.model.common;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AddressDto extends BaseDtoModel implements IAddress {

    private String street;
    private String houseNumber;
    private String apartment;
    private String city;
    private String postCode;
    private String country;
    private String countryCode;
    private String cadastralNumber;
    private String propertyNumber;
    private Double latitude;
    private Double longitude;
    private Double apiLat;
    private Double apiLon;
}
