/*
 * Supplies a lazily built task that signs the user out after a period of inactivity, measured from
 * the shared lastActiveClick time in ScheduledExecutions. The timeout is taken in minutes from the
 * personal settings and defaults to 60. Once it has lapsed, the login view is loaded and this
 * check stops itself.
 */
package solutions.lunalabs.blagajna.threads.executables;

import javafx.application.Platform;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.maincontainer.MainContainerPresenter;
import solutions.lunalabs.blagajna.threads.ScheduledExecutions;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;

@Slf4j
public class UserSessionActivityCheck {

    private static Runnable runnable;

    public static Runnable getRunnable() {
        if (runnable == null) {
            initialize();
        }
        return runnable;
    }

    public static void initialize() {
        runnable = () -> {
            log.trace("RUNNABLE Checking if session is still active or user should be logged out.");

            long minutes = 60;
            if (UserSessionV2.getInstance().getPersonalSettings() != null
                    && UserSessionV2.getInstance().getPersonalSettings().getSessionTimeout() != null)
                minutes = UserSessionV2.getInstance().getPersonalSettings().getSessionTimeout().intValue();

            // Example: with a 15 minute timeout, the user is signed out on the first run later
            // than lastActiveClick plus 900000 ms.
            if (ScheduledExecutions.lastActiveClick + (60_000 * minutes) < System.currentTimeMillis()) {
                log.info("Time is up, signing out user now!");

                Platform.runLater(() -> MainContainerPresenter.getInstance().loadLogin());
                ScheduledExecutions.stopUserSessionActivityCheck();
            }
        };
    }
}
