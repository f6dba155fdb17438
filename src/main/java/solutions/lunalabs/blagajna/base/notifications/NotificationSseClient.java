/*
 * Reads a server-sent event stream over HTTP and turns each notification event into a
 * NotificationEvent for one listener. connect builds the stream address and starts a daemon
 * thread. That thread opens the connection, checks the status code, runs the matching callback,
 * then reads lines until the stream ends or running is cleared. The callbacks are read from that
 * thread when each outcome occurs. disconnect clears the flags under the same lock the thread
 * uses, then closes the reader and connection on a separate daemon thread.
 */
package solutions.lunalabs.blagajna.base.notifications;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.model.notifications.push.NotificationEvent;

@Slf4j
public class NotificationSseClient {

    /**
     * Assigned on the event thread and read by the cleanup thread, which skips it while it is
     * still null.
     */
    private HttpURLConnection connection;
    private BufferedReader reader;
    private Thread eventThread;
    /**
     * True only from a successful open until the read loop ends; clearing it ends the loop after
     * the current line.
     */
    private volatile boolean running = false;
    /**
     * Lets a disconnect issued before the stream opens stop the event thread at its synchronized
     * check.
     */
    private volatile boolean disconnectRequested = false;
    private NotificationListener listener;

    // Connection callbacks
    private Runnable onConnectionEstablished;
    private Runnable onConnectionFailed;
    private Runnable onTokenExpired;

    
    /**
     * Only one trailing slash is removed, and the values, the token included, are inserted into
     * the query string as given. The method returns right after starting the thread, and the
     * outcome is reported only through the callbacks.
     */
    public void connect(NotificationListener listener, String serviceUrl, String tenant, String deviceId, UUID userId, String token) {
        this.listener = listener;
        disconnectRequested = false;

        // Build SSE endpoint URL
        if (serviceUrl.endsWith("/")) {
            serviceUrl = serviceUrl.substring(0, serviceUrl.length() - 1);
        }
        String url = String.format("%s/api/notifications/stream?tenant=%s&deviceId=%s&userId=%s&token=%s", serviceUrl, tenant, deviceId, userId, token);

        log.info("Connecting to notification service: {}", serviceUrl);

        // Start connection in background thread
        eventThread = new Thread(() -> {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("GET");
                connection.setRequestProperty("Accept", "text/event-stream");
                connection.setRequestProperty("Cache-Control", "no-cache");
                connection.setDoInput(true);

                // SSE should have infinite timeout for long-lived connection
                connection.setReadTimeout(0);

                // Check if connection was successful
                int responseCode = connection.getResponseCode();
                // A 401 reports only token expiry and not a general failure, which is what stops
                // the manager's automatic retries.
                if (responseCode == 401) {
                    // 401 Unauthorized - token expired
                    log.warn("SSE connection failed: Token expired (HTTP 401)");
                    if (onTokenExpired != null) {
                        onTokenExpired.run();
                    }
                    return;
                }
                if (responseCode != 200) {
                    log.error("SSE connection failed with HTTP {}", responseCode);
                    if (onConnectionFailed != null) {
                        onConnectionFailed.run();
                    }
                    return;
                }

                reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)
                );

                // Pairs with the lock in disconnect. If disconnect already ran, the thread drops
                // the connection without becoming running; if it runs afterwards, running is
                // cleared and the loop stops.
                synchronized (this) {
                    if (disconnectRequested) {
                        connection.disconnect();
                        return;
                    }
                    running = true;
                }
                log.info("SSE connection established");

                // Notify connection established
                if (onConnectionEstablished != null) {
                    // Invoked on this thread before any line is read.
                    onConnectionEstablished.run();
                }

                // Process events
                processEventStream();

            } catch (Exception e) {
                log.error("SSE connection failed", e);
                if (onConnectionFailed != null) {
                    onConnectionFailed.run();
                }
            }
        });
        eventThread.setName("SSE-Event-Thread");
        eventThread.setDaemon(true);
        eventThread.start();
    }

    /**
     * Process the SSE event stream
     */
    private void processEventStream() {
        // Follows the SSE line format: event: sets the type, each data: line is appended with
        // newline separators, and a blank line dispatches. Example: event: notification, then a
        // JSON data line, then a blank line gives handleEvent("notification", that JSON). A blank
        // line with no pending type is skipped but keeps any data, which then leads the next
        // event's data. Other lines, such as id:, are ignored.
        String eventType = null;
        StringBuilder dataBuilder = new StringBuilder();

        try {
            String line;
            // readLine blocks, so a cleared running flag takes effect only after the next line
            // arrives or the stream is closed.
            while (running && (line = reader.readLine()) != null) {
                if (line.startsWith("event:")) {
                    eventType = line.substring(6).trim();
                } else if (line.startsWith("data:")) {
                    String data = line.substring(5).trim();
                    if (dataBuilder.length() > 0) {
                        dataBuilder.append("\n");
                    }
                    dataBuilder.append(data);
                } else if (line.isEmpty() && eventType != null) {
                    // Empty line = end of event
                    handleEvent(eventType, dataBuilder.toString());
                    eventType = null;
                    dataBuilder.setLength(0);
                }
            }
        } catch (IOException e) {
            // An I/O error after disconnect cleared running is the expected result of closing the
            // stream, so it is only logged at debug level.
            if (running) {
                log.error("SSE stream error", e);
            } else {
                log.debug("SSE stream closed normally");
            }
        } finally {
            // Mark as not running
            running = false;
        }
    }

    
    /**
     * Parse errors and listener exceptions are caught here, so one bad event does not end the read
     * loop; unknown types are only logged.
     */
    private void handleEvent(String eventType, String data) {
        log.debug("SSE event received: type={}, data={}", eventType, data);

        switch (eventType) {
            case "connected":
                log.info("SSE connected: {}", data);
                break;

            case "heartbeat":
                log.trace("SSE heartbeat received");
                break;

            case "notification":
                try {
                    NotificationEvent notification = StaticObjectMapper.getObjectMapper()
                            .readValue(data, NotificationEvent.class);

                    log.info("Notification received: type={}, title={}", notification.getType(), notification.getTitle());

                    // Notify listener
                    if (listener != null) {
                        listener.onNotificationReceived(notification);
                    }
                } catch (Exception e) {
                    log.error("Failed to parse notification JSON: {}", data, e);
                }
                break;

            default:
                log.warn("Unknown SSE event type: {}", eventType);
        }
    }

    
    /**
     * Returns without waiting. The flags are set under the lock, then a cleanup thread interrupts
     * the event thread, closes the reader and disconnects the connection. A read that fails as a
     * result ends the loop through IOException, logged at debug level.
     */
    public void disconnect() {
        log.info("Disconnecting from notification service (async)");
        synchronized (this) {
            disconnectRequested = true;
            running = false;
        }

        // Close connections in background thread to avoid blocking JavaFX thread
        Thread cleanupThread = new Thread(() -> {
            try {
                log.debug("Starting async cleanup of SSE connection");

                // Interrupt the event thread first
                if (eventThread != null) {
                    eventThread.interrupt();
                }

                // Close reader (this may block, so do it in background)
                if (reader != null) {
                    try {
                        reader.close();
                        log.debug("Reader closed");
                    } catch (Exception e) {
                        log.error("Reader close error (expected): {}", e.getLocalizedMessage(), e);
                    }
                }

                // Disconnect HTTP connection
                if (connection != null) {
                    try {
                        connection.disconnect();
                        log.debug("Connection disconnected");
                    } catch (Exception e) {
                        log.error("Connection disconnect error (expected): {}", e.getLocalizedMessage(), e);
                    }
                }

                log.info("SSE connection cleanup completed");
            } catch (Exception e) {
                log.error("Error during async disconnect cleanup", e);
            }
        });
        cleanupThread.setDaemon(true);
        cleanupThread.setName("SSE-Cleanup-Thread");
        cleanupThread.start();

        log.debug("Disconnect initiated, cleanup running in background");
    }

    /**
     * Check if connection is currently active
     */
    public boolean isConnected() {
        // False while connecting and after the read loop ends, even though connection stays
        // assigned.
        return running && connection != null;
    }

    /**
     * Set callback for when connection is established
     */
    public void setOnConnectionEstablished(Runnable callback) {
        this.onConnectionEstablished = callback;
    }

    /**
     * Set callback for when connection fails
     */
    public void setOnConnectionFailed(Runnable callback) {
        this.onConnectionFailed = callback;
    }

    
    /**
     * Used only for HTTP 401 responses; other failures go to onConnectionFailed.
     */
    public void setOnTokenExpired(Runnable callback) {
        this.onTokenExpired = callback;
    }
}
