/*
 * Sends one generic entity trigger to the "generic_entity_trigger/update_generic_entity_triggers"
 * path, using a single request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.generic.triggers.GenericEntityTriggerDto;
import solutions.lunalabs.hermes.transport.generic.GenericEntityTriggerDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericEntityTriggerDtoResponse;

public class UpdateGenericEntityTrigger extends AbstractSyncer<GenericEntityTriggerDtoRequest, GenericEntityTriggerDtoResponse> {
    /**
     * Built with the syncer and filled in the constructor; each getRequestObject call returns this
     * same object rather than a new one.
     */
    private GenericEntityTriggerDtoRequest req = new GenericEntityTriggerDtoRequest();

    public UpdateGenericEntityTrigger(GenericEntityTriggerDto getDto) {
        this.req.setGenericEntityTriggerDto(getDto);
    }

    @Override
    protected String getUrlExtension() {
        return "generic_entity_trigger/update_generic_entity_triggers";
    }

    @Override
    protected GenericEntityTriggerDtoRequest getRequestObject() {
        return req;
    }
}
