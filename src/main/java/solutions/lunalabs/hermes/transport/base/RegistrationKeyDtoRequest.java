/*
 * Wraps one RegistrationKeyDto as the whole request body.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.customer.RegistrationKeyDto;

@Data
public class RegistrationKeyDtoRequest {

    private RegistrationKeyDto registrationKey;
}
