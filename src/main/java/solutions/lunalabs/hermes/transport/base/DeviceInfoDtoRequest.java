/*
 * Carries a single stored-name string as a Lombok-generated mutable data object.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

@Data
public class DeviceInfoDtoRequest {

	private String storedName;
}
