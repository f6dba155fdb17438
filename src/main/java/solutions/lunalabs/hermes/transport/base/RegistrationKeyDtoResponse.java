/*
 * Returns a boxed access flag, which may be null, together with the registration key.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.RegistrationKeyDto;

@Data
public class RegistrationKeyDtoResponse {

    private Boolean accessGranted;
    private RegistrationKeyDto registrationKey;
}
