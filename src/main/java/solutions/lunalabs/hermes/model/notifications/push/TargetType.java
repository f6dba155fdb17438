package solutions.lunalabs.hermes.model.notifications.push;

/**
 * Target type for push notifications
 */
public enum TargetType {
    /**
     * Send to a specific user
     */
    USER,

    /**
     * Send to a specific device
     */
    DEVICE,

    /**
     * Send to all connected users
     */
    BROADCAST
}
