/*
 * Names the endpoint path for a GetSyncer typed to InstanceBankAccountDtoResponse; it takes no
 * parameters, so every instance yields the same path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.InstanceBankAccountDtoResponse;

public class GetInstanceBankAccounts extends GetSyncer<InstanceBankAccountDtoResponse> {
   
    @Override
    protected String getUrlExtension() {
        return "instance_bank_account/get_instance_bank_accounts";
    }
}
