/*
 * Fetches a generic entity trigger by UUID, with a flag that chooses whether the list of processes
 * is included; both values travel in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericEntityTriggerDtoResponse;

public class GetGenericEntityTrigger extends GetSyncer<GenericEntityTriggerDtoResponse> {

    private final UUID genericEntityTriggerId;
    private final boolean addListOfProcesses;

    public GetGenericEntityTrigger(UUID genericEntityTriggerId, boolean addListOfProcesses) {
        this.genericEntityTriggerId = genericEntityTriggerId;
        this.addListOfProcesses = addListOfProcesses;
    }

    @Override
    protected String getUrlExtension() {
        // The boolean becomes the text true or false, so a call with the flag set ends in /true
        // after the UUID segment.
        return "generic_entity_trigger/get_generic_entity_trigger/" + genericEntityTriggerId + "/" + addListOfProcesses;
    }
}
