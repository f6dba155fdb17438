/*
 * Holds an incentive as both a Double percentage and a Double amount from a Long starting date;
 * either may be set or null on its own.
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
public class EmploymentIncentiveDto extends BaseDtoModel {

    private Double incentivePercents;
    private Double incentiveAmount;
    private Long startingDate;
}
