/*
 * Returns the timeline events as a list of TimelineEventDto.
 */
package solutions.lunalabs.hermes.transport.customer;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.TimelineEventDto;

@Data
public class TimelineEventDtoResponse {

    private List<TimelineEventDto> timelineEvents;
}
