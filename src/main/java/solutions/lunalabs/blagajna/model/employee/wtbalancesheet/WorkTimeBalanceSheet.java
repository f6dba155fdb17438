/*
 * Audited balance sheet for a period between two Long dates. It holds totals of required, worked,
 * leave and overtime hours, the amounts moved from and to storage, who finished it, and
 * per-employee lines. Lines point back to the sheet and are not cascaded, so they are saved
 * separately.
 */
package solutions.lunalabs.blagajna.model.employee.wtbalancesheet;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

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
import solutions.lunalabs.blagajna.model.base.User;

@Audited
@Entity
@Table
@Getter
@Setter
@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class WorkTimeBalanceSheet extends BaseModel {

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "finished_by_id", referencedColumnName = "guid")
    private User finishedBy;

    /**
     * Every hour total uses precision 25 and scale 10, matching the same-named columns on
     * WtbsLineData.
     */
    @Column(precision = 25, scale = 10)
    private BigDecimal fromStorage;

    @Column
    private Long endDate;

    @Column
    private Boolean finished;

    /**
     * Plain UUID value with no mapped relation.
     */
    @Column
    private UUID groupGuid;

    @Column(precision = 25, scale = 10)
    private BigDecimal healthCareLeaveHours;

    /**
     * Inverse side of WtbsLineData.workTimeBalanceSheet; adding a line here alone stores nothing.
     */
    @OneToMany(mappedBy = "workTimeBalanceSheet", fetch = FetchType.LAZY)
    private List<WtbsLineData> lines;

    @Column(precision = 25, scale = 10)
    private BigDecimal maternityLeaveHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal paidOvertimeHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal requiredHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal sickLeaveHours;

    @Column
    private Long startDate;

    @Column(precision = 25, scale = 10)
    private BigDecimal toStorage;

    @Column(precision = 25, scale = 10)
    private BigDecimal vacationHours;

    @Column(precision = 25, scale = 10)
    private BigDecimal workedRegularHours;

}
