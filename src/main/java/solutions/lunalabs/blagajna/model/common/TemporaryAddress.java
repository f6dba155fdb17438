/*
 * Persists Address data as its own audited entity with a default-named table, adding no columns
 * beyond those inherited.
 */
package solutions.lunalabs.blagajna.model.common;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

@Entity
@Audited
@Table
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
public class TemporaryAddress extends Address {

}
