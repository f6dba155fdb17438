/*
 * Starts and stops the application's recurring background tasks on one shared scheduler that is
 * held in static state. Each task has its own future field: a start method schedules the task only
 * while that field is null, and the matching stop method cancels the task and clears the field so
 * it can be started again. stopUserActivity stops every task except the card reader handler, while
 * stop stops all six tasks and then shuts the scheduler down for good.
 */
package solutions.lunalabs.blagajna.threads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.threads.executables.CardReaderHandlerExec;
import solutions.lunalabs.blagajna.threads.executables.CheckSmartConsoleNotifications;
import solutions.lunalabs.blagajna.threads.executables.HandleUnhandledVisitsInQueue;
import solutions.lunalabs.blagajna.threads.executables.NotificationConnectionHealthCheck;
import solutions.lunalabs.blagajna.threads.executables.UserSessionActivityCheck;
import solutions.lunalabs.blagajna.threads.executables.UserSessionCacheRefresh;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;

@Slf4j
public class ScheduledExecutions {

    /**
     * Set to the epoch milliseconds at class load; public, static and mutable, so other code can
     * read or overwrite it.
     */
    public static long lastActiveClick = System.currentTimeMillis();
    /**
     * Three threads serve up to six periodic tasks, so a run can start late when all threads are
     * busy; stop() sets this field to null.
     */
    private static ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(3);

    /**
     * A null future means that task is not scheduled; the start and stop methods rely on this for
     * repeat calls.
     */
    private static ScheduledFuture<?> userSessionCheckFuture;

    private static ScheduledFuture<?> userSessionCacheRefreshFuture;

    private static ScheduledFuture<?> handleCardsInQueueCheckerFuture;

    private static ScheduledFuture<?> cardReaderHandlerFuture;

    private static ScheduledFuture<?> smartConsoleNotificationsCheckerFuture;

    private static ScheduledFuture<?> notificationHealthCheckFuture;

    public static void startCardReaderHandler() {
        // The null check makes a repeated start do nothing instead of scheduling a second copy.
        if (cardReaderHandlerFuture == null) {
            log.debug("RUNNABLE START Starting card reader handler");
            // First run after 1 second, then every 5 seconds; with fixed rate a run that takes
            // longer delays the next one rather than overlapping it, and an exception thrown by
            // the runnable ends all later runs.
            cardReaderHandlerFuture = scheduledExecutorService.scheduleAtFixedRate(CardReaderHandlerExec.getRunnable(), 1, 5, TimeUnit.SECONDS);
        }
    }

    public static void stopCardReaderHandler() {
        if (cardReaderHandlerFuture != null) {
            log.debug("RUNNABLE STOP Stopping card reader handler");
            stopFuture(cardReaderHandlerFuture);
            // Cleared after cancelling so a later start can schedule the task again.
            cardReaderHandlerFuture = null;
        }
    }

    public static void startCardsInQueueChecker() {
        if (handleCardsInQueueCheckerFuture == null) {
            log.debug("RUNNABLE START Starting cards in queue checker");
            Integer minutes;
            SettingsCustomerDto settings = DeviceSession.getInstance().getSettingsCustomer();
            // Falls back to 60 minutes when there are no customer settings or the interval is
            // unset; a stored interval of 0 or less makes scheduleAtFixedRate throw
            // IllegalArgumentException.
            if (settings != null && settings.getCheckForCardsInQueueInterval() != null) {
                minutes = settings.getCheckForCardsInQueueInterval();
            } else {
                minutes = 60;
            }
            // The initial delay equals the period, so with an interval of 15 the task first runs
            // 15 minutes after start, then at 30 and 45 minutes.
            handleCardsInQueueCheckerFuture = scheduledExecutorService.scheduleAtFixedRate(HandleUnhandledVisitsInQueue.getRunnable(), minutes, minutes, TimeUnit.MINUTES);
        }
    }

    public static void stopCardsInQUeueChecker() {
        if (handleCardsInQueueCheckerFuture != null) {
            log.debug("RUNNABLE STOP Stopping cards in queue checker");
            stopFuture(handleCardsInQueueCheckerFuture);
            handleCardsInQueueCheckerFuture = null;
        }
    }

