/*
 * Fetches one generic entity insert definition by its UUID, placed as the final path segment of
 * the generic entity insert endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoResponse;

public class GetGenericEntityInsert extends GetSyncer<GenericEntityInsertDtoResponse> {

    /**
     * Final and set only by the constructor, so each instance always targets the same insert.
     */
    private final UUID genericEntityInsertId;

    public GetGenericEntityInsert(UUID genericEntityInsertId) {
        this.genericEntityInsertId = genericEntityInsertId;
    }

    @Override
    protected String getUrlExtension() {
        return "generic_entity_insert/get_generic_entity_insert/" + genericEntityInsertId;
    }
}
