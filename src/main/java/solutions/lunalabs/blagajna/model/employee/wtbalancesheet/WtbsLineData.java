/*
 * Audited per-employee line of a WorkTimeBalanceSheet, carrying the same hour categories as the
 * sheet at the same precision, plus its dated entries. The line owns its links to the employee and
 * the sheet. Entries point back to it and are not cascaded.
 */
package solutions.lunalabs.blagajna.model.employee.wtbalancesheet;

import java.math.BigDecimal;
import java.util.List;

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

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WtbsLineData extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * Inverse side with no cascade, so save each WtbsLineEntryData with its wtbsLineData set.
     */
    @OneToMany(mappedBy = "wtbsLineData", fetch = FetchType.LAZY)
    private List<WtbsLineEntryData> entries;

    /**
     * fromStorage and toStorage sit beside the hour categories; nothing here derives one from the
     * others.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal fromStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal healthCareLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal maternityLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal paidOvertimeHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal requiredHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal sickLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal toStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal vacationHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal workedRegularHours;

    /**
     * Owning side of WorkTimeBalanceSheet.lines; this join column is what records a line's
     * membership.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_time_balance_sheet_id", referencedColumnName = "guid")
    private WorkTimeBalanceSheet workTimeBalanceSheet;

}
