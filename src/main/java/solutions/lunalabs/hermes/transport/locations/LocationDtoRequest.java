/*
 * Wraps a single LocationDto in a request body, with Lombok-generated getter and setter.
 */
package solutions.lunalabs.hermes.transport.locations;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.locations.LocationDto;

@Getter
@Setter
public class LocationDtoRequest {
    private LocationDto location;


}
