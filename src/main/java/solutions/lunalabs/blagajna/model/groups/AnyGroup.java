/*
 * Audited named group of customers with a description, an item count and an active flag.
 * Membership rows live in PartOfGroup.
 */
package solutions.lunalabs.blagajna.model.groups;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Setter
@NoArgsConstructor
@Entity
@Audited
@Table
public class AnyGroup extends BaseModel {
  @Column private String name;

  @Column private String description;

  /**
   * Both this column and active use primitives: they default to 0 and false, and they cannot hold
   * a null column value.
   */
  @Column private int itemCount;

  @Column private boolean active;
}
