/*
 * Persisted weekly KPI row with a customer's visit total for a given week and year, with
 * hand-written getters and Lombok setters.
 */
package solutions.lunalabs.blagajna.model.home;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
public class KpiSchedYearlyVisitSum extends BaseModel {

    @Column
    @Setter
    private Integer week;

    @Column(name = "kpi_year")
    @Setter
    private Integer year;

    @Column
    @Setter
    private String customerName;

    @Column
    @Setter
    private Integer visitsSum;

    /**
     * Math.toIntExact throws ArithmeticException when the count is outside the int range, and
     * unboxing a null Long throws NullPointerException; week and year stay null here.
     */
    public KpiSchedYearlyVisitSum(String customerName, Long eventsCount) {
        this.customerName = customerName;
        this.visitsSum = Math.toIntExact(eventsCount);
    }

    /**
     * Takes the count as an Integer and stores it unchanged, along with the week and year.
     */
    public KpiSchedYearlyVisitSum(Integer week, Integer year, String customerName, Integer count) {
        this.week = week;
        this.year = year;
        this.customerName = customerName;
        this.visitsSum = count;
    }

    public KpiSchedYearlyVisitSum() {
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

    public Integer getVisitsSum() {
        return visitsSum;
    }
}
