/*
 * Persisted weekly KPI row holding one company's yearly transaction sum, identified by week, year,
 * company guid and name; unlike KpiCompanyTransactionData it keeps only the yearly figure.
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
public class KpiCompanyYearlyTransSum extends BaseModel {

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
    private String companyName;

    @Column
    @Getter
    @Setter
    private String companyGuid;

    @Column
    @Getter
    @Setter
    private Double yearlyTransactionsSum;

    public KpiCompanyYearlyTransSum(Integer week, Integer year, String companyGuid, String companyName, Double totalTransactionSum) {
        this.week = week;
        this.year = year;
        this.companyGuid = companyGuid;
        this.companyName = companyName;
        this.yearlyTransactionsSum = totalTransactionSum;
        // A null total is stored as 0.0, so a row built through this constructor starts with a
        // non-null yearly sum; for example, passing null saves 0.0 and passing 12.5 saves 12.5.
        if (totalTransactionSum != null) {
            this.yearlyTransactionsSum = totalTransactionSum;
        } else {
            this.yearlyTransactionsSum = 0.0;
        }
    }

    public KpiCompanyYearlyTransSum() {
    }
}
