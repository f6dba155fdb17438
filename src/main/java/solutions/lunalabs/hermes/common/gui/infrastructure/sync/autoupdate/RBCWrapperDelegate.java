package solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate;

/**
 * Receives progress from RBCWrapper and the final result from FileDownloader, on the download
 * thread.
 */
public interface RBCWrapperDelegate {

    void rbcProgressCallback(RBCWrapper rbcWrapper, double progress);

    /**
     * Called when download completed with error
     */
    default void onError(String error) {};

    /**
     * Called when download finished successfully
     */
    default void onComplete() {};
}
