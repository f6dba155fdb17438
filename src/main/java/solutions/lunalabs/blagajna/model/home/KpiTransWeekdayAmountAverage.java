/*
 * JPA entity storing one average amount for a weekday within a given week and year, inheriting
 * from BaseModel. It is either built whole through the four-argument constructor or filled by JPA
 * through the empty one.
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
public class KpiTransWeekdayAmountAverage extends BaseModel {

    @Column
    @Setter
    @Getter
    private Integer week;

    @Column(name = "kpi_year")
    @Setter
    @Getter
    private Integer year;

    @Column
    @Setter
    @Getter
    private Integer dayOfWeek;

    @Column
    @Setter
    @Getter
    private Double averageSum;

    /**
     * Assigns all four persisted fields directly, with no checks, so a null or out-of-range
     * weekday is kept as given.
     */
    public KpiTransWeekdayAmountAverage(Integer week, Integer year, Integer dayOfWeek, Double averageSum) {
        this.week = week;
        this.year = year;
        this.dayOfWeek = dayOfWeek;
        this.averageSum = averageSum;
    }

    /**
     * Needed by JPA, which instantiates entities through a no-argument constructor when reading
     * rows.
     */
    @SuppressWarnings("unused")
    public KpiTransWeekdayAmountAverage() {
    }

}