    public static void startUserSessionCacheRefresh() {
        if (userSessionCacheRefreshFuture == null) {
            log.debug("RUNNABLE START Starting user session check");
            // Zero initial delay runs the refresh straight away on a pool thread, then every 10
            // minutes.
            userSessionCacheRefreshFuture = scheduledExecutorService.scheduleAtFixedRate(UserSessionCacheRefresh.getRunnable(), 0, 10, TimeUnit.MINUTES);
        }
    }

    public static void stopUserSessionCacheRefresh() {
        if (userSessionCacheRefreshFuture != null) {
            log.debug("RUNNABLE STOP Stopping user session cache refresh");
            stopFuture(userSessionCacheRefreshFuture);
            userSessionCacheRefreshFuture = null;
        }
    }

    public static void startUserSessionActivityCheck() {
        if (userSessionCheckFuture == null) {
            log.debug("RUNNABLE START Starting user session activity check");
            // Runs at once and then every 10 seconds.
            userSessionCheckFuture = scheduledExecutorService.scheduleAtFixedRate(UserSessionActivityCheck.getRunnable(), 0, 10, TimeUnit.SECONDS);
        }
    }

    public static void stopUserSessionActivityCheck() {
        if (userSessionCheckFuture != null) {
            log.debug("RUNNABLE STOP Stopping user session check");
            stopFuture(userSessionCheckFuture);
            userSessionCheckFuture = null;
        }
    }

    public static void startSmartConsoleNotificationsChecker() {
        if (smartConsoleNotificationsCheckerFuture == null) {
            log.debug("RUNNABLE START Starting smart console notifications checker");
            // Runs at once and then every 30 minutes.
            smartConsoleNotificationsCheckerFuture = scheduledExecutorService.scheduleAtFixedRate(CheckSmartConsoleNotifications.getRunnable(), 0, 30, TimeUnit.MINUTES);
        }
    }

    public static void stopSmartConsoleNotificationsChecker() {
        if (smartConsoleNotificationsCheckerFuture != null) {
            log.debug("RUNNABLE STOP Stopping smart console notifications checker");
            stopFuture(smartConsoleNotificationsCheckerFuture);
            smartConsoleNotificationsCheckerFuture = null;
        }
    }

    public static void startNotificationHealthCheck() {
        if (notificationHealthCheckFuture == null) {
            log.debug("RUNNABLE START Starting notification connection health check");
            // Initial delay of 30 seconds, then check every 60 seconds
            notificationHealthCheckFuture = scheduledExecutorService.scheduleAtFixedRate(
                NotificationConnectionHealthCheck.getRunnable(), 30, 60, TimeUnit.SECONDS);
        }
    }

    public static void stopNotificationHealthCheck() {
        if (notificationHealthCheckFuture != null) {
            log.debug("RUNNABLE STOP Stopping notification connection health check");
            stopFuture(notificationHealthCheckFuture);
            notificationHealthCheckFuture = null;
        }
    }

    /**
     * Leaves the card reader handler running, unlike stop(); each called method does nothing if
     * its task is not running.
     */
    public static void stopUserActivity() {
        stopCardsInQUeueChecker();
        stopUserSessionActivityCheck();
        stopUserSessionCacheRefresh();
        stopSmartConsoleNotificationsChecker();
        stopNotificationHealthCheck();
    }

    /**
     * cancel(true) also interrupts a run that is in progress; any exception is logged as a warning
     * so the caller can go on to clear its field.
     */
    private static void stopFuture(ScheduledFuture<?> future) {
        try {
            future.cancel(true);
        } catch (Exception e) {
            log.warn(e.getLocalizedMessage(), e);
        }
    }

    public static void stop() {
        try {
            // A second call to stop() lands here and only logs a warning.
            if (scheduledExecutorService == null) {
                log.warn("This log should not happen since stop may be called only on exit of the app!");
                return;
            }
            stopUserSessionCacheRefresh();
            stopUserSessionActivityCheck();
            stopCardsInQUeueChecker();
            stopCardReaderHandler();
            stopSmartConsoleNotificationsChecker();
            stopNotificationHealthCheck();
            // shutdownNow interrupts running tasks and drops queued ones; after the field is
            // nulled, the start methods can no longer schedule tasks, because each one calls the
            // scheduler through this field.
            scheduledExecutorService.shutdownNow();
            scheduledExecutorService = null;
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }
}
