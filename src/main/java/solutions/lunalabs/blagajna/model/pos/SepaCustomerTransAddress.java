/*
 * Audited entity that adds no fields to Address but is mapped as its own entity type; Lombok
 * supplies accessors, a no-argument constructor and a builder.
 */
package solutions.lunalabs.blagajna.model.pos;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
public class SepaCustomerTransAddress extends Address {
}
