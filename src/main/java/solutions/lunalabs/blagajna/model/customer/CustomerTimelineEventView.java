/*
 * Maps timeline rows keyed by eventGuid, each tied to a customer guid and an actionable guid, with
 * descriptions, a time and start/finish flags.
 */
package solutions.lunalabs.blagajna.model.customer;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;

import lombok.Getter;
import lombok.Setter;

import org.springframework.data.annotation.Immutable;

import solutions.lunalabs.hermes.enums.TimelineEventType;

@Entity
@Immutable
@Getter
@Setter
public class CustomerTimelineEventView {

    @Column
    private UUID actionableGuid;

    @Column
    private UUID customerGuid;

    @Column
    private String eventDescription;

    @Id
    private UUID eventGuid;

    @Column
    private String eventSecondaryDescription;

    @Column
    private Long eventTime;

    /**
     * Stored as the enum constant's name, so renaming a TimelineEventType constant leaves existing
     * rows unreadable.
     */
    @Column
    @Enumerated(EnumType.STRING)
    private TimelineEventType eventType;

    @Column
    private Boolean isFinishEvent;

    @Column
    private Boolean isStartEvent;

}
