/*
 * Names a bank account by UUID, or carries one account or a whole list of them; each is a separate
 * field that may be null.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;

@Data
public class InstanceBankAccountDtoRequest {

    private UUID guid;
    private InstanceBankAccountDto bankAccount;
    private List<InstanceBankAccountDto> bankAccounts;
}
