/*
 * Merges one point of interest into another by posting a PoiDtoRequest to poi/merge_poi. The
 * request carries the main POI's guid, the guid of the POI to merge and the edited main POI data.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.company.PointOfInterestDto;
import solutions.lunalabs.hermes.transport.company.PoiDtoRequest;
import solutions.lunalabs.hermes.transport.company.PoiDtoResponse;

public class MergePoi extends AbstractSyncer<PoiDtoRequest, PoiDtoResponse> {

    /**
     * The request is filled once in the constructor, and every getRequestObject call returns this
     * same instance, so the merge arguments are fixed after construction.
     */
    private final PoiDtoRequest request = new PoiDtoRequest();

    public MergePoi(UUID mainPoiGuid, UUID poiToMergeGuid, PointOfInterestDto editedMainPoi) {
        request.setMainPoiGuid(mainPoiGuid);
        request.setPoiToMergeGuid(poiToMergeGuid);
        request.setPointOfInterest(editedMainPoi);
    }

    @Override
    protected String getUrlExtension() {
        return "poi/merge_poi";
    }

    @Override
    protected PoiDtoRequest getRequestObject() {
        return request;
    }
}
