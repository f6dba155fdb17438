/*
 * Removes a batch of documents from a row entry. Their UUIDs are sent as documentIds in a
 * GenericDtoRequest that the constructor builds once and getRequestObject returns.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class RemoveRowEntryDocs extends AbstractSyncer<GenericDtoRequest, GenericDtoResponse> {

	private final GenericDtoRequest request;
	
	public RemoveRowEntryDocs(List<UUID> toRemove) {
		request = new GenericDtoRequest();
		// Only the document ids are set, so no row entry identifier goes into this request.
		request.setDocumentIds(toRemove);
	}

	@Override
	protected String getUrlExtension() {
		return "data/remove_documents_from_row_entry";
	}
	
	@Override
	protected GenericDtoRequest getRequestObject() {
		return request;
	}
	
}
