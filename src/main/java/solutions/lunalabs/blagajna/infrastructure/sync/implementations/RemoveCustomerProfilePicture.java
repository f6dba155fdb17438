/*
 * Removes a customer's profile picture through a GetSyncer whose path ends in the customer GUID
 * string. The response type is CustomerDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class RemoveCustomerProfilePicture extends GetSyncer<CustomerDtoResponse> {

	private final String customerGuid;
	
	public RemoveCustomerProfilePicture(String customerGuid) {
		this.customerGuid = customerGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "customer/remove_customer_profile_picture/" + customerGuid;
	}
	
}
