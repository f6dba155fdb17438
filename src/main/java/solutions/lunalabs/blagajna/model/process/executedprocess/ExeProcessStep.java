/*
 * Maps one executed step of a process to its own audited table. The step owns its actions, points
 * to a status and to its process, and is ordered among sibling steps by seqNo.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

/**
 * Executable Step
 */
@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ExeProcessStep extends ExeProcessCommon {

    @Column
    private int seqNo;

    /**
     * Actions are saved and removed with the step, and taking one out of this set deletes its row
     * on flush.
     */
    @OneToMany(mappedBy = "exeProcessStep", cascade = CascadeType.ALL, orphanRemoval = true, fetch = FetchType.LAZY)
    private Set<ExeProcessAction> exeActions;

    /**
     * Loaded together with the step, and detaching the step also detaches its status.
     */
    @ManyToOne(fetch = FetchType.EAGER, cascade = CascadeType.DETACH)
    @JoinColumn(name = "exe_process_step_status_id")
    private ExeProcessStepStatus status;


    /**
     * Joins through exe_process_id to the process's guid column.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "exe_process_id", referencedColumnName = "guid")
    private ExeProcess exeProcess;
}
