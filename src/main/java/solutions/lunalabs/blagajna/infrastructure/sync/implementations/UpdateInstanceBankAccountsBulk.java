/*
 * Sends a list of instance bank accounts in one call through AbstractSyncer. It uses the same
 * request and response types as the single-account update but a bulk path extension. The list from
 * the constructor is kept as given and set on a new request whenever the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoRequest;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoResponse;

public class UpdateInstanceBankAccountsBulk extends AbstractSyncer<InstanceBankAccountDtoRequest, InstanceBankAccountDtoResponse> {

    private final List<InstanceBankAccountDto> bankAccounts;

    public UpdateInstanceBankAccountsBulk(List<InstanceBankAccountDto> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    @Override
    protected String getUrlExtension() {
        return "instance_bank_account/update_instance_bank_accounts_bulk";
    }

    @Override
    protected Class<InstanceBankAccountDtoResponse> getResponseType() {
        return InstanceBankAccountDtoResponse.class;
    }

    @Override
    protected InstanceBankAccountDtoRequest getRequestObject() {
        InstanceBankAccountDtoRequest req = new InstanceBankAccountDtoRequest();
        // Only the list field is filled, whereas the single-account update sets the single-account
        // field of this same request type.
        req.setBankAccounts(bankAccounts);
        return req;
    }
}
