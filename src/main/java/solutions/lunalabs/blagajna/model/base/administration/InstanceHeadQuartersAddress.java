/*
 * Gives instance headquarters addresses their own audited entity type with no added state. Fields,
 * accessors and the builder all come from Address.
 */
package solutions.lunalabs.blagajna.model.base.administration;

import javax.persistence.Entity;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@Audited
@Entity
@Getter
@Setter
@NoArgsConstructor
@SuperBuilder(toBuilder = true)
public class InstanceHeadQuartersAddress  extends Address {
}
