/*
 * Supplies a lazily built task that, each time it runs, asks the card reader handler to refresh
 * its connections when the handler is initialized but reports no connection.
 */
package solutions.lunalabs.blagajna.threads.executables;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;

@Slf4j
public class CardReaderHandlerExec {

    private static Runnable runnable;

    /**
     * Builds the task on first request and returns the same instance afterwards.
     */
    public static Runnable getRunnable() {
        if (runnable == null) {
            initialize();
        }
        return runnable;
    }

    public static void initialize() {
        runnable = () -> {
            log.trace("RUNNABLE Checking card reader");
            if (CardReaderHandler.isInitialized() && !CardReaderHandler.getInstance().isConnected()) {
                CardReaderHandler.getInstance().refreshConnections(false);
            }
        };
    }
}
