/*
 * Persisted weekly KPI row naming a top visitor and their visit count for a given week and year,
 * with hand-written getters and Lombok setters.
 */
package solutions.lunalabs.blagajna.model.home;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
public class KpiTopYearlyVisitor extends BaseModel {

    @Column
    @Setter
    private Integer week;

    @Column(name = "kpi_year")
    @Setter
    private Integer year;

    @Column
    @Setter
    private String customerName;

    /**
     * Boxed count, so a row may hold null visits.
     */
    @Column
    @Setter
    private Integer visits;

    /**
     * Leaves week and year null; use the four-argument constructor or the setters to tie the row
     * to a period.
     */
    public KpiTopYearlyVisitor(String customerName, Integer visits) {
        this.customerName = customerName;
        this.visits = visits;
    }

    public KpiTopYearlyVisitor(Integer week, Integer year, String customerName, Integer visits) {
        this.week = week;
        this.year = year;
        this.customerName = customerName;
        this.visits = visits;
    }

    public KpiTopYearlyVisitor() {
    }

    public Integer getWeek() {
        return week;
    }

    public Integer getYear() {
        return year;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Integer getVisits() {
        return visits;
    }
}
