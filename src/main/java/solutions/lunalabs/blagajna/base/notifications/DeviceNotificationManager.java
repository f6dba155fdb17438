/*
 * Keeps one process-wide connection to the push notification service and hands incoming events to
 * the JavaFX thread. connect reads tenant, device, user and token from the sessions and starts a
 * NotificationSseClient. That client's callbacks drive the connection status, and its listener is
 * routeNotification. Routing prefers type-specific subscribers, then two built-in system types,
 * then the general subscribers. shouldAttemptReconnect and reconnect share the attempt counter and
 * timestamp to space retries with exponential backoff.
 */
package solutions.lunalabs.blagajna.base.notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.application.Platform;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.threads.executables.CheckSmartConsoleNotifications;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.model.notifications.push.NotificationEvent;

@Slf4j
public class DeviceNotificationManager {

    private static DeviceNotificationManager instance;
    private static final Object lock = new Object();

    // Connection
    private NotificationSseClient sseClient;
    /**
     * Last status passed to updateConnectionStatus; it starts DISCONNECTED and is what a newly
     * added status listener receives at once.
     */
    private ConnectionStatus currentStatus = ConnectionStatus.DISCONNECTED;

    // Subscribers
    private final List<NotificationSubscriber> allSubscribers = new CopyOnWriteArrayList<>();
    /**
     * Maps an event type to its subscribers; a list is created on the first subscribeToType for
     * that type and stays in the map even after unsubscribe empties it.
     */
    private final Map<String, List<NotificationSubscriber>> typeSubscribers = new ConcurrentHashMap<>();
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();

