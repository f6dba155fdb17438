/*
 * Request with a place guid, search text, a returnAll flag, or one place.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.PlaceDto;

@Data
public class PlaceDtoRequest {

    private String guid;
    private String searchString;
    private Boolean returnAll;
    private PlaceDto place;
}
