/*
 * Supplies a lazily built task that, on each run, queues a call on the JavaFX application thread
 * asking the overview presenter to handle the visits left unhandled in its queue.
 */
package solutions.lunalabs.blagajna.threads.executables;

import javafx.application.Platform;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.overview.OverviewPresenter;

@Slf4j
public class HandleUnhandledVisitsInQueue {

    private static Runnable runnable;

    public static Runnable getRunnable() {
        if (runnable == null) {
            initialize();
        }
        return runnable;
    }

    public static void initialize() {
        runnable = () -> {
            log.trace("RUNNABLE Refreshing cards in queue cache");
            Platform.runLater(() -> OverviewPresenter.getInstance().handleUnhandledVisitsInQueue());
        };
    }
}
