/*
 * Response holding one visit and a Boolean success flag that may be null.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.VisitDto;

@Data
public class VisitDtoResponse {
    private VisitDto visit;
    private Boolean success;
}
