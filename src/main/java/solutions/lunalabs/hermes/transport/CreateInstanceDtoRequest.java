/*
 * Wraps an InstanceDto to create, plus a boxed generatePassword flag that may be null.
 */
package solutions.lunalabs.hermes.transport;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.InstanceDto;

@Data
public class CreateInstanceDtoRequest {

    private InstanceDto instance;
    private Boolean generatePassword;
}
