/*
 * JPA entity holding one summed transaction amount for a week and year, stored alongside separate
 * weekNumber and yearNumber values and inheriting from BaseModel. Lombok generates each accessor,
 * and the full constructor fills a row in one call.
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
public class KpiTransWeeklyAmountSum extends BaseModel {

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
    private Integer weekNumber;

    @Column
    @Setter
    @Getter
    private Integer yearNumber;

    @Column
    @Setter
    @Getter
    private Double sum;

    /**
     * Copies all five arguments into the persisted fields unchanged. Nulls are accepted because
     * every field is a boxed type.
     */
    public KpiTransWeeklyAmountSum(Integer week, Integer year, Integer weekNumber, Integer yearNumber, Double sum) {
        this.week = week;
        this.year = year;
        this.weekNumber = weekNumber;
        this.yearNumber = yearNumber;
        this.sum = sum;
    }

    /**
     * Kept for JPA, which needs a no-argument constructor to instantiate entities it loads.
     */
    @SuppressWarnings("unused")
    public KpiTransWeeklyAmountSum() {
    }
}