    /**
     * Counts reconnect calls since the last successful connection; it sets the backoff exponent
     * and is forced to the maximum on HTTP 401.
     */
    private int reconnectAttempts = 0;
    private long lastReconnectAttempt = 0;

    
    public static DeviceNotificationManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new DeviceNotificationManager();
                }
            }
        }
        return instance;
    }

    private DeviceNotificationManager() {
        log.debug("NotificationManager instance created");
    }

    
    /**
     * Returns early if the client already reports a live stream; otherwise it sets CONNECTING and
     * builds a fresh client. CONNECTED or ERROR arrives later from the client's thread, while a
     * failure reading the sessions sets ERROR here.
     */
    public synchronized void connect() {
        if (isConnected()) {
            log.debug("Already connected to notification service");
            return;
        }

        updateConnectionStatus(ConnectionStatus.CONNECTING);

        try {
            // Get connection parameters
            String serviceUrl = NotificationConfig.getServiceUrl();
            String tenant = DeviceSession.getInstance().getInstanceSettings().getDomain();
            String deviceId = DeviceSession.getInstance().getThisDevice().getGuid().toString();
            UUID userId = UserSessionV2.getInstance().getUser().getGuid();
            String token = UserSessionV2.getInstance().getAuthentication();

            log.info("Connecting to notification service: url={}, tenant={}, deviceId={}",
                    serviceUrl, tenant, deviceId);

            // Create SSE client
            sseClient = new NotificationSseClient();

            // Set up connection callbacks
            sseClient.setOnConnectionEstablished(() -> {
                // Runs on the SSE client's thread, so a fresh connection clears the backoff
                // counter and status listeners are called off the JavaFX thread.
                reconnectAttempts = 0;
                updateConnectionStatus(ConnectionStatus.CONNECTED);
                log.info("Notification service connected successfully");
            });

            // Fires on any response other than 200 or 401, and on an exception escaping the
            // client's thread; the attempt counter is left unchanged.
            sseClient.setOnConnectionFailed(() -> {
                updateConnectionStatus(ConnectionStatus.ERROR);
                log.error("Notification service connection failed");
            });

            // Fires only on HTTP 401; with the counter at the maximum, shouldAttemptReconnect
            // refuses until resetReconnectAttempts is called.
            sseClient.setOnTokenExpired(() -> {
                updateConnectionStatus(ConnectionStatus.DISCONNECTED);
                // Set reconnectAttempts to max to prevent auto-reconnect
                reconnectAttempts = NotificationConfig.getMaxReconnectAttempts();
                log.warn("Notification token expired - manual re-login required");
            });

            // Create listener that routes notifications

            NotificationListener listener = this::routeNotification;

            // Connect SSE client (will start its own thread)
            sseClient.connect(listener, serviceUrl, tenant, deviceId, userId, token);

        } catch (Exception e) {
            log.error("Failed to connect to notification service", e);
            updateConnectionStatus(ConnectionStatus.ERROR);
        }
    }

    
    /**
     * Clearing sseClient makes isConnected false at once while the client closes its stream on its
     * own thread; with no client this still sets DISCONNECTED.
     */
    public synchronized void disconnect() {
        if (sseClient != null) {
            try {
                // disconnect() returns immediately and cleans up in background
                sseClient.disconnect();
            } catch (Exception e) {
                log.error("Error initiating disconnect from notification service", e);
            }
            sseClient = null;
        }
        // Set status immediately - UI can update
        updateConnectionStatus(ConnectionStatus.DISCONNECTED);
        
        log.info("Disconnected from notification service (cleanup in background)");
    }

    
    /**
     * Stays false from connect until the client has received HTTP 200 and marked itself running,
     * and becomes false again when its read loop ends.
     */
    public boolean isConnected() {
        return sseClient != null && sseClient.isConnected();
    }

    
    public ConnectionStatus getConnectionStatus() {
        return currentStatus;
    }

    
    /**
     * Adding the same subscriber twice makes it receive each broadcast twice.
     */
    public void subscribe(NotificationSubscriber subscriber) {
        if (subscriber == null) {
            throw new IllegalArgumentException("Subscriber cannot be null");
        }
        allSubscribers.add(subscriber);
        log.debug("Subscriber added. Total subscribers: {}", allSubscribers.size());
    }

    
    /**
     * Removes one occurrence from the general list and from every type list; lists left empty stay
     * mapped, and routeNotification then falls through as if the type had no subscribers.
     */
    public void unsubscribe(NotificationSubscriber subscriber) {
        allSubscribers.remove(subscriber);
        typeSubscribers.values().forEach(list -> list.remove(subscriber));
        log.debug("Subscriber removed. Remaining subscribers: {}", allSubscribers.size());
    }

    
    /**
     * Subscribers for a type take that event away from the system handlers and from general
     * subscribers, so registering for SMART_CONSOLE_NOTIFICATION replaces its built-in check.
     */
    public void subscribeToType(String type, NotificationSubscriber subscriber) {
        if (type == null || type.isEmpty()) {
            throw new IllegalArgumentException("Type cannot be null or empty");
        }
        if (subscriber == null) {
            throw new IllegalArgumentException("Subscriber cannot be null");
        }

        typeSubscribers.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(subscriber);
        log.debug("Type-specific subscriber added for type: {}", type);
    }

    
    /**
     * Listeners accumulate rather than replace each other; each new one is called immediately on
     * the caller's thread with the current status.
     */
    public void setOnConnectionStatusChanged(ConnectionStatusListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener cannot be null");
        }
        statusListeners.add(listener);
        listener.onStatusChanged(currentStatus);
    }

    
    /**
     * Called on the SSE client's thread for each parsed notification. Example: a
     * USER_SESSION_UPDATE with one type subscriber goes only to that subscriber; with none it runs
     * the built-in refresh. An unrecognised type goes to all general subscribers. A null type
     * makes the ConcurrentHashMap lookup throw, and the client logs that as a parse failure.
     */
    private void routeNotification(NotificationEvent event) {
        log.info("Routing notification: type={}, title={}", event.getType(), event.getTitle());

        // Check for type-specific subscribers first (allows overriding system handlers)
        if (typeSubscribers.containsKey(event.getType())) {
            List<NotificationSubscriber> subscribers = typeSubscribers.get(event.getType());
            if (!subscribers.isEmpty()) {
                log.debug("Routing to {} type-specific subscribers", subscribers.size());
                notifySubscribers(subscribers, event);
                return;
            }
        }

        // Handle system notification types
        if (handleKnownSystemType(event)) {
            return;
        }


        // Default: notify all general subscribers
        log.debug("Broadcasting to {} general subscribers", allSubscribers.size());
        notifySubscribers(allSubscribers, event);
    }

    
    /**
     * Returns true for the two built-in types whether or not their work later succeeds, since the
     * work is only queued on the JavaFX thread and its exceptions are logged there.
     */
    private boolean handleKnownSystemType(NotificationEvent event) {
        if ("SMART_CONSOLE_NOTIFICATION".equals(event.getType())) {
            Platform.runLater(() -> {
                try {
                    log.debug("Handling SMART_CONSOLE_NOTIFICATION");
                    CheckSmartConsoleNotifications.checkAndDisplayNotifications();
                } catch (Exception e) {
                    log.error("Error handling SMART_CONSOLE_NOTIFICATION", e);
                }
            });
            return true;
        }

        if ("USER_SESSION_UPDATE".equals(event.getType())) {
            // The user refresh, module settings sync and overview refresh run in that order, each
            // started from the previous task's handler.
            Platform.runLater(() -> {
                try {
                    log.debug("Handling USER_SESSION_UPDATE");
                    // Refresh current user data
                    new RefreshCurrentUser().asyncWithHandler(e -> {
                        // Sync module settings after user refresh
                        new SyncModuleSettings().asyncWithHandler(syncE -> {
                            // Refresh overview items
                            OverviewPresenter.getInstance().refreshItems();
                        });
                    });
                } catch (Exception e) {
                    log.error("Error handling USER_SESSION_UPDATE", e);
                }
            });
            return true;
        }

        return false;
    }

    
    /**
     * Each subscriber gets its own runLater task, so one that throws is logged without stopping
     * the others; tasks are queued in list order.
     */
    private void notifySubscribers(List<NotificationSubscriber> subscribers, NotificationEvent event) {
        // Create a copy to avoid ConcurrentModificationException
        List<NotificationSubscriber> subscribersCopy = new ArrayList<>(subscribers);

        for (NotificationSubscriber subscriber : subscribersCopy) {
            try {
                // Execute on JavaFX thread to ensure UI updates work
                Platform.runLater(() -> {
                    try {
                        subscriber.onNotification(event);
                    } catch (Exception e) {
                        log.error("Error in notification subscriber callback", e);
                    }
                });
            } catch (Exception e) {
                log.error("Error dispatching notification to subscriber", e);
            }
        }
    }

    
    /**
     * Notifies listeners only on a real change, so repeated ERROR reports produce one callback;
     * listeners run while this manager's lock is held.
     */
    private synchronized void updateConnectionStatus(ConnectionStatus newStatus) {
        if (currentStatus != newStatus) {
            log.debug("Connection status changed: {} -> {}", currentStatus, newStatus);
            currentStatus = newStatus;
            notifyStatusListeners(newStatus);
        }
    }

    
    private void notifyStatusListeners(ConnectionStatus status) {
        for (ConnectionStatusListener listener : statusListeners) {
            try {
                listener.onStatusChanged(status);
            } catch (Exception e) {
                log.error("Error notifying status listener", e);
            }
        }
    }

    
    /**
     * Checks run in this order: no token, then the attempt cap, then the backoff. With a 5000 ms
     * base, the required gap is 5000, 10000, 20000, 40000 and 80000 ms for attempts 0 to 4; at
     * attempt 5 the cap returns false first.
     */
    public boolean shouldAttemptReconnect() {
        // Don't reconnect if no authentication token (user must manually re-login)
        if (UserSessionV2.getInstance().getAuthentication() == null) {
            return false;
        }

        if (reconnectAttempts >= NotificationConfig.getMaxReconnectAttempts()) {
            log.debug("Max reconnect attempts reached ({})", reconnectAttempts);
            return false;
        }

        // Don't reconnect too frequently
        long minDelay = NotificationConfig.getBaseReconnectDelay()
                * (long) Math.pow(2, reconnectAttempts);
        long timeSinceLastAttempt = System.currentTimeMillis() - lastReconnectAttempt;

        if (timeSinceLastAttempt < minDelay) {
            log.debug("Too soon to reconnect. Need to wait {}ms more", minDelay - timeSinceLastAttempt);
            return false;
        }

        return true;
    }

    
    /**
     * The timestamp and counter are updated first, so the next check measures from this attempt.
     * Listeners then see RECONNECTING, DISCONNECTED and CONNECTING in turn; a later success resets
     * the counter but not the timestamp.
     */
    public void reconnect() {
        if (!shouldAttemptReconnect()) {
            log.debug("Reconnect not allowed at this time");
            return;
        }

        lastReconnectAttempt = System.currentTimeMillis();
        reconnectAttempts++;

        log.info("Attempting reconnect (attempt {}/{})", reconnectAttempts,
                NotificationConfig.getMaxReconnectAttempts());

        updateConnectionStatus(ConnectionStatus.RECONNECTING);
        disconnect();
        connect();
    }

    
    /**
     * Clearing both fields lets the next shouldAttemptReconnect pass the cap and delay checks,
     * provided a token is present; this is the way out after a 401.
     */
    public void resetReconnectAttempts() {
        reconnectAttempts = 0;
        lastReconnectAttempt = 0;
    }

    
    @FunctionalInterface
    public interface ConnectionStatusListener {
        void onStatusChanged(ConnectionStatus status);
    }

    
    /**
     * CONNECTING is set when connect starts, CONNECTED when the stream opens, ERROR on connection
     * failure, DISCONNECTED on disconnect or HTTP 401, and RECONNECTING during reconnect.
     */
    public enum ConnectionStatus {
        DISCONNECTED,
        CONNECTING,
        CONNECTED,
        RECONNECTING,
        ERROR
    }
}
