/*
 * Updates a single instance bank account through AbstractSyncer, overriding its hooks to supply
 * the path extension, the expected response class and the request body. The account given to the
 * constructor is kept and placed into a new request whenever the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoRequest;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoResponse;

public class UpdateInstanceBankAccount extends AbstractSyncer<InstanceBankAccountDtoRequest, InstanceBankAccountDtoResponse> {

    private final InstanceBankAccountDto bankAccount;

    public UpdateInstanceBankAccount(InstanceBankAccountDto bankAccount) {
        this.bankAccount = bankAccount;
    }

    @Override
    protected String getUrlExtension() {
        return "instance_bank_account/update_instance_bank_account";
    }

    @Override
    protected Class<InstanceBankAccountDtoResponse> getResponseType() {
        return InstanceBankAccountDtoResponse.class;
    }

    @Override
    protected InstanceBankAccountDtoRequest getRequestObject() {
        // A new request is built on each call, with only the single-account field set.
        InstanceBankAccountDtoRequest req = new InstanceBankAccountDtoRequest();
        req.setBankAccount(bankAccount);
        return req;
    }
}
