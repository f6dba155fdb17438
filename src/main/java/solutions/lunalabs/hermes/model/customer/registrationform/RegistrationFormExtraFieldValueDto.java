/*
 * Adds a submitted text answer to an extra field, with the identifier of its field definition.
 */
package solutions.lunalabs.hermes.model.customer.registrationform;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RegistrationFormExtraFieldValueDto extends RegistrationFormExtraFieldBaseDto {

    private UUID registrationFormExtraFieldId;
    private String value;
}
