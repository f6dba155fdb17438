/*
 * Holds a location built on AddressDto, so it has every address field, plus the three fields
 * naziv, poslovnaEnota and maticnaStevilka.
 */
package solutions.lunalabs.hermes.model.base.locations;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.AddressDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class LocationDto extends AddressDto {

    private String naziv;
    private Boolean poslovnaEnota;
    private String maticnaStevilka;
}
