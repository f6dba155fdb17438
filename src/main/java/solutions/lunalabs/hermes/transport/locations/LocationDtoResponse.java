/*
 * Carries one LocationDto back in a response; Lombok generates only its getter and setter.
 */
package solutions.lunalabs.hermes.transport.locations;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.locations.LocationDto;

@Getter
@Setter
public class LocationDtoResponse {
    private LocationDto location;
}
