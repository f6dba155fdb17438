/*
 * Stores a company's monthly transaction total along with week and year values, the company guid
 * and its name, in the same shape as the all-time sum entity.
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
public class KpiCompanyMonthlyTransSum extends BaseModel {


    /**
     * Takes week and year, not a month. A null sum becomes 0.0, so monthlyTransactionsSum is
     * non-null when this constructor returns; only a later setter call can make it null.
     */
    public KpiCompanyMonthlyTransSum(final Integer week, final Integer year, final String companyGuid, final String companyName, final Double monthlyTransactionsSum) {
        this.week = week;
        this.year = year;
        this.companyGuid = companyGuid;
        this.companyName = companyName;
        if (monthlyTransactionsSum != null) this.monthlyTransactionsSum = monthlyTransactionsSum;
        else this.monthlyTransactionsSum = 0d;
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
    private Double monthlyTransactionsSum;
}
