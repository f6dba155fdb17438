/*
 * Fetches one generic data row by its row entry UUID, sent as the last segment of the data path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class GetGenericRow extends GetSyncer<GenericDtoResponse> {

    /**
     * This is the same kind of row entry UUID that GetGenericInsertGenerateModel uses to pick the
     * row a model is generated from.
     */
    private final UUID rowEntryGuid;

    public GetGenericRow(UUID rowEntryGuid) {
        this.rowEntryGuid = rowEntryGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "data/get_generic_row/" + rowEntryGuid;
    }
}
