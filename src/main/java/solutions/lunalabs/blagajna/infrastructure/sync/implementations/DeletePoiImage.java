/*
 * Removes one stored image file tied to poiGuid through the DeleteSyncer base, using a two-segment
 * path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.RequiredArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

@RequiredArgsConstructor
public class DeletePoiImage extends DeleteSyncer<EmployeeGroupDtoResponse> {

    /**
     * Lombok's constructor takes the fields in declaration order, so callers pass storedFileGuid
     * first even though the path puts poiGuid first. Both are UUIDs, so reordering these fields
     * still compiles but swaps the arguments.
     */
    private final UUID storedFileGuid;
    private final UUID poiGuid;

    @Override
    protected String getUrlExtension() {
        return "poi/remove_poi_image/" + poiGuid + "/" + storedFileGuid;
    }

}
