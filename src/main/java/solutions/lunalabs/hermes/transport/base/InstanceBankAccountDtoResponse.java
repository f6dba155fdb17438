/*
 * Returns bank accounts together with a separate list of strings under inUseBy.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;

@Data
public class InstanceBankAccountDtoResponse {

    private List<InstanceBankAccountDto> bankAccounts;
    private List<String> inUseBy;
}
