/*
 * Persisted weekly KPI row counting how often a job title was used in a given week and year;
 * Lombok generates only the setters, and the getters are written out by hand.
 */
package solutions.lunalabs.blagajna.model.home;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
public class KpiJobTitleUsage extends BaseModel {
    @Column
    @Setter
    private Integer week;

    @Column(name = "kpi_year")
    @Setter
    private Integer year;

    @Column
    @Setter
    private String jobTitleName;

    @Column
    @Setter
    private Integer usages;

    /**
     * Fills every mapped field; the no-argument constructor below is there for JPA, which sets the
     * fields itself when loading a row.
     */
    public KpiJobTitleUsage(Integer week, Integer year, String jobTitleName, Integer usages) {
        this.week = week;
        this.year = year;
        this.jobTitleName = jobTitleName;
        this.usages = usages;
    }

    public KpiJobTitleUsage() {
    }

    public Integer getWeek() {
        return week;
    }

    public Integer getYear() {
        return year;
    }

    public String getJobTitleName() {
        return jobTitleName;
    }

    public Integer getUsages() {
        return usages;
    }
}
