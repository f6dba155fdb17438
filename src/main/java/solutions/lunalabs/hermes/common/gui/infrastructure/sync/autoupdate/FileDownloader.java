/*
 * Downloads a file over HTTP on a single shared background thread, optionally sending a request
 * object as a JSON body first. Every public constructor fills in defaults and passes them to the
 * eight-argument constructor. That constructor submits a task that calls downloadFile and turns
 * the returned DownloadProgress into a snackbar plus onError, or into opening the file plus
 * onComplete. downloadFile picks the destination, optionally renamed from the server's
 * Content-Disposition header or numbered when the target cannot be written, and streams the body
 * through RBCWrapper so the callback sees progress. In synchronous mode the caller blocks until
 * the task ends and no spinner is shown.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.autoupdate;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.ConnectionPrepare;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.StaticObjectMapper;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class FileDownloader {

    /**
     * Failure is signalled through DownloadErrorType, not this enum: downloadFile sets FINISHED on
     * success and otherwise leaves NOT_FINISHED.
     */
    private enum DownloadStatus {
        NOT_FINISHED,
        FINISHED,
        ERROR
    }

    private enum DownloadErrorType {
        FILE_LOCKED,
        UNKNOWN
    }

    /**
     * Outcome of one downloadFile call; a non-null errorType means failure, so the constructor
     * checks it before status.
     */
    private class DownloadProgress {

        @Getter
        private DownloadStatus status = DownloadStatus.NOT_FINISHED;
        @Getter
        private DownloadErrorType errorType;
        private String filePath;

        void reportCompleteDownload(String filePath) {
            this.status = DownloadStatus.FINISHED;
            this.filePath = filePath;
        }

        /**
         * Leaves status untouched, and shows its own snackbar with the detailed message in
         * addition to the labelled snackbar the constructor later shows.
         */
        void reportDownloadError(DownloadErrorType errorType, String message) {
            this.errorType = errorType;
            this.filePath = null;

            if (StringUtils.notEmpty(message)) {
                Components.showSnackbarRed("Error: " + message);
            }
        }

        String getFilePath() {
            return filePath;
        }
    }

    /**
     * One static thread serves every instance, so downloads run one after another in submission
     * order.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    public FileDownloader(String destinationPath, String URL) {
        this(destinationPath, false, URL, null);
    }

    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL) {
        this(destinationPath, takeServerFileNameIfAvailable, URL, null);
    }

    /**
     * Supplying a callback without flags means spinner shown, file opened afterwards,
     * asynchronous.
     */
    public FileDownloader(String destinationPath, String URL, RBCWrapperDelegate callback) {
        this(destinationPath, false, URL, callback, true);
    }

    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL, RBCWrapperDelegate callback) {
        this(destinationPath, takeServerFileNameIfAvailable, URL, callback, true);
    }

    /**
     * Same defaults as above, plus a request object that is serialized as the request body.
     */
    public FileDownloader(String destinationPath, String URL, RBCWrapperDelegate callback, Object requestObject) {
        this(destinationPath, false, URL, callback, true, true, false, requestObject);
    }

    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL, RBCWrapperDelegate callback, Object requestObject) {
        this(destinationPath, takeServerFileNameIfAvailable, URL, callback, true, true, false, requestObject);
    }

    /**
     * Only openFile defaults here (to true); the call stays asynchronous.
     */
    public FileDownloader(String destinationPath, String URL, RBCWrapperDelegate callback, boolean showLoader) {
        this(destinationPath, false, URL, callback, showLoader, true);
    }

    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL, RBCWrapperDelegate callback, boolean showLoader) {
        this(destinationPath, takeServerFileNameIfAvailable, URL, callback, showLoader, true);
    }

    public FileDownloader(String destinationPath, String URL, RBCWrapperDelegate callback, boolean showLoader, boolean openFile) {
        this(destinationPath, false, URL, callback, showLoader, openFile, false, null);
    }

    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL, RBCWrapperDelegate callback, boolean showLoader, boolean openFile) {
        this(destinationPath, takeServerFileNameIfAvailable, URL, callback, showLoader, openFile, false, null);
    }

    public FileDownloader(String destinationPath, String URL, RBCWrapperDelegate callback, boolean showLoader, boolean openFile, boolean synchronous) {
        this(destinationPath, false, URL, callback, showLoader, openFile, synchronous, null);
    }

    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL, RBCWrapperDelegate callback, boolean showLoader, boolean openFile, boolean synchronous) {
        this(destinationPath, takeServerFileNameIfAvailable, URL, callback, showLoader, openFile, synchronous, null);
    }

    //MAIN CALL
    public FileDownloader(String destinationPath, boolean takeServerFileNameIfAvailable, String URL, RBCWrapperDelegate callback, boolean showLoader, boolean openFile, boolean synchronous, Object requestObject) {
        // A synchronous call already blocks the caller, so the spinner is shown only for
        // asynchronous downloads.
        if (showLoader && !synchronous) {
            Animations.showSpinner();
        }

        // The body runs on the executor thread and catches its own exceptions, so callbacks and
        // snackbars are triggered from that thread.
        Future<Object> task = executor.submit(() -> {
            try {
                DownloadProgress progress = downloadFile(destinationPath, takeServerFileNameIfAvailable, requestObject, URL, callback);

                // errorType is tested first because an error never changes status away from
                // NOT_FINISHED.
                if (progress.errorType == DownloadErrorType.FILE_LOCKED) {
                    Components.showSnackbarRed(Lbl.forKey("downloadFileLocked"));
                    if (callback != null) {
                        callback.onError(Lbl.forKey("downloadFileLocked"));
                    }
                } else if (progress.errorType == DownloadErrorType.UNKNOWN) {
                    Components.showSnackbarRed(Lbl.forKey("errorDownloadingFile"));
                    if (callback != null) {
                        callback.onError(Lbl.forKey("errorDownloadingFile"));
                    }
                } else if (progress.status == DownloadStatus.FINISHED) {
                    if (openFile) {
                        FoldersUtil.openFile(progress.filePath);
                    }
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            } catch (Exception e) {
                ErrorHandler.handle(e);
            } finally {
                // In finally so the spinner is hidden even when handling the result throws.
                if (showLoader && !synchronous) {
                    Animations.hideSpinner();
                }
            }
            return null;
        });

        if (synchronous) {
            try {
                // Blocks until the task completes; because the task catches its own exceptions,
                // get mainly fails on interruption.
                task.get();
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        }
    }

    /**
     * Returns a DownloadProgress instead of throwing: any exception is caught and reported as
     * UNKNOWN.
     */
    private DownloadProgress downloadFile(String destinationPath, boolean takeServerFileNameIfAvailable, Object requestObject, String URL, RBCWrapperDelegate callback) {
        DownloadProgress progress = new DownloadProgress();
        FileOutputStream fos = null;
        ReadableByteChannel rbc = null;
        try {
            URL url = new URL(URL);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            ConnectionPrepare.setAvailableHeaders(urlConnection);
            // 3 minutes: 1000 * 60 * 3 = 180000 ms of silence allowed between reads.
            urlConnection.setReadTimeout(1000 * 60 * 3); //3 minutes
            urlConnection.setDoInput(true);
            // The body must be written before getResponseCode, which completes the request;
            // setting doOutput makes HttpURLConnection send it as POST.
            if (requestObject != null) {
                urlConnection.setDoOutput(true);
                ObjectMapper objectMapper = StaticObjectMapper.getObjectMapper();
                objectMapper.writeValue(urlConnection.getOutputStream(), requestObject);
            }

            // Only logged; for an error status such as 404, getInputStream throws, so the catch
            // reports UNKNOWN.
            int responseCode = urlConnection.getResponseCode();
            log.info("ResponseCode for file downloader: {}", responseCode);

            ReadableByteChannel incommingChannel = Channels.newChannel(urlConnection.getInputStream());
            // -1 when the server sends no length, which makes RBCWrapper report -1 as progress.
            int contentLength = urlConnection.getContentLength();

            String filename = urlConnection.getHeaderField("Content-Disposition");

            if (filename != null && takeServerFileNameIfAvailable) {

                // Only this exact prefix is stripped; with UTF-8 as the encoding header,
                // "attachment;filename=a%20b.pdf" becomes "a b.pdf".
                filename = filename.replace("attachment;filename=", "");
                String fileEncoding = urlConnection.getHeaderField("X-File-Name-Encoding");
                if (fileEncoding != null) {
                    filename = URLDecoder.decode(filename, fileEncoding);
                }
                File destFile = new File(destinationPath);
                File parentDir = destFile.getParentFile();
                // getName keeps only the last path segment, so a name such as "../x.pdf" reduces
                // to "x.pdf".
                String serverFileName = new File(filename).getName();

                //Update the destination path with the filename from the header
                if (isDirectChild(parentDir, serverFileName)) {
                    destinationPath = parentDir.getAbsolutePath() + File.separator + serverFileName;
                }
            }

            File finalFile = new File(destinationPath);
            // isWritable deletes an existing file when it can, so an existing download at this
            // path is replaced rather than renamed.
            if (!this.isWritable(finalFile)) {
                //Add (0) (1) etc to the filename
                destinationPath = finalFile.getAbsolutePath();
                try {
                    int failSafe = 0;
                    String newHLDownloadsFilePath = destinationPath;
                    // The first pass rechecks the unnumbered path; afterwards candidates run
                    // "report(0).pdf" up to "report(98).pdf", because the loop exits right after
                    // building "(99)". If none is writable, finalFile stays the original path.
                    do {
                        File tempFile = new File(newHLDownloadsFilePath);
                        if (this.isWritable(tempFile)) {
                            finalFile = tempFile;
                            break;
                        }
                        newHLDownloadsFilePath = attachNumber(destinationPath, failSafe);
                    } while (++failSafe < 100);
                } catch (Exception e) {
                    log.debug(e.getLocalizedMessage(), e);
                }
            }

            // Checked again so the branches below can tell a locked existing file from an
            // unwritable missing one.
            if (this.isWritable(finalFile)) {
                log.info("ContentLength returned: {}", contentLength);

                rbc = new RBCWrapper(incommingChannel, contentLength, callback);

                log.info("Writing file to: {}", finalFile.getAbsolutePath());
                fos = new FileOutputStream(finalFile.getAbsolutePath());
                // Copies from position 0 until the source stops yielding bytes; each read passes
                // through RBCWrapper, which drives the progress callback.
                fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);

                progress.reportCompleteDownload(finalFile.getAbsolutePath());
            } else if (finalFile.exists()) {
                progress.reportDownloadError(DownloadErrorType.FILE_LOCKED, "File " + finalFile.getAbsolutePath() + " is locked by another process.");
            } else {
                progress.reportDownloadError(DownloadErrorType.UNKNOWN, "File " + finalFile.getAbsolutePath() + " cannot be written to.");
            }
            return progress;
        } catch (Exception e) {
            progress.reportDownloadError(DownloadErrorType.UNKNOWN, "Unknown error while downloading file: " + e.getLocalizedMessage());
            log.error(e.getLocalizedMessage(), e);
            ErrorHandler.handle(e);
            return progress;
        } finally {
            // Closing the wrapper closes the connection's input channel; close failures are
            // ignored so that the stream below still gets closed.
            if (rbc != null) {
                try {
                    rbc.close();
                } catch (IOException e) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Resolves name against folder canonically: "a.pdf" in /dl gives parent /dl and true, while
     * ".." resolves above /dl and gives false.
     */
    private static boolean isDirectChild(File folder, String name) throws IOException {
        if (name == null || name.isEmpty()) {
            return false;
        }
        File candidate = new File(folder, name).getCanonicalFile();
        return folder.getCanonicalFile().equals(candidate.getParentFile());
    }

    /**
     * Side effect: an existing file is deleted if possible. A missing file counts as writable when
     * its parent directory is; a path without a parent throws inside and yields false.
     */
    private boolean isWritable(File finalFile) {
        try {
            if (!finalFile.exists()) {
                return finalFile.getParentFile().canWrite();
            } else {
                if (finalFile.delete()) {
                    return true;
                } else if (finalFile.canWrite()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            log.debug(e.getLocalizedMessage(), e);
            return false;
        }
    }

    /**
     * "/dl/report.pdf" with 2 gives "/dl/report(2).pdf"; for "/dl.v2/readme" the text after the
     * last dot contains a separator, so the number is appended: "/dl.v2/readme(2)".
     */
    private String attachNumber(String destinationPath, int i) {
        String numberAttached;
        if (destinationPath.contains(".") && !destinationPath.substring(destinationPath.lastIndexOf(".")).contains(File.separator)) {
            //Insert the number before the file extension
            String starting = destinationPath.substring(0, destinationPath.lastIndexOf("."));
            String ending = destinationPath.substring(destinationPath.lastIndexOf("."));
            numberAttached = starting + "(" + i + ")" + ending;
        } else {
            //No file extension, append the number at the end
            numberAttached = destinationPath + "(" + i + ")";
        }
        return numberAttached;
    }

}
