/*
 * Searches custom fields by text, optionally narrowed to a CustomFieldGroup set through the Lombok
 * setter before the request is built; an unset group is sent as null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoRequest;
import solutions.lunalabs.hermes.transport.codelist.codelist.CustomFieldDtoResponse;

public class SearchCustomFields extends AbstractSyncer<CustomFieldDtoRequest, CustomFieldDtoResponse> {

	private String search;
	/**
	 * Settable only after construction; whatever value it holds when getRequestObject runs goes
	 * into the request.
	 */
	@Setter
	private CustomFieldGroup group;

	public SearchCustomFields(String search) {
		this.search = search;
	}

	@Override
	protected String getUrlExtension() {
		return "custom_field/search_custom_fields";
	}

	@Override
	protected CustomFieldDtoRequest getRequestObject() {
		CustomFieldDtoRequest req = new CustomFieldDtoRequest();
		req.setSearchString(this.search);
		req.setGroup(this.group);
		return req;
	}
}
