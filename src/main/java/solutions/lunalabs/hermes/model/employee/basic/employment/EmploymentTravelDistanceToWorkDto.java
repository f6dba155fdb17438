/*
 * Holds a Float travel distance, Double per-day and per-month payments, two Boolean switches for
 * per-day calculation of the monthly payment and for no payments, and a java.util.Date start.
 */
package solutions.lunalabs.hermes.model.employee.basic.employment;

import java.util.Date;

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
public class EmploymentTravelDistanceToWorkDto extends BaseDtoModel {

    private Float travelDistance;
    private Double paymentPerDay;
    private Double paymentPerMonth;
    private Boolean paymentPerMonthCalculatePerDay;
    private Boolean noTravelPayments;
    private Date started;
}
