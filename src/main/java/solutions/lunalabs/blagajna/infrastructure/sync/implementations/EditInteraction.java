/*
 * Sends an edited CRM interaction by wrapping the InteractionDto given at construction in a
 * CrmDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.crm.InteractionDto;
import solutions.lunalabs.hermes.transport.crm.CrmDtoRequest;
import solutions.lunalabs.hermes.transport.crm.CrmDtoResponse;

public class EditInteraction extends AbstractSyncer<CrmDtoRequest, CrmDtoResponse> {

    private InteractionDto interaction;

    public EditInteraction(InteractionDto interaction) {
        this.interaction = interaction;
    }

    @Override
    protected String getUrlExtension() {
        return "crm/edit_interaction";
    }

    @Override
    protected CrmDtoRequest getRequestObject() {
        // Only the interaction is set, and a new wrapper is built on each call around the same
        // InteractionDto reference.
        CrmDtoRequest req = new CrmDtoRequest();
        req.setInteraction(interaction);
        return req;
    }
}
