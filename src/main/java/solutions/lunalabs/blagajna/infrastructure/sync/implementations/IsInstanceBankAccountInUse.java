/*
 * Asks whether an instance bank account is in use through a GetSyncer call whose path ends with
 * the account's UUID. It declares InstanceBankAccountDtoResponse as the response type through
 * getResponseType.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoResponse;

public class IsInstanceBankAccountInUse extends GetSyncer<InstanceBankAccountDtoResponse> {

    private final UUID guid;

    public IsInstanceBankAccountInUse(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // The UUID's string form becomes the final path segment, as in
        // instance_bank_account/is_instance_bank_account_in_use/<uuid>.
        return "instance_bank_account/is_instance_bank_account_in_use/" + guid;
    }

    @Override
    protected Class<InstanceBankAccountDtoResponse> getResponseType() {
        return InstanceBankAccountDtoResponse.class;
    }
}
