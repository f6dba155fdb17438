/*
 * Searches data entities by one search string, wrapped in a new GenericDtoRequest for the data
 * search path. No paging or other filters are set, and a null string is passed through unchanged.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class SearchDataEntities extends AbstractSyncer<GenericDtoRequest, GenericDtoResponse> {

	private String searchString;

	public SearchDataEntities(String searchString) {
		this.searchString = searchString;
	}

	@Override
	protected String getUrlExtension() {
		return "data/search_data_entities";
	}

	@Override
	protected GenericDtoRequest getRequestObject() {
		GenericDtoRequest req = new GenericDtoRequest();
		req.setSearchString(this.searchString);
		return req;
	}
}
