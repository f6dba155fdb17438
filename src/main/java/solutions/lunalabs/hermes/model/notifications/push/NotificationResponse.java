/*
 * Serializable Lombok carrier for a delivery outcome: flag, delivered count, failed device
 * identifiers.
 */
package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NotificationResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitives default to false and 0 when unset; the list stays null.
     */
    private boolean success;
    private int deliveredTo;
    private List<String> failedDevices;

}
