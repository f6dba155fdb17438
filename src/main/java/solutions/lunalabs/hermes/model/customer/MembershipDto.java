/*
 * A membership with number and identification, a start and finish span plus initialFinish,
 * validity and purchase flags, a duration split into days, months and years, notification
 * settings, and the product and customer names held as plain strings rather than nested objects.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IMembership;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class MembershipDto extends BaseDtoModel implements IMembership {

    private String number;
    private String identification;
    private Long start;
    private Long finish;
    private Long initialFinish;
    private Boolean valid;
    private Boolean wasBought;
    private Integer durationDays;
    private Integer durationMonths;
    private Integer durationYears;
    private Integer daysLeftNotification;
    private Boolean finishNotification;
    private String productName;
    private String customerName;
}
