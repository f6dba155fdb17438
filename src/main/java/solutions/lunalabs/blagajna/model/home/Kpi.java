/*
 * Holds one dashboard snapshot of key figures for a day, week, month and year. Integer counts are
 * stored as table columns, while the lists of breakdowns are @Transient and exist only in memory.
 * Lombok adds a getter and setter for every field.
 */
package solutions.lunalabs.blagajna.model.home;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.BaseModel;

@Getter
@Entity
@Table
@Setter
public class Kpi extends BaseModel {

    /**
     * The period fields map to kpi_day, kpi_month and kpi_year while week keeps its plain name, so
     * native queries on this table must use those column names.
     */
    @Column(name = "kpi_day")
    private Integer day;
    @Column
    private Integer week;
    @Column(name = "kpi_month")
    private Integer month;
    @Column(name = "kpi_year")
    private Integer year;



    /*
     * CARD TRANSACTIONS AND WALLET
     */

    @Transient
    private List<KpiTransWeeklyAmountSum> transWeeklyAmountSums;
    /**
     * Transient lists are neither saved nor loaded, so on a Kpi read back from the database each
     * of them is null until code fills it.
     */
    @Transient
    private List<KpiTransMonthlyAmountSum> transMonthlyAmountSums;
    @Transient
    private List<KpiTransWeekdayAmountAverage> transWeekdayAmountAverages;
    @Transient
    private List<KpiUserMonthlyTransactionSum> transUserMonthlyAmountSums;

    @Transient
    private List<KpiTopYearlyVisitor> topYearlyVisitors;

    /**
     * Stored counts use Integer wrappers and may be null when a figure was never set, so unboxing
     * them needs a check.
     */
    @Column
    private Integer yearlyActiveCustomers;
    @Column
    private Integer monthlyActiveCustomers;
    @Column
    private Integer weeklyActiveCustomers;
    @Column
    private Integer weeklyNewCustomers;
    @Column
    private Integer activeSubscriptions;




    /*
     * WORK SCHEDULER
     */

    @Column
    private Integer elements;
    @Transient
    private List<KpiMostUsedSchedulerElement> kpiMostUsedSchedulerElements;

    @Column
    private Integer yearlyUsedElements;
    @Column
    private Integer monthlyUsedElements;
    @Column
    private Integer weeklyUsedElements;

    @Transient
    private List<KpiSchedulerMonthlyData> schedulerMonthlyData;

    @Transient
    private List<KpiSchedYearlyVisitSum> schedYearlyVisitSums;

    /*
     * DIARY AND PROJECT
     */
    @Column
    private Integer activeProjects;
    @Column
    private Integer finishedProjects;

    @Transient
    private List<KpiAddedProject> recentlyAddedProjects;

    @Column
    private Integer activeConstructionSites;
    @Column
    private Integer finishedConstructionSites;
    @Column
    private Integer allConDiaries;
    @Column
    private Integer activeConDiaries;



    /*
     * PEOPLE AND TIME MANAGEMENT
     */
    @Column
    private Integer allEmployees;
    @Column
    private Integer activeEmployees;
    @Transient
    private List<KpiEmpWeeklyAmountAvg> empWeeklyAvg;
    @Transient
    private List<KpiJobTitleUsage> jobTitleSums;



    /*
     * COMPANY
     */
    @Transient
    private List<KpiCompanyAllTimeTransSum> kpiCompanyAllTimeTransSums;
    @Transient
    private List<KpiCompanyYearlyTransSum> kpiCompanyYearlyTransSums;
    @Transient
    private List<KpiCompanyMonthlyTransSum> kpiCompanyMonthlyTransSums;




    /*
     * HANDOUT ANALYTICS
     */
    @Column
    private Integer incomingReminders;
    /**
     * These counters, like the others, take their column names from the field names, so renaming a
     * field changes the column the mapping expects.
     */
    @Column
    private Integer unhandledReminders;


}
