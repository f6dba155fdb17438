/*
 * JPA entity that records one change to an employee's work-leave figure: the old and new integer
 * values, when the change happened, which target it applies to, who made it, and the related
 * balance sheet. Envers auditing keeps a revision history of these rows, and Lombok supplies
 * accessors, constructors and a builder that also covers the BaseModel fields.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlTransient;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.employee.wtbalancesheet.WorkTimeBalanceSheet;
import solutions.lunalabs.hermes.enums.WorkLeaveChangeTarget;

@Audited
@Entity
@Table
@XmlAccessorType(XmlAccessType.FIELD)
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkLeaveChange extends BaseModel {

    /**
     * Lazy and excluded from XML output; the join column points at the employee's guid rather than
     * its primary key.
     */
    @XmlTransient
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private Employee employee;

    @Column
    private LocalDateTime changeTime;

    @Column
    private Integer oldValue;

    @Column
    private Integer newValue;

    /**
     * Stored by constant name, so renaming a WorkLeaveChangeTarget constant orphans existing rows,
     * while reordering constants is harmless.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private WorkLeaveChangeTarget workLeaveChangeTarget;

    @XmlTransient
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(referencedColumnName = "guid")
    private WorkTimeBalanceSheet workTimeBalanceSheet;

    /**
     * Unlike the other associations, this one is not XmlTransient, so FIELD access includes it
     * when the entity is marshalled to XML.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "changed_by_guid", referencedColumnName = "guid")
    private User changedBy;

}
