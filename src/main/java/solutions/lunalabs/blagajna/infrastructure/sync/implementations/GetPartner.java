/*
 * Fetches a partner from "crm/get_partner/" with the GUID appended to the path, so no request
 * object is built here.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;

public class GetPartner extends GetSyncer<CrmDtoResponse> {

    private final UUID guid;

    public GetPartner(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // String concatenation turns a null guid into the text "null" in the path.
        return "crm/get_partner/" + guid;
    }

}
