package solutions.lunalabs.blagajna.base.notifications;

import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;

/**
 * Fixed notification settings; only the service URL comes from properties.
 */
public class NotificationConfig {

    /**
     * Get the notification service URL from DefaultProperties.
     * 
     * @return Notification service URL
     */
    public static String getServiceUrl() {
        return DefaultProperties.getInstance().getNotificationBaseUrl();
    }

    /**
     * Get max reconnect attempts
     */
    public static int getMaxReconnectAttempts() {
        // Together with the 5000 ms base this allows five attempts, the last after an 80 s wait.
        return 5;
    }

    /**
     * Get base reconnect delay in milliseconds
     */
    public static long getBaseReconnectDelay() {
        return 5000; // 5 seconds
    }

}
