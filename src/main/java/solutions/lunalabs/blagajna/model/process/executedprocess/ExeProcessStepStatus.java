/*
 * Maps an audited status that steps of an executed process can take, with a display colour and an
 * order number, and links it eagerly to its process.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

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
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExeProcessStepStatus extends BaseModel {

    @Column
    private int seqNo;

    /**
     * Keyed to the process by its guid column, the same way as the process link in ExeProcessStep.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "exe_process_id", referencedColumnName = "guid")
    private ExeProcess exeProcess;

    @Column
    private String colorValue;

}
