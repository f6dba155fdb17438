/*
 * Extends ReservationSimpleDto with free space, registered count, queue and the attendee's
 * sequence, all as nullable Integer.
 */
package solutions.lunalabs.hermes.model.scheduler.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PlannedTeamVisitSimpleDto extends ReservationSimpleDto {

    private Integer freeSpace;
    private Integer registered;
    /**
     * Its own queue field, separate from any in ReservationSimpleDto.
     */
    private Integer queue;
    private Integer attendeeSequence;
}
