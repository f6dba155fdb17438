/*
 * One timeline entry: the event type both as an enum and as a string, a Long time, two
 * descriptions, start and finish flags, and the guid of the object it refers to.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.TimelineEventType;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class TimelineEventDto {

    private UUID actionableGuid;
    private TimelineEventType eventType;
    private String eventTypeString;
    private Long eventTime;
    private String eventDescription;
    private String eventSecondaryDescription;
    private Boolean isStartEvent;
    private Boolean isFinishEvent;
}
