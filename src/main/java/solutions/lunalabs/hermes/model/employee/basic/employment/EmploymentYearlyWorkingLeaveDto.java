/*
 * Gives yearly working leave in whole Integer hours from a Long starting date, so e.g. 20 days of
 * 8 hours is stored as 160.
 */
package solutions.lunalabs.hermes.model.employee.basic.employment;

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
public class EmploymentYearlyWorkingLeaveDto extends BaseDtoModel {

    private Integer workingLeaveHours;
    private Long startingDate;
}
