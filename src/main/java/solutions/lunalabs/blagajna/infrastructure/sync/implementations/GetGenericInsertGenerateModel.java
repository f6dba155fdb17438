/*
 * Asks for a model generated from a generic insert applied to one row entry, passing both UUIDs as
 * path segments.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoResponse;

public class GetGenericInsertGenerateModel extends GetSyncer<GenericEntityInsertDtoResponse> {

    private final UUID insertId;
    private final UUID rowEntryGuid;

    public GetGenericInsertGenerateModel(UUID genericInsertGuid, UUID rowEntryGuid) {
        this.insertId = genericInsertGuid;
        this.rowEntryGuid = rowEntryGuid;
    }

    @Override
    protected String getUrlExtension() {
        // Order matters: the insert id comes first and the row entry second, and the constructor
        // parameter genericInsertGuid is stored under the name insertId.
        return "generic_entity_insert/generate_model_from_insert/" + insertId + "/" + rowEntryGuid;
    }
}
