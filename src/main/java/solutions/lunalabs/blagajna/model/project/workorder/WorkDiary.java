/*
 * Persists one work diary entry for a construction site and a work sub-order. It records the
 * creator as a user and as an employee, start, finish and duration values, kilometres, notes,
 * status, a balance-sheet flag and an optional signature. The times and durations are plain Long
 * columns that this class neither computes nor cross-checks. Employees, queued used resources and
 * queued used times each point back to a diary from their own tables, since this class maps no
 * collections.
 */
package solutions.lunalabs.blagajna.model.project.workorder;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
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
import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.hermes.enums.WorkDiaryStatus;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkDiary extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "construction_site_id", referencedColumnName = "guid")
    private ConstructionSite constructionSite;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by_id", referencedColumnName = "guid")
    private User createdBy;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "created_by_employee_id", referencedColumnName = "guid")
    private Employee createdByEmployee;

    /**
     * duration and fullDuration are set independently; nothing here derives either one from start
     * and finish.
     */
    @Column
    private Long duration;

    @Column
    private Long finish;

    @Column
    private String fullCode;

    @Column
    private Long fullDuration;

    @Column(precision = 25, scale = 10)
    private BigDecimal kilometers;

    @Column
    private String notes;

    @Column
    private Integer sequence;

    @Column
    private Long start;

    /**
     * Stored by enum constant name, so renaming a WorkDiaryStatus constant breaks loading of rows
     * already written.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private WorkDiaryStatus status;

    /**
     * Boolean wrapper: null is a third state besides true and false, so callers testing it must
     * handle null.
     */
    @Column
    private Boolean usedOnBalanceSheet;

    /**
     * Many-to-one, so several diaries may reference the same WorkDiarySignature row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_diary_signature_id", referencedColumnName = "guid")
    private WorkDiarySignature workDiarySignature;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_sub_order_id", referencedColumnName = "guid")
    private WorkSubOrder workSubOrder;

    @Column
    private Integer year;

}
