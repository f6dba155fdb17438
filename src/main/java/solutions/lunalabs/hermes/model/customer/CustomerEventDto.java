/*
 * One timed customer event for a listing; customerGuid is a String here, not a UUID as in other
 * DTOs.
 */
package solutions.lunalabs.hermes.model.customer;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CustomerEventDto {

    private String customerGuid;
    private String firstName;
    private String lastName;
    private Long time;
    private String description;
    private String label;
}
