/*
 * Sends one generic entity insert to the "generic_entity_insert/update_generic_entity_inserts"
 * path in a request built once.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.generic.inserts.GenericEntityInsertDto;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoResponse;

public class UpdateGenericEntityInsert extends AbstractSyncer<GenericEntityInsertDtoRequest, GenericEntityInsertDtoResponse> {
    /**
     * Filled by the constructor and returned unchanged by every getRequestObject call, so all
     * calls share one request object.
     */
    private GenericEntityInsertDtoRequest req = new GenericEntityInsertDtoRequest();

    public UpdateGenericEntityInsert(GenericEntityInsertDto getDto) {
        this.req.setGenericEntityInsertDto(getDto);
    }

    @Override
    protected String getUrlExtension() {
        return "generic_entity_insert/update_generic_entity_inserts";
    }

    @Override
    protected GenericEntityInsertDtoRequest getRequestObject() {
        return req;
    }
}
