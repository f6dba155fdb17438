/*
 * JPA entity holding one summed transaction amount for a month and year, stored alongside separate
 * monthNumber and yearNumber values and inheriting from BaseModel. Lombok generates a getter and
 * setter for each field, and the full constructor builds a complete row in one call.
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
public class KpiTransMonthlyAmountSum extends BaseModel {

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
    private Double sum;

    /**
     * Sets all five persisted fields at once. Every argument is a boxed type, so any of them may
     * be null and is stored as given.
     */
    public KpiTransMonthlyAmountSum(Integer month, Integer year, Integer monthNumber, Integer yearNumber, Double sum) {
        this.month = month;
        this.year = year;
        this.monthNumber = monthNumber;
        this.yearNumber = yearNumber;
        this.sum = sum;
    }

    /**
     * JPA creates entities through a no-argument constructor when it loads rows, so this must stay
     * even if no code calls it directly.
     */
    @SuppressWarnings("unused")
    public KpiTransMonthlyAmountSum() {
    }

}
