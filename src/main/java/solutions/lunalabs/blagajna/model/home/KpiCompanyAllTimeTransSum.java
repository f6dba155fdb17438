/*
 * Stores the all-time transaction total of one company, identified by guid and name, for a given
 * week and year.
 */
package solutions.lunalabs.blagajna.model.home;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Entity
@Table
@Setter
@Getter
@NoArgsConstructor
public class KpiCompanyAllTimeTransSum extends BaseModel {


    /**
     * A null total is stored as 0.0 instead, so a company with no sum yields 0.0 rather than null
     * and code adding these values up needs no null check.
     */
    public KpiCompanyAllTimeTransSum(final Integer week, final Integer year, final String companyGuid, final String companyName, final Double allTransactionsSum) {
        this.week = week;
        this.year = year;
        this.companyGuid = companyGuid;
        this.companyName = companyName;
        if (allTransactionsSum != null) this.allTransactionsSum = allTransactionsSum;
        else this.allTransactionsSum = 0d;
    }

    @Column
    private Integer week;
    @Column(name = "kpi_year")
    private Integer year;

    @Column
    private String companyName;

    @Column
    private String companyGuid;

    @Column
    private Double allTransactionsSum;
}
