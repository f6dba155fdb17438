/*
 * Filter request pairing an entity id string with a boolean flag.
 */
package solutions.lunalabs.hermes.transport.general;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class FilterDtoRequest {
    private String entityId;
    /**
     * Lombok names the accessors isNative() and setNative(), dropping the "is" prefix.
     */
    private boolean isNative;
}
