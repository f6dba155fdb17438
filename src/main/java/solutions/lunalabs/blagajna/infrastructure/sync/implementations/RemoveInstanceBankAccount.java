/*
 * Removes an instance bank account by sending its UUID in an InstanceBankAccountDtoRequest body.
 * Among these syncers it is the only one that also overrides getResponseType.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoRequest;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoResponse;

public class RemoveInstanceBankAccount extends AbstractSyncer<InstanceBankAccountDtoRequest, InstanceBankAccountDtoResponse> {

	private final UUID guid;
	
	public RemoveInstanceBankAccount(UUID guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "instance_bank_account/remove_instance_bank_account";
	}
	
	@Override
	protected Class<InstanceBankAccountDtoResponse> getResponseType() {
		return InstanceBankAccountDtoResponse.class;
	}

	@Override
	protected InstanceBankAccountDtoRequest getRequestObject() {
		var req = new InstanceBankAccountDtoRequest();
		// The UUID goes into the request body, and the path stays fixed for every account.
		req.setGuid(guid);
		return req;
	}
	
}
