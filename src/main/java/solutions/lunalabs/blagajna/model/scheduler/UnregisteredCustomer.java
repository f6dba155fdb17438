/*
 * Embeddable contact details (email, names, telephone, email-confirmed flag) stored as columns of
 * whichever entity embeds them; @Data gives value-based equals and hashCode.
 */
package solutions.lunalabs.blagajna.model.scheduler;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Embeddable
@Data
@AllArgsConstructor
@NoArgsConstructor
public class UnregisteredCustomer {

    @Column
    private String email;

    @Column
    private String firstname;

    @Column
    private String lastname;

    @Column
    private String telephone;

    /**
     * Primitive, so it defaults to false.
     */
    @Column
    private boolean emailConfirmed;
}
