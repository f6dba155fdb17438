/*
 * Maps one action inside an executed step and is audited like its parent. It tracks whether the
 * action is mandatory, complete or in progress, who completed it and when, and it owns its detail
 * rows.
 */
package solutions.lunalabs.blagajna.model.process.executedprocess;

import java.util.Set;
import java.util.UUID;

import javax.persistence.AttributeOverride;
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

import solutions.lunalabs.blagajna.model.base.User;

/**
 * The override narrows the inherited title column to 50 characters for this entity's table only.
 */
@Audited
@Entity
@Table
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
@AttributeOverride(name = "title", column = @Column(length = 50))
public class ExeProcessAction extends ExeProcessCommon {

    @Column
    private boolean mandatory;

    @Column
    private boolean complete;

    @Column
    private Long completedAt;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private User completedBy;

    @Column
    private int seqNo;

    @Column
    private UUID contextId;

    /**
     * The column default applies only where Hibernate generates the schema; the Java field starts
     * false anyway.
     */
    @Column(columnDefinition = "boolean default false")
    private boolean inProgress;

    @OneToMany(mappedBy = "exeProcessAction", cascade = CascadeType.ALL, fetch = FetchType.LAZY, orphanRemoval = true)
    private Set<ExeProcessDetail> exeDetails;

    /**
     * Eager, so every load of an action also loads its step. This side owns the
     * exe_process_step_id foreign key.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "exe_process_step_id", referencedColumnName = "guid")
    private ExeProcessStep exeProcessStep;
}
