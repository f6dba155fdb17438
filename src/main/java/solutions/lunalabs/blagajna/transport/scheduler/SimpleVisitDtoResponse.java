/*
 * Wraps a page of SimpleVisitDto items from the hermes model with its PageInfo; Lombok adds
 * getters and setters.
 */
package solutions.lunalabs.blagajna.transport.scheduler;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.simpledto.SimpleVisitDto;

@Getter
@Setter
public class SimpleVisitDtoResponse {
    private List<SimpleVisitDto> visits;
    private PageInfo pageInfo;
}
