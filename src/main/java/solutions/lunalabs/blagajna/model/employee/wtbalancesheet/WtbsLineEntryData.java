/*
 * Audited dated entry of a balance sheet line. Every hour category appears twice, once plain and
 * once with the org prefix, as independent columns that nothing here keeps equal. The WorkTime
 * rows it covers are linked through a join table, so one WorkTime may be included in several
 * entries.
 */
package solutions.lunalabs.blagajna.model.employee.wtbalancesheet;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.employee.WorkTime;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WtbsLineEntryData extends BaseModel {

    /**
     * LocalDate, whereas the sheet's startDate and endDate are Long values, so matching entries to
     * a sheet's period needs a conversion.
     */
    @Column
    private LocalDate date;

    @Column(precision = 25, scale = 10)
    private BigDecimal fromStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal healthCareLeaveHours;

    /**
     * Owning side of a many-to-many stored in wtbs_line_entry_data_included_work_times. JPA loads
     * it lazily by default, and WorkTime maps no inverse collection for it.
     */
    @ManyToMany
    @JoinTable(name = "wtbs_line_entry_data_included_work_times", joinColumns = @JoinColumn(name = "wtbs_line_entry_data_id"), inverseJoinColumns = @JoinColumn(name = "work_time_id"))
    private List<WorkTime> includedWorkTimes;

    @Column(precision = 25, scale = 10)
    private BigDecimal maternityLeaveHours;

    /**
     * Each org-prefixed column is separate from its plain counterpart; for example, setting
     * toStorage leaves orgToStorage unchanged.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal orgFromStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgHealthCareLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgMaternityLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgPaidOvertimeHours;

    /**
     * Named requiredHoursForTheDay here, not requiredHours as on the line and the sheet.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal orgRequiredHoursForTheDay;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgSickLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgToStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgVacationHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal orgWorkedRegularHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal paidOvertimeHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal requiredHoursForTheDay;

    @Column(precision = 25, scale = 10)
    private BigDecimal sickLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal toStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal vacationHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal workedRegularHours;

    /**
     * Owning side of WtbsLineData.entries.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "wtbs_line_data_id", referencedColumnName = "guid")
    private WtbsLineData wtbsLineData;

}
