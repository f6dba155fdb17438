package solutions.lunalabs.hermes.model.notifications.push;

import java.io.Serializable;

/**
 * Event type identifiers for notifications.
 */
public class NotificationEventType implements Serializable {

    /**
     * Event type for SMART Console notifications
     */
    public static final String SMART_CONSOLE_NOTIFICATION = "SMART_CONSOLE_NOTIFICATION";

    /**
     * Event type for user session updates
     */
    public static final String USER_SESSION_UPDATE = "USER_SESSION_UPDATE";
}
