/*
 * JPA entity storing a transaction sum per user name, optionally tied to a day, month and year,
 * and inheriting from BaseModel. It has two building constructors: one sets only the user and sum,
 * and one also sets the date parts.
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
public class KpiUserMonthlyTransactionSum extends BaseModel {

    @Column(name = "kpi_day")
    @Setter
    @Getter
    private Integer day;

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
    private String userName;

    @Column
    @Setter
    @Getter
    private Double sum;

    /**
     * Sets only userName and sum, leaving day, month and year null. A row built this way therefore
     * carries no date until its setters are called.
     */
    public KpiUserMonthlyTransactionSum(String userName, Double sum) {
        this.userName = userName;
        this.sum = sum;
    }

    /**
     * JPA instantiates entities through a no-argument constructor when loading rows.
     */
    @SuppressWarnings("unused")
    public KpiUserMonthlyTransactionSum() {
    }

    /**
     * Sets every persisted field, including the three date parts that the two-argument constructor
     * leaves null.
     */
    public KpiUserMonthlyTransactionSum(Integer day, Integer month, Integer year, String userName, Double sum) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.userName = userName;
        this.sum = sum;
    }
}
