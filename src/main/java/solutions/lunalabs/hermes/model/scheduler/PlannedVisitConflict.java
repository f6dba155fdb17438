/*
 * Pairs a conflicting reservation with the one it clashes with and lists the conflict types found.
 */
package solutions.lunalabs.hermes.model.scheduler;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.ConflictType;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PlannedVisitConflict {

    private ReservationSimpleDto conflictingEvent;
    private ReservationSimpleDto inConflictWith;
    /**
     * May hold several ConflictType values for one pair.
     */
    private List<ConflictType> conflictTypes;
}
