/*
 * Deletes a generic entity insert through a DeleteSyncer. Although the path segment is plural,
 * only one UUID is appended, and the response is typed as GenericEntityInsertDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericEntityInsertDtoResponse;

public class RemoveGenericEntityInsert extends DeleteSyncer<GenericEntityInsertDtoResponse> {

	private final UUID genericEntityInsertGuid;
	
	public RemoveGenericEntityInsert(UUID genericEntityInsertGuid) {
		this.genericEntityInsertGuid = genericEntityInsertGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "generic_entity_insert/delete_generic_entity_inserts/" + genericEntityInsertGuid;
	}
	
}
