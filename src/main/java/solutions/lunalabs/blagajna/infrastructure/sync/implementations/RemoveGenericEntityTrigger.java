/*
 * Deletes one generic entity trigger by UUID through a DeleteSyncer. The response type is
 * ExportInstructionDtoResponse, the same type the export instruction removal uses, so callers read
 * the response as that DTO.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

public class RemoveGenericEntityTrigger extends DeleteSyncer<ExportInstructionDtoResponse> {

	private final UUID genericEntityTriggerGuid;
	
	public RemoveGenericEntityTrigger(UUID genericEntityTriggerGuid) {
		this.genericEntityTriggerGuid = genericEntityTriggerGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "generic_entity_trigger/delete_generic_entity_triggers/" + genericEntityTriggerGuid;
	}
	
}
