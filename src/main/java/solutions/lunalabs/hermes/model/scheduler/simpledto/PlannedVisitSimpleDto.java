/*
 * Extends ReservationSimpleDto with a customer display string, a comment and two attendance flags.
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
public class PlannedVisitSimpleDto extends ReservationSimpleDto {

    private String customerString;
    private String comment;
    private Boolean attended;
    private Boolean missingUnjustified;
}
