/*
 * Describes one employment period: start, planned and actual finish dates, a premature-finish
 * reason, its type, dated lists of job titles, salary, weekly time, incentives, yearly leave and
 * travel distance, and private car details.
 */
package solutions.lunalabs.hermes.model.employee.basic.employment;

import java.util.Date;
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
public class EmploymentDto extends BaseDtoModel {

    private Date started;
    /**
     * finished and actualFinish are separate fields; neither is derived from the other here.
     */
    private Date finished;
    private Date actualFinish;
    private String prematureFinishReason;
    private TypeOfEmploymentDto typeOfEmployment;
    private List<EmployeeJobTitleDto> employeeJobTitles;
    private List<EmploymentGrossSalaryDto> grossSalary;
    private List<EmploymentTimePerWeekDto> timePerWeeks;
    private List<EmploymentIncentiveDto> incentives;
    private List<EmploymentYearlyWorkingLeaveDto> yearlyWorkingLeaves;
    private List<EmploymentTravelDistanceToWorkDto> travelDistances;
    private String privateCarLicencePlate;
    private String privateCarDetails;
}
