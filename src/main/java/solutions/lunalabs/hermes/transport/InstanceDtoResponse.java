/*
 * Returns a single InstanceDto inside a @Data wrapper.
 */
package solutions.lunalabs.hermes.transport;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.InstanceDto;

@Data
public class InstanceDtoResponse {

    private InstanceDto instance;
}
