/*
 * Supplies a lazily built task that reconnects the device notification manager when it reports no
 * connection and also allows a reconnect attempt.
 */
package solutions.lunalabs.blagajna.threads.executables;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.notifications.DeviceNotificationManager;

@Slf4j
public class NotificationConnectionHealthCheck {

    private static Runnable runnable;

    public static Runnable getRunnable() {
        if (runnable == null) {
            initialize();
        }
        return runnable;
    }

    public static void initialize() {
        runnable = () -> {
            log.trace("RUNNABLE Checking notification connection health");

            try {
                DeviceNotificationManager manager = DeviceNotificationManager.getInstance();

                if (!manager.isConnected() && manager.shouldAttemptReconnect()) {
                    log.info("Notification connection lost. Attempting reconnect...");
                    manager.reconnect();
                }
            } catch (Exception e) {
                log.error("Error in notification health check", e);
            }
        };
    }
}
