package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Request to deliver a {@link NotificationEvent} to a target within a tenant.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class NotificationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private String tenant;
    /**
     * Decides how targetId is read: a user or device id, while BROADCAST sends to all connected
     * users.
     */
    private TargetType targetType;
    private String targetId;
    /**
     * Holds the event itself; tenant and target only decide who receives it.
     */
    private NotificationEvent notification;
}
