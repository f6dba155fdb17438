/*
 * Reduced reservation view with a name, a start and finish value, the place flattened to one
 * string and the reservation types kept as plain strings rather than enum values.
 */
package solutions.lunalabs.hermes.model.scheduler.simpledto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ReservationSimpleDto extends BaseDtoModel {

    private String name;
    private Long start;
    private Long finish;
    private String placeString;
    private List<String> reservationTypes;
}
