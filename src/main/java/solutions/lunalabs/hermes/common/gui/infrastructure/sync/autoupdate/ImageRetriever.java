/*
 * Fetches a stored file by its id and decodes it as a JavaFX Image, using the same request headers
 * as other sync calls. The URL is fixed in the constructor; get() performs the request each time
 * it is called and returns null after reporting any failure to ErrorHandler.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate;

import java.net.HttpURLConnection;
import java.net.URL;

import javafx.scene.image.Image;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.ConnectionPrepare;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;

@Slf4j
public class ImageRetriever {

    private String remoteURL;

    public ImageRetriever(String storedFileGuid) {
        // Plain concatenation with no separator added, so the base URL must end with one for
        // "storage/download/<id>" to form a valid path.
        this.remoteURL = AbstractSyncer.getBaseUrl() + "storage" + "/download/" + storedFileGuid;
    }

    public Image get() {
        try {
            URL url = new URL(this.remoteURL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            ConnectionPrepare.setAvailableHeaders(urlConnection);
            urlConnection.setDoInput(true);

            // Status and length are only logged; an error status makes getInputStream throw, which
            // leads to the null return.
            int responseCode = urlConnection.getResponseCode();
            log.info("ResponseCode for file downloader: {}", responseCode);

            int contentLength = urlConnection.getContentLength();
            log.info("ContentLength returned: {}", contentLength);

            // The Image constructor reads from the stream, so the whole download happens inside
            // this call on the caller's thread.
            return new Image(urlConnection.getInputStream());
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
            ErrorHandler.handle(e);
            return null;
        }
    }

}
