/*
 * Asks for the filterable columns of an entity. The entity id and a native flag go in a
 * FilterDtoRequest that getRequestObject builds fresh on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.general.FilterDtoRequest;
import solutions.lunalabs.hermes.transport.general.SimpleDtoResponse;

public class GetEntityFilterColumns extends AbstractSyncer<FilterDtoRequest, SimpleDtoResponse> {

	private final String entityId;
	private final boolean isNative;

	public GetEntityFilterColumns(String entityId, boolean isNative) {
		this.entityId = entityId;
		this.isNative = isNative;
	}

	@Override
	protected String getUrlExtension() {
		return "data/get_entity_filter_columns";
	}

	@Override
	protected FilterDtoRequest getRequestObject() {
		FilterDtoRequest req = new FilterDtoRequest();
		req.setEntityId(this.entityId);
		// Both source fields are final, so every request this instance builds carries the same two
		// values.
		req.setNative(this.isNative);
		return	req;
	}
}
