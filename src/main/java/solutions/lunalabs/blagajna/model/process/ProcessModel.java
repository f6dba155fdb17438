/*
 * Top-level audited process entity that owns its steps and its step statuses. Every persistence
 * operation cascades to both sets, and children removed from either set are deleted. Steps load
 * lazily, but the named entity graph lets a query fetch steps, their actions, the actions' details
 * and each detail's typed sub-parts in one query. Statuses are always loaded eagerly with the
 * model.
 */
package solutions.lunalabs.blagajna.model.process;

import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.NamedAttributeNode;
import javax.persistence.NamedEntityGraph;
import javax.persistence.NamedSubgraph;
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
@NamedEntityGraph(
    name = "graph.ProcessModel.steps", 
    attributeNodes = @NamedAttributeNode(value = "steps", subgraph = "subgraphProcessStep"),

    subgraphs = {
        @NamedSubgraph(name = "subgraphProcessStep", attributeNodes = { @NamedAttributeNode(value = "actions", subgraph = "subgraphProcessAction") }),
        @NamedSubgraph(name = "subgraphProcessAction", attributeNodes = { @NamedAttributeNode(value = "details", subgraph = "subgraphProcessActionDetails") }),
           
        @NamedSubgraph(name = "subgraphProcessActionDetails", attributeNodes = { 
           @NamedAttributeNode("checkbox"), 
           @NamedAttributeNode("date"), 
           @NamedAttributeNode("datetime"), 
           @NamedAttributeNode("dropdown"), 
           @NamedAttributeNode("entity"), 
           @NamedAttributeNode("gpsNavigation"), 
           @NamedAttributeNode("gpsCapture"), 
           @NamedAttributeNode("image"), 
           @NamedAttributeNode("radio"), 
           @NamedAttributeNode("seekbar"), 
           @NamedAttributeNode("string"), 
           @NamedAttributeNode("number"),
           @NamedAttributeNode("time"), 
        })     
    })
public class ProcessModel extends ProcessCommon {

   @Column
   private boolean active;

   // mappedBy makes ProcessStep.processModel the owning side, so a step added to this set also
   // needs its processModel set or the foreign key is not written.
   @OneToMany(mappedBy = "processModel", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
   private Set<ProcessStep> steps;

   // Eager fetch means every model load also loads its statuses, even when only the model is
   // needed.
   @OneToMany(mappedBy = "processModel", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
   private Set<ProcessStepStatus> stepStatuses;
}
