/*
 * Audited JPA entity for one action inside a process step, with extra persisted fields beyond
 * those inherited from ProcessCommon, whose title column is limited here to 50 characters. Each
 * action eagerly references its ProcessStep through the process_step_id column, joined to the
 * step's guid column. It owns a lazily loaded set of ProcessActionDetails, and every persistence
 * operation cascades to that set.
 */
package solutions.lunalabs.blagajna.model.process;

import java.util.Set;
import java.util.UUID;

import javax.persistence.AttributeOverride;
import javax.persistence.CascadeType;
import javax.persistence.Column;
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
@AttributeOverride(name = "title", column = @Column(length = 50))
@NamedEntityGraph(name = "graph.ProcessAction", includeAllAttributes = true)
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class ProcessAction extends ProcessCommon {

    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "process_step_id", referencedColumnName = "guid")
    private ProcessStep processStep;

    private boolean mandatory;
    private int seqNo;
    private UUID contextId;

    /**
     * Because of mappedBy, ProcessActionDetails.processAction holds the foreign key, so a detail
     * added here is linked only if its processAction is set too; orphanRemoval deletes details
     * dropped from the set.
     */
    @OneToMany(mappedBy = "processAction", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private Set<ProcessActionDetails> details;

}
