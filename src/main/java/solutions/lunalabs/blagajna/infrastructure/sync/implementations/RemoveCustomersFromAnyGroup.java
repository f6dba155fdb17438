/*
 * Removes several customers from one group in a single call. The constructor builds the
 * AnyGroupDtoRequest up front, and getRequestObject hands back that same instance every time.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

public class RemoveCustomersFromAnyGroup extends AbstractSyncer<AnyGroupDtoRequest, AnyGroupDtoResponse>{

	/**
	 * Built once and shared across calls, so repeated syncs send the same request object.
	 */
	private final AnyGroupDtoRequest req;
	
	public RemoveCustomersFromAnyGroup(String groupGuid, List<String> customersGuid) {
		req = new AnyGroupDtoRequest();
		req.setCustomerGuids(customersGuid);
		req.setGuid(groupGuid);
	}
	
	@Override
	protected String getUrlExtension() {
		return "app_groups/remove_customers_from_group";
	}
	
	@Override
	protected AnyGroupDtoRequest getRequestObject() {
		return req;
	}	
	
}
