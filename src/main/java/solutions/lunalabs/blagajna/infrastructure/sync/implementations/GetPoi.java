/*
 * Fetches one Poi record from "poi/get/" followed by the UUID.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;

public class GetPoi extends GetSyncer<PoiDtoResponse>{
    private final UUID guid;

    public GetPoi(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Calling toString explicitly means a null guid throws here rather than producing "null".
        return "poi/get/"+guid.toString();
    }
}
