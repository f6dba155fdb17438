/*
 * Fetches partner details by putting the UUID straight into the path "crm/get_partner_details/"
 * rather than into a request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;

public class GetPartnerDetails extends GetSyncer<CrmDtoResponse> {

    private final UUID guid;

    public GetPartnerDetails(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Concatenation calls the UUID's toString, which gives its standard hyphenated form; a
        // null guid becomes "null".
        return "crm/get_partner_details/" + guid;
    }

}
