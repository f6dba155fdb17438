/*
 * Audited JPA entity that adds no fields of its own, inheriting its mapped state and builder
 * support from Address.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Entity;

import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.common.Address;

@Audited
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@Entity
public class ReservationFieldAddress extends Address {
}
