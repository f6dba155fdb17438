/*
 * Carries the details of one visit to log: string ids, location, card code, arrival and departure
 * as Long values, a queue entry and a boxed flag.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.UnhandledVisitQueueDto;

@Data
public class LogVisitDtoRequest {

    private String visitGuid;
    private String subscriptionId;
    private String location;
    private String cardCodeUsed;
    private Long arrival;
    private Long departure;
    private UnhandledVisitQueueDto unhandledVisitQueue;
    private Boolean fromPreviousVisit;
}
