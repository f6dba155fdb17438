/*
 * Audited status row of a process model, pairing a sequence number with a color value and pointing
 * back at its model.
 */
package solutions.lunalabs.blagajna.model.process;

import javax.persistence.Column;
import javax.persistence.Entity;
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

@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProcessStepStatus extends BaseModel {

   @Column
   private int seqNo;

   /**
    * Owning side of ProcessModel.stepStatuses, joined on the guid column. Eager here and eager on
    * the parent set, so both directions load together.
    */
   @ManyToOne(fetch = FetchType.EAGER)
   @JoinColumn(name = "process_model_id", referencedColumnName = "guid")
   private ProcessModel processModel;

   @Column
   private String colorValue;
}
