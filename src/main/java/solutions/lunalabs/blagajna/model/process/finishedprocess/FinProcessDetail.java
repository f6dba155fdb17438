/*
 * Persists one recorded detail of a finished process action, with Envers auditing so each change
 * is kept as a revision. Scalar columns hold the label, order, mandatory flag, context id and
 * detail type. The typed value lives in child entities that hold the foreign key back to this row.
 * This row holds the foreign key to its parent FinProcessAction.
 */
package solutions.lunalabs.blagajna.model.process.finishedprocess;

import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.FieldDefaults;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.FinPADCheckbox;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.FinPADDateTime;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.FinPADEntity;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.FinPADImage;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.FinPADNumber;
import solutions.lunalabs.blagajna.model.process.finishedprocess.details.FinPADString;
import solutions.lunalabs.hermes.enums.ProcessActionDetailsType;

@Audited
@Entity
@Table
@FieldDefaults(level = AccessLevel.PRIVATE)
@SuperBuilder(toBuilder = true)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class FinProcessDetail extends BaseModel {

    @Column
    String lbl;
    @Column
    int seqNo;
    @Column
    boolean mandatory;
    @Column
    UUID contextId;
    /**
     * Stored as the constant's name, so renaming a ProcessActionDetailsType constant leaves
     * existing rows unreadable, while reordering the constants does no harm.
     */
    @Column
    @Enumerated(EnumType.STRING)
    ProcessActionDetailsType processActionDetailsType;

    /**
     * Inverse side of each one-to-one: the child's finProcessDetail field owns the join column, so
     * a child must point back here to be linked. Cascade ALL saves and deletes children together
     * with this row, and orphan removal deletes a child once its field here is cleared.
     */
    @OneToOne(mappedBy = "finProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true)
    FinPADString string;
    @OneToOne(mappedBy = "finProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true)
    FinPADCheckbox checkbox;
    @OneToOne(mappedBy = "finProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true)
    FinPADDateTime dateTime;
    @OneToOne(mappedBy = "finProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true)
    FinPADEntity entity;
    @OneToOne(mappedBy = "finProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true)
    FinPADImage image;
    @OneToOne(mappedBy = "finProcessDetail", cascade = CascadeType.ALL, orphanRemoval = true)
    FinPADNumber number;

    /**
     * Loaded eagerly whenever a detail is loaded; fin_process_action_id joins to the parent's guid
     * column.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "fin_process_action_id", referencedColumnName = "guid")
    FinProcessAction finProcessAction;

}
