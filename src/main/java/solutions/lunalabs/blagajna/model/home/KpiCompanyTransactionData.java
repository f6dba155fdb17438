/*
 * Persisted weekly KPI row holding one company's transaction totals, identified by week, year,
 * company guid and company name.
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
public class KpiCompanyTransactionData extends BaseModel {

    @Column
    @Getter
    @Setter
    private Integer week;

    /**
     * Mapped to column kpi_year rather than the field name, as in the other KPI entities here.
     */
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
    private Double allTransactionsSum;

    @Column
    @Getter
    @Setter
    private Double monthlyTransactionsSum;

    @Column
    @Getter
    @Setter
    private Double yearlyTransactionsSum;

    /**
     * Sets only the identifying fields and the overall sum passed as totalTransactionSum; the
     * monthly and yearly sums stay null until their setters are called.
     */
    public KpiCompanyTransactionData(Integer week, Integer year, String companyGuid, String companyName, Double totalTransactionSum) {
        this.week = week;
        this.year = year;
        this.companyGuid = companyGuid;
        this.companyName = companyName;
        this.allTransactionsSum = totalTransactionSum;
    }

    public KpiCompanyTransactionData() {
    }
}
