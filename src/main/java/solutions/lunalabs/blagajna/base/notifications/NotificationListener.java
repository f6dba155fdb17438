/*
 * A single callback that the SSE client invokes on its own event thread with each parsed
 * notification event.
 */
package solutions.lunalabs.blagajna.base.notifications;

import solutions.lunalabs.hermes.model.notifications.push.NotificationEvent;

/**
 * Listener interface for notification events
 */
public interface NotificationListener {
    void onNotificationReceived(NotificationEvent event);
}
