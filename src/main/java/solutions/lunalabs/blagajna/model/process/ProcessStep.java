/*
 * One audited step of a process model, inheriting the shared title, description and user limits,
 * with a sequence number and a cascaded set of actions.
 */
package solutions.lunalabs.blagajna.model.process;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedEntityGraph;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

@Audited
@Entity
@Table
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
@NamedEntityGraph(name = "graph.ProcessStep", includeAllAttributes = true)
public class ProcessStep extends ProcessCommon {

    /**
     * Owning side of ProcessModel.steps, joined on the model's guid column and loaded eagerly
     * whenever a step is read.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "process_model_id", referencedColumnName = "guid")
    private ProcessModel processModel;

    /**
     * Position number; the parent holds its steps in a Set, so any ordering has to come from this
     * value.
     */
    private int seqNo;

    @OneToMany(mappedBy = "processStep", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private Set<ProcessAction> actions;
}
