/*
 * Stores one nullable Integer as an audited JPA entity that inherits its shared columns from
 * BaseModel. Lombok supplies the accessors, both constructors and a builder whose toBuilder starts
 * from an existing cell.
 */
package solutions.lunalabs.blagajna.model.generic.data.typedcells;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

/**
 * Class for holding data about integer values.
 */
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@Audited
@Entity
@Table
public class IntegerCell extends BaseModel {
  /**
   * Boxed type, so the mapped column accepts null as well as any int value.
   */
  @Column
  private Integer value;
}
