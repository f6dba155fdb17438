/*
 * Input for logging a visit: subscription, card code used, location, arrival and departure values,
 * VisitGuid and a fromPreviousVisit flag.
 */
package solutions.lunalabs.blagajna.transport.customer;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.customer.Subscription;

@Getter
@Setter
public class LogVisitRequest {

    private Subscription subscription;

    private String cardCodeUsed;

    private String location;

    private Long arrival;

    private Long departure;

    private String VisitGuid;

    private Boolean fromPreviousVisit;

}
