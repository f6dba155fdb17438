/*
 * Describes one attendee of a planned team visit: the customer and employee, the visit, a
 * sequence, registration time, attendance flags, a comment, the subscription by id, object and
 * type text, a visits display string, notify info and a list of elements. Only sequence is
 * primitive, so it defaults to 0 while every other field starts null.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.scheduler.NotifyInfo;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.SubscriptionDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.PlannedTeamVisitSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AttendeDto extends BaseDtoModel {

    private CustomerDto customer;
    private EmployeeSimpleDto employee;
    private PlannedTeamVisitSimpleDto plannedTeamVisit;
    /**
     * Primitive int, so a builder or no-argument constructor leaves it 0, not null.
     */
    private int sequence;
    private Long registered;
    private Boolean attended;
    private Boolean missingUnjustified;
    private String comment;
    /**
     * The subscription appears both as a UUID and as a full SubscriptionDto; this class does not
     * keep the two in step.
     */
    private UUID subscriptionGuid;
    private SubscriptionDto subscription;
    private String subscriptionType;
    private String visitsDisplay;
    private NotifyInfo notifyInfo;
    private List<ElementDto> elements;
}
