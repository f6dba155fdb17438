/*
 * Serializable Lombok data carrier reporting a status string, an active connection count and
 * per-user connection counts.
 */
package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;
import java.util.Map;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class HealthResponseDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String status;
    private Integer activeConnections;
    /**
     * Keyed by UUID with Integer counts; null when built without it.
     */
    private Map<UUID, Integer> connectionsByUser;

}
