/*
 * Adds no fields: it gives BankAccountInfoDto's data its own type that implements
 * IInstanceBankAccount; with no all-args constructor, build it with the builder or the no-args
 * constructor and setters.
 */
package solutions.lunalabs.hermes.model.base.administration;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IInstanceBankAccount;
import solutions.lunalabs.hermes.model.common.BankAccountInfoDto;

@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class InstanceBankAccountDto extends BankAccountInfoDto implements IInstanceBankAccount {
}
