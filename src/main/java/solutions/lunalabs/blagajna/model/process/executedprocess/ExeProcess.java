/*
 * Maps one executed process as an Envers-audited JPA entity. It holds a name, a model UUID and
 * version number, an optional trigger source, and two owned child collections. Steps and step
 * statuses are lazy and cascade every operation, so saving or deleting the process also saves or
 * deletes them. The named graph below lets a query load the whole tree in one fetch instead of
 * many lazy loads: steps, then actions, then details, then each typed detail value.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import java.util.Set;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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

import solutions.lunalabs.hermes.enums.TriggerType;

/**
 * Each attribute name in the graph must match a field of ExeProcess, ExeProcessStep,
 * ExeProcessAction or ExeProcessDetail, so renaming one of those fields without updating this
 * graph leaves the graph invalid.
 */
@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@NamedEntityGraph(name = "graph.ExeProcess.steps", attributeNodes = {
        @NamedAttributeNode(value = "exeSteps", subgraph = "subgraphExeProcessStep")
}, subgraphs = {
        @NamedSubgraph(name = "subgraphExeProcessStep", attributeNodes = {
                @NamedAttributeNode(value = "exeActions", subgraph = "subgraphExeProcessAction")
        }),
        @NamedSubgraph(name = "subgraphExeProcessAction", attributeNodes = {
                @NamedAttributeNode(value = "exeDetails", subgraph = "subgraphExeProcessActionDetails")
        }),
        @NamedSubgraph(name = "subgraphExeProcessActionDetails", attributeNodes = {
                @NamedAttributeNode(value = "checkbox"),
                @NamedAttributeNode(value = "date"),
                @NamedAttributeNode(value = "datetime"),
                @NamedAttributeNode(value = "dropdown"),
                @NamedAttributeNode(value = "entity"),
                @NamedAttributeNode(value = "gpsNavigation"),
                @NamedAttributeNode(value = "gpsCapture"),
                @NamedAttributeNode(value = "image"),
                @NamedAttributeNode(value = "radio"),
                @NamedAttributeNode(value = "seekbar"),
                @NamedAttributeNode(value = "string"),
                @NamedAttributeNode(value = "number"),
                @NamedAttributeNode(value = "time")
        }),
})
public class ExeProcess extends ExeProcessCommon {
    @Column
    private String name;
    @Column
    private UUID modelId;
    @Column
    private Integer modelVersion;
    // Filled by the database from a serial column, never written on insert
    @Column(insertable = false, updatable = false, columnDefinition = "serial")
    private Integer sequence;

    // Stored by constant name, so renaming a TriggerType constant leaves old rows unreadable,
    // while reordering constants is harmless.
    @Column
    @Enumerated(value = EnumType.STRING)
    private TriggerType triggerType;

    // Kept as bare UUID columns rather than relations, so nothing joins them to or checks them
    // against the rows they point at.
    @Column
    private UUID startedByTriggerForDataEntityId;
    @Column
    private UUID startedByTriggerForRowEntryId;

    // ExeProcessStep.exeProcess owns this link, so a step is attached only when that field is set.
    // Removing a step from this set deletes its row on flush.
    @OneToMany(mappedBy = "exeProcess", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private Set<ExeProcessStep> exeSteps;

    @OneToMany(mappedBy = "exeProcess", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private Set<ExeProcessStepStatus> exeStepStatuses;
}
