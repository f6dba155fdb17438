/*
 * Flat row with no builder: a visit id, a first and last name, an event name and a start time.
 */
package solutions.lunalabs.hermes.model.customer;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CurrentAttendanceVwDto {

    private UUID visitId;
    private String firstName;
    private String lastName;
    private String eventName;
    private Long start;
}
