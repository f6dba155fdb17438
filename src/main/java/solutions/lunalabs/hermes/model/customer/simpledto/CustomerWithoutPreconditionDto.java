/*
 * Flat record with no builder: a first and last name, a reservation name, a Long time and a reason
 * string.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CustomerWithoutPreconditionDto {

    private String firstName;
    private String lastName;
    private String reservationName;
    private Long time;
    private String reason;
}
