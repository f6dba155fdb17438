/*
 * Persisted monthly scheduler KPI row holding free space, registration, attendance, queue, unique
 * attendee and capacity counts for a month and year. Rows form a tree inside the same table: a
 * child points to its parent through parent_id, and the parent lists its children as
 * previousYearsData.
 */
package solutions.lunalabs.blagajna.model.home;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
public class KpiSchedulerMonthlyData extends BaseModel {

    @Column
    @Setter
    @Getter
    private Long startTime;

    @Column(name = "kpi_month")
    @Setter
    @Getter
    private Integer month;

    @Column(name = "kpi_year")
    @Setter
    @Getter
    private Integer year;

    @Column
    @Setter
    @Getter
    private Integer monthNumber;

    @Column
    @Setter
    @Getter
    private Integer yearNumber;

    @Column
    @Setter
    @Getter
    private Integer freeSpace;

    @Column
    @Setter
    @Getter
    private Integer registered;

    @Column
    @Setter
    @Getter
    private Integer attendance;

    @Column
    @Setter
    @Getter
    private Integer queue;

    @Column
    @Setter
    @Getter
    private Integer uniqueAttendees;

    @Column
    @Setter
    @Getter
    private Integer capacity;

    /**
     * Owning side of the link: parent_id is written from this field and joins on the parent's guid
     * column. A child added only to previousYearsData is saved without a parent.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "parent_id", referencedColumnName = "guid")
    @Setter
    @Getter
    private KpiSchedulerMonthlyData parentData;

    /**
     * Loaded eagerly. Saving or deleting the parent does the same to its children, and a child
     * dropped from this list is deleted.
     */
    @OneToMany(mappedBy = "parentData", cascade = CascadeType.ALL, fetch = FetchType.EAGER, orphanRemoval = true)
    @Setter
    @Getter
    private List<KpiSchedulerMonthlyData> previousYearsData;

    /**
     * Sets only the six counts; start time, month, year, their number fields and the parent link
     * stay null.
     */
    public KpiSchedulerMonthlyData(Integer freeSpace, Integer registered, Integer attendance, Integer queue, Integer uniqueAttendees, Integer capacity) {
        this.freeSpace = freeSpace;
        this.registered = registered;
        this.attendance = attendance;
        this.queue = queue;
        this.uniqueAttendees = uniqueAttendees;
        this.capacity = capacity;
    }

    public KpiSchedulerMonthlyData() {
    }

}
