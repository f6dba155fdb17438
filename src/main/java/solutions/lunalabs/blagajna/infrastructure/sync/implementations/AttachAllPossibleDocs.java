/*
 * Points a GetSyncer typed to PlannedRouteDtoResponse at the attach-all-possible-docs path for one
 * GUID. Only the URL is supplied, so the GUID is the whole input.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.transportation.PlannedRouteDtoResponse;

public class AttachAllPossibleDocs extends GetSyncer<PlannedRouteDtoResponse> {
    private final UUID guid;

    public AttachAllPossibleDocs(final UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Calling toString on a null guid throws NullPointerException here, when the URL is built,
        // not in the constructor.
        return "planned_route/attach_all_possible_docs/"
               + guid.toString();
    }
}
