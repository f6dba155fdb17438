/*
 * Asks for a customer's timeline events with a Long time limit, a boxed afterTimeLimit flag and
 * paging data.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class TimelineEventDtoRequest {

    private String customerGuid;
    private Long timeLimit;
    private Boolean afterTimeLimit;
    private PageInfo pageInfo;
}
