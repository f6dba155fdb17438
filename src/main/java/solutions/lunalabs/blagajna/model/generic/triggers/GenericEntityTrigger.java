/*
 * Persisted, Envers-audited record that ties a data entity identifier and a trigger type to a
 * lazily loaded process model. It inherits its identity and bookkeeping columns from BaseModel.
 * SuperBuilder with toBuilder lets a copy be built from an existing instance and then adjusted.
 */
package solutions.lunalabs.blagajna.model.generic.triggers;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.ProcessModel;
import solutions.lunalabs.hermes.enums.TriggerType;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@Entity
@Audited
@Table
public class GenericEntityTrigger extends BaseModel {
  /**
   * Plain UUID column with no foreign-key mapping, so nothing checks that the referenced row
   * exists.
   */
  @Column private UUID dataEntityId;

  /**
   * Stored as the constant's name, so renaming a TriggerType constant leaves existing rows
   * unreadable.
   */
  @Column
  @Enumerated(EnumType.STRING)
  private TriggerType triggerType;

  /**
   * Joins on the process model's guid column, not on its primary key. Being lazy, it is loaded on
   * first access.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(referencedColumnName = "guid")
  private ProcessModel processModel;

  @Column private UUID processNameFromCellDisplayId;
}
