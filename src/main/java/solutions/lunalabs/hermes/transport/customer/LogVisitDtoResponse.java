/*
 * Returns the visits as a list of VisitDto.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.VisitDto;

@Data
public class LogVisitDtoResponse {

    private List<VisitDto> visits;
}
