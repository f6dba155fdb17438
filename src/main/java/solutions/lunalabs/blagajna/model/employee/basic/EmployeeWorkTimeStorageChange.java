/*
 * Audited log row for one change to an employee's stored hours. It records who made the change,
 * when, the old and new value, and a link to a WorkTimeBalanceSheet. All links are lazy joins on
 * the target's guid.
 */
package solutions.lunalabs.blagajna.model.employee.basic;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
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
import solutions.lunalabs.blagajna.model.employee.wtbalancesheet.WorkTimeBalanceSheet;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class EmployeeWorkTimeStorageChange extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "changed_by_id", referencedColumnName = "guid")
    private User changedBy;

    /**
     * LocalDateTime carries no zone, unlike the ZonedDateTime createdAt and updatedAt from
     * BaseModel, so writers and readers must agree on the zone.
     */
    @Column
    private LocalDateTime changeTime;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "employee_id", referencedColumnName = "guid")
    private Employee employee;

    /**
     * Uses precision 25 and scale 10, matching Employee.storedHours; for example, a change from 4
     * to 6.5 stores oldValue 4 and newValue 6.5.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal newValue;

    @Column(precision = 25, scale = 10)
    private BigDecimal oldValue;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "work_time_balance_sheet_id", referencedColumnName = "guid")
    private WorkTimeBalanceSheet workTimeBalanceSheet;

}
