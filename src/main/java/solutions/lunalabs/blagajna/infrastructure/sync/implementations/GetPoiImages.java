/*
 * Fetches Poi images from "poi/get_poi_images/" with the String guid appended. The result type is
 * the same PoiDtoResponse that GetPoi uses.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;

public class GetPoiImages extends GetSyncer<PoiDtoResponse> {
    private String guid;

    public GetPoiImages(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "poi/get_poi_images/"+guid;
    }
}
