/*
 * Receives routed notifications; the manager invokes it on the JavaFX application thread.
 */
package solutions.lunalabs.blagajna.base.notifications;

import solutions.lunalabs.hermes.model.notifications.push.NotificationEvent;

@FunctionalInterface
public interface NotificationSubscriber {
    void onNotification(NotificationEvent notification);
}
