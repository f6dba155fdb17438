/*
 * Builds the GET path for one location from a UUID.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.locations.LocationDtoResponse;

public class GetLocation extends GetSyncer<LocationDtoResponse> {

    private final UUID guid;
    
    public GetLocation(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID's toString produces the hyphenated 36-character form that appears in the path,
        // and a null UUID yields "null".
        return "location/get_location/" + guid;
    }
    
}
