/*
 * Loads one business premise by the UUID given at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoRes;

public class GetBusinessPremise extends GetSyncer<BusinessPremiseDtoRes> {

    private final UUID guid;

    public GetBusinessPremise(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID's canonical string form becomes the last path segment.
        return "business_premises/get_business_premise/" + guid;
    }
}
