/*
 * Fetches a place from "place/get_place_simple/" with the String GUID appended to the path. The
 * response type matches GetPlace, which sends the GUID in a request object instead.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.scheduler.PlaceDtoResponse;

public class GetPlaceSimple extends GetSyncer<PlaceDtoResponse> {

    private final String guid;

    public GetPlaceSimple(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "place/get_place_simple/" + guid;
    }

}
