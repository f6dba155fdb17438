/*
 * Audited entity for element categories that adds no fields to Category and is built through the
 * inherited builder or a no-argument constructor.
 */
package solutions.lunalabs.blagajna.model.library;

import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.Category;

@Audited
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@Entity
@Table
public class ElementCategory extends Category {
}
