/*
 * Gathers the home KPI figures into one object. Single counts are Integer fields, and series are
 * lists of the small Kpi row types in this package. Some rows nest further: for example,
 * schedulerMonthlyData holds KpiSchedulerMonthlyDataDto rows, each with its own previousYearsData
 * list. No field has an initialiser, so any figure that is not computed stays null.
 */
package solutions.lunalabs.hermes.model.home;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class KpiDto extends BaseDtoModel {

    /**
     * The all-args constructor takes these 33 fields in declaration order, so inserting or
     * reordering a field shifts every positional call; calls through the builder are unaffected.
     */
    private List<KpiTransWeeklyAmountSumDto> transWeeklyAmountSums;
    private List<KpiTransMonthlyAmountSumDto> transMonthlyAmountSums;
    private List<KpiTransWeekdayAmountAverageDto> transWeekdayAmountAverages;
    /**
     * The field name transUserMonthlyAmountSums does not match its element type
     * KpiUserMonthlyTransactionSumDto; search by type when tracing it.
     */
    private List<KpiUserMonthlyTransactionSumDto> transUserMonthlyAmountSums;
    private List<KpiTopYearlyVisitorDto> topYearlyVisitors;
    private Integer yearlyActiveCustomers;
    private Integer monthlyActiveCustomers;
    private Integer weeklyActiveCustomers;
    private Integer weeklyNewCustomers;
    private Integer activeSubscriptions;
    /**
     * A bare count with no companion list; the per-element usage rows are in
     * kpiMostUsedSchedulerElements.
     */
    private Integer elements;
    private List<KpiMostUsedSchedulerElementDto> kpiMostUsedSchedulerElements;
    private Integer yearlyUsedElements;
    private Integer monthlyUsedElements;
    private Integer weeklyUsedElements;
    private List<KpiSchedulerMonthlyDataDto> schedulerMonthlyData;
    private List<KpiSchedYearlyVisitSumDto> schedYearlyVisitSums;
    private Integer activeProjects;
    private Integer finishedProjects;
    private List<KpiAddedProjectDto> recentlyAddedProjects;
    private Integer activeConstructionSites;
    private Integer finishedConstructionSites;
    private Integer allConDiaries;
    private Integer activeConDiaries;
    private Integer allEmployees;
    private Integer activeEmployees;
    private List<KpiEmpWeeklyAmountAvgDto> empWeeklyAvg;
    private List<KpiJobTitleUsageDto> jobTitleSums;
    private List<KpiCompanyAllTimeTransSumDto> kpiCompanyAllTimeTransSums;
    private List<KpiCompanyYearlyTransSumDto> kpiCompanyYearlyTransSums;
    private List<KpiCompanyMonthlyTransSumDto> kpiCompanyMonthlyTransSums;
    private Integer incomingReminders;
    private Integer unhandledReminders;
}
