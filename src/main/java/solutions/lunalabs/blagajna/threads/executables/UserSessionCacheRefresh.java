/*
 * Supplies a lazily built task that starts a refresh of the current user on each run. The loader
 * is turned off so that this periodic background refresh shows no loading popup.
 */
package solutions.lunalabs.blagajna.threads.executables;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;

@Slf4j
public class UserSessionCacheRefresh {

    private static Runnable runnable;

    public static Runnable getRunnable() {
        if (runnable == null) {
            initialize();
        }
        return runnable;
    }

    public static void initialize() {
        runnable = () -> {
            log.trace("RUNNABLE Refreshing user session cache");
            final RefreshCurrentUser refreshCurrentUser = new RefreshCurrentUser();
            refreshCurrentUser.setShowLoader(false);
            refreshCurrentUser.asyncWithHandler();
        };
    }
}
