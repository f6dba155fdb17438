/*
 * Adds no columns of its own. BankAccountInfo supplies every field, and because this class is
 * concrete and declares nothing, every IInstanceBankAccount method must already be implemented by
 * that parent.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.BankAccountInfo;
import solutions.lunalabs.hermes.abstraction.IInstanceBankAccount;

@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class InstanceBankAccount extends BankAccountInfo implements IInstanceBankAccount{
}
