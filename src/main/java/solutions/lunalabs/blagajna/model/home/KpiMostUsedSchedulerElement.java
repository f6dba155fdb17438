/*
 * Persisted weekly KPI row recording how often a named scheduler element was used in a given week
 * and year.
 */
package solutions.lunalabs.blagajna.model.home;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
public class KpiMostUsedSchedulerElement extends BaseModel {

    @Column
    @Getter
    @Setter
    private Integer week;

    @Column(name = "kpi_year")
    @Getter
    @Setter
    private Integer year;

    @Column
    @Getter
    @Setter
    private String elementName;

    /**
     * Boxed, so the count can be null when it is never supplied.
     */
    @Column
    @Getter
    @Setter
    private Integer usage;

    /**
     * Leaves week and year null; the row only belongs to a period once they are set through the
     * setters.
     */
    public KpiMostUsedSchedulerElement(String elementName, Integer usage) {
        this.elementName = elementName;
        this.usage = usage;
    }

    public KpiMostUsedSchedulerElement(Integer week, Integer year, String elementName, Integer usage) {
        this.week = week;
        this.year = year;
        this.elementName = elementName;
        this.usage = usage;
    }

    public KpiMostUsedSchedulerElement() {
    }
}
