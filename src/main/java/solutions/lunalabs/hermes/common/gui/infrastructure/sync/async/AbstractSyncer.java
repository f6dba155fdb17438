/*
 * Base for asynchronous JSON calls to the server, run as a JavaFX Service. Each restart runs sync
 * on a background thread: it opens a connection to the base URL plus the subclass's extension,
 * sets the common headers, writes the request object as plain JSON or multipart except for GET and
 * DELETE, and maps the response to RES. Subclasses supply the extension and the request object and
 * may change the method, tenant, base URL and response type. A spinner is shown on start and
 * hidden on success, failure or cancel, and a bearer token returned by the server is stored in the
 * user session.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.scene.layout.StackPane;

import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.io.FileUtils;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.ConnectionPrepare;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.enums.HttpMethod;
import solutions.lunalabs.hermes.utils.StringUtils;

import sun.reflect.generics.reflectiveObjects.ParameterizedTypeImpl;

@Slf4j
public abstract class AbstractSyncer<REQ, RES> extends Service<RES> {

    /**
     * When true, start shows a spinner on loaderParent, and success, failure or cancel hide it.
     */
    @Setter
    private boolean showLoader = true;

    /**
     * Pane handed to the spinner helpers; null is passed through unchanged.
     */
    @Setter
    private StackPane loaderParent = null;

    public AbstractSyncer() {
        // Default failure reaction: a red snackbar on the FX thread. The exception message is
        // looked up as a label key, which is why sync throws with keys such as sessionExpired. A
        // later setOnFailed call replaces this handler.
        setOnFailed(workerStateEvent -> Platform.runLater(() -> Components.showSnackbarRed(Lbl.forKey("infoError") + Lbl.forKey(getException().getLocalizedMessage()))));
    }

    /**
     * Exceptions thrown while starting go to ErrorHandler instead of the caller; failures during
     * the call itself go through the failed handler.
     */
    public void asyncWithHandler() {
        try {
            async();
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * Replaces the success handler. If the callback throws, the spinner is hidden, the error is
     * shown in a red snackbar and passed to ErrorHandler, and it is rethrown wrapped in
     * IllegalStateException.
     */
    public void onSuccess(EventHandler<WorkerStateEvent> workerStateEventEventHandler) {
        setOnSucceeded(workerStateEvent -> {
            try {
                workerStateEventEventHandler.handle(workerStateEvent);
            } catch (Exception e) {
                if (showLoader) {
                    Animations.hideSpinner(loaderParent);
                }
                Components.showSnackbarRed(Lbl.forKey("infoError") + Lbl.forKey(e.getLocalizedMessage()));
                ErrorHandler.handle(new IllegalStateException("EventHandler callback error", e));
                throw new IllegalStateException(e);
            }
        });
    }

    public void asyncWithHandler(EventHandler<WorkerStateEvent> workerStateEvent) {
        try {
            // The handler is registered before restarting, so even a fast success reaches it.
            onSuccess(workerStateEvent);
            async();
        } catch (Exception e) {
            ErrorHandler.handle(e);
        }
    }

    /**
     * restart cancels any running call, resets the Service and calls the overridden start, so the
     * same syncer can be reused and the spinner appears. Like any Service call, it must run on the
     * JavaFX application thread.
     */
    public void async() throws Exception {
        restart();
    }

    protected Task<RES> createTask() {
        // The task runs sync on the Service's executor, and its return value becomes the value
        // seen by the success handler.
        return new Task<>() {
            @Override
            protected RES call() {
                return sync();
            }
        };
    }

    /**
     * Performs one blocking round trip. Any exception, including one built from a server error, is
     * passed to ErrorHandler without UI and rethrown as IllegalStateException with the same
     * message, which fails the task. afterResponseReceived runs only after a completed round trip.
     */
    private RES sync() {
        RES responseObject = null;
        OutputStream os = null;
        try {
            // Start time for the client-side duration checks below.
            long ms = System.currentTimeMillis();
            ObjectMapper objectMapper = StaticObjectMapper.getObjectMapper();
            HttpURLConnection postConnection = (HttpURLConnection) getUrl().openConnection();
            postConnection.setReadTimeout(240_000); // 240 seconds timeout.
            postConnection.setRequestMethod(getRequestType().name());
            // Headers must be set before the output stream is opened, because request properties
            // can't change once connected. The returned map is used only for debug logging.
            Map<String, String> requestHeaders = ConnectionPrepare.setAvailableHeaders(postConnection, getTenant());

            postConnection.setDoInput(true);
            // GET and DELETE never send a body, so any request object they return is ignored.
            if (shouldAddBodyToRequest()) {
                postConnection.setDoOutput(true);
                // In debug mode the request is serialised a second time just for logging. With
                // storeTransport it is also written to a temp JSON file whose prefix is the time
                // in millis, the URL extension and "_request", with slashes turned into
                // underscores; for example, extension orders/list gives
                // <millis>_orders_list_request.
                if (DefaultProperties.getInstance().isDebug()) {
                    String value = objectMapper.writeValueAsString(getRequestObject());
                    // the bearer token must not end up in the log
                    Map<String, String> loggedHeaders = new HashMap<>(requestHeaders);
                    loggedHeaders.computeIfPresent("Authorization", (key, header) -> "Bearer ***");
                    log.info("Request Headers: {}", loggedHeaders);
                    log.info("Request Body: {}", value);
                    if (DefaultProperties.getInstance().isStoreTransport()) {
                        String prefix = System.currentTimeMillis() + "_" + getUrlExtension() + "_request";
                        FileUtils.write(File.createTempFile(prefix.replace("/", "_"), ".json"), value, StandardCharsets.UTF_8);
                    }
                }
                // Multipart layout: a boundary made from the current time in hex, a JSON part
                // named body, one part per queued file, then the closing boundary with a trailing
                // "--".
                if (isMultipartUpload()) {
                    String boundary = Long.toHexString(System.currentTimeMillis());
                    String CRLF = "\r\n";
                    // Replaces the application/json Content-Type set by ConnectionPrepare.
                    postConnection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream output = postConnection.getOutputStream();
                    // The writer and the raw stream share one output. Each text piece is flushed
                    // before file bytes are written, so the order on the wire matches the order of
                    // the calls.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
                    writer.append("--").append(boundary).append(CRLF).flush();
                    String json = objectMapper.writeValueAsString(getRequestObject());
                    writeJsonToRequest(boundary, CRLF, writer, json);
                    writeFilesToRequest(boundary, CRLF, output, writer);
                    writer.append("--").append(boundary).append("--").append(CRLF).flush();
                } else {
                    // Non-multipart bodies are streamed straight to the connection as JSON.
                    objectMapper.writeValue(postConnection.getOutputStream(), getRequestObject());
                }
            }

            // getResponseCode sends the request if it hasn't been sent yet and blocks until the
            // status arrives.
            int responseCode = postConnection.getResponseCode();
            log.debug("Response code: {}", responseCode);

            // The duration covers connecting, uploading and waiting. Over 5000 ms logs a warning,
            // and over 1000 ms logs an info line.
            long clientSideDuration = System.currentTimeMillis() - ms;
            if (clientSideDuration > 5 * 1000L) {
                log.warn("WARNING! Response time for {} was {}ms.", getUrl(), clientSideDuration);
            } else if (clientSideDuration > 1000L) {
                log.info("Response time for {} was {}ms.", getUrl(), clientSideDuration);
            }

            if (DefaultProperties.getInstance().isDebug()) {
                // The connection's header map can't be modified, so it is copied before
                // Authorization is masked.
                Map<String, List<String>> loggedResponseHeaders = new HashMap<>(postConnection.getHeaderFields());
                loggedResponseHeaders.computeIfPresent("Authorization", (key, values) -> List.of("Bearer ***"));
                log.info("Response Headers: {}", loggedResponseHeaders);
            }
            // X-Duration is parsed as the server-side time in ms. A report is sent only when the
            // client took over 3000 ms and more than 1000 ms longer than the server. For example,
            // client 4500 and server 3000 differ by 1500, so a report is sent; client 4500 and
            // server 3800 do not.
            String serverDurationStr = postConnection.getHeaderField("X-Duration");
            if (serverDurationStr != null) {
                long serverSideDuration = Long.parseLong(serverDurationStr);
                if (clientSideDuration > 3 * 1000L && clientSideDuration - serverSideDuration > 1000L) {
                    reportLongResponse(getUrl(), clientSideDuration, serverSideDuration);
                }
            }
            // On 403, syncers in the plugin package fail with infoNoPermission. Any other syncer
            // first triggers the logout listener, then fails with the X-Fail-Reason header text if
            // present, or with sessionExpired otherwise.
            if (responseCode == 403) {
                if (getClass().getName().startsWith("solutions.lunalabs.hermes.plugin")) {
                    throw new IllegalStateException("infoNoPermission");
                }
                if (logoutListener != null) {
                    logoutListener.logoutUser();
                }
                log.info("Attempted url call: {}", getBaseUrl() + getUrlExtension());
                if (StringUtils.notEmpty(postConnection.getHeaderField("X-Fail-Reason"))) {
                    throw new IllegalArgumentException(postConnection.getHeaderField("X-Fail-Reason"));
                }
                throw new IllegalStateException("sessionExpired");
            } else if (responseCode > 299) {
                String s = convertStreamToString(postConnection.getErrorStream());
                log.trace("Error response content: {}", s);
                if (s != null) {
                    throw objectMapper.readValue(s, Exception.class);
                } else {
                    throw new IllegalStateException("status code error without response: " + responseCode);
                }
            } else {
                // A successful response may carry a new bearer token. It replaces the session
                // token unless it is empty once the "Bearer " prefix is removed.
                String bearer = postConnection.getHeaderField("Authorization");
                if (bearer != null) {
                    bearer = bearer.replace("Bearer ", "");
                    if (!bearer.isEmpty()) {
                        UserSessionV2.getInstance().setAuthentication(bearer);
                    }
                }
                // JWT login calls don't read the body, so RES stays null for them.
                if (!isJwtLogin()) {
                    // Debug mode reads the body as text first so it can be logged and optionally
                    // stored before parsing. In both branches, a body that StringUtils.empty
                    // reports as empty yields a null RES.
                    if (DefaultProperties.getInstance().isDebug()) {
                        String value = convertStreamToString(postConnection.getInputStream());
                        TransportChecker.logResponse(value, getBaseUrl(), getUrlExtension());
                        if (DefaultProperties.getInstance().isStoreTransport()) {
                            String prefix = System.currentTimeMillis() + "_" + getUrlExtension() + "_response";
                            FileUtils.write(File.createTempFile(prefix.replace("/", "_"), ".json"), value, StandardCharsets.UTF_8);
                        }
                        if (!StringUtils.empty(value)) {
                            responseObject = objectMapper.readValue(value, getResponseType());
                        } else {
                            responseObject = null;
                        }
                    } else {
                        String value = convertStreamToString(postConnection.getInputStream());
                        responseObject = StringUtils.empty(value) ? null : objectMapper.readValue(value, getResponseType());
                    }
                } else {
                    log.trace("We do not read response when only authenticating user. In case of error we get 403 anyway.");
                }
            }
        } catch (Exception e) {
            ErrorHandler.handle(e, false, false);
            throw new IllegalStateException(e.getLocalizedMessage(), e);
        } finally {
            try {
                os.flush();
                os.close();
            } catch (Exception ignore) {
            }
        }
        // Runs on the background thread before the Service reports success.
        afterResponseReceived(responseObject);
        return responseObject;
    }

    /**
     * Reports a slow response only while an authentication token is set, and never for URLs
     * containing slow_connection or sync_device_simple. It loads an overview presenter class by
     * name, then on the FX thread invokes its static slowConnection method and sends a
     * SlowConnection syncer. If any step fails, the error is only logged.
     */
    private void reportLongResponse(URL url, long clientSideDuration, long serverSideDuration) {
        try {
            String stringUrl = url.toString();
            if (UserSessionV2.getInstance().getAuthentication() != null && !stringUrl.contains("slow_connection") && !stringUrl.contains("sync_device_simple")) {
                Class<?> overviewPresenter = Class.forName("solutions.lunalabs.blagajna.overview.OverviewPresenter");
                Method slowConnectionMethod = overviewPresenter.getDeclaredMethod("slowConnection");
                Platform.runLater(() -> {
                    try {
                        slowConnectionMethod.invoke(null);
                        new SlowConnection(stringUrl, clientSideDuration, serverSideDuration).asyncWithHandler();
                    } catch (Exception ex) {
                        log.error(ex.getLocalizedMessage(), ex);
                    }
                });
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Writes the JSON request as a form part named body with an application/json content type,
     * followed by two line breaks.
     */
    private void writeJsonToRequest(String boundary, String CRLF, PrintWriter writer, String json) throws IOException {
        String name = "body";
        writer.append("--").append(boundary).append(CRLF)
                .append("Content-Disposition: form-data; name=\"").append(name).append("\"")
                .append(CRLF)
                .append("Content-Type")
                .append(": application/json")
                .append(CRLF)
                .append(CRLF)
                .append(json)
                .append(CRLF)
                .append(CRLF)
                .flush();
    }

    /**
     * Writes one binary part per queued file, using its field name and stored filename. The text
     * headers are flushed before the raw bytes go to the shared stream, and a CRLF ends each part.
     */
    private void writeFilesToRequest(String boundary, String CRLF, OutputStream output, PrintWriter writer) throws IOException {
        List<UploadableFileInfo> files = getFilesToUpload();

        for (UploadableFileInfo entry : files) {
            writer.append("--").append(boundary).append(CRLF)
                    .append("Content-Disposition: form-data; name=\"").append(entry.getFieldName()).append("\"; filename=\"").append(entry.getStoredFileDto().getFilename()).append("\"")
                    .append(CRLF)
                    .append("Content-Transfer-Encoding: binary")
                    .append(CRLF)
                    .append(CRLF)
                    .flush();
            output.write(entry.getContent());
            output.flush();
            writer.append(CRLF).flush();
        }
    }

    /**
     * Multipart is used whenever a subclass returns a non-empty file list.
     */
    protected boolean isMultipartUpload() {
        return getFilesToUpload() != null && !getFilesToUpload().isEmpty();
    }

    /**
     * Returns null by default, meaning there are no files to upload.
     */
    public List<UploadableFileInfo> getFilesToUpload() {
        return null;
    }

    private boolean shouldAddBodyToRequest() {
        return HttpMethod.GET != getRequestType() && HttpMethod.DELETE != getRequestType();
    }

    /**
     * Override to return true for login calls whose response body is not read.
     */
    public boolean isJwtLogin() {
        return false;
    }

    /**
     * Reads the whole stream as UTF-8 in 128-char chunks and closes it. A null stream returns
     * null, which callers use to detect a missing error body.
     */
    public static String convertStreamToString(InputStream is) throws IOException {
        if (is == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(2048);
        char[] read = new char[128];
        try (InputStreamReader ir = new InputStreamReader(is, StandardCharsets.UTF_8)) {
            for (int i; -1 != (i = ir.read(read)); sb.append(read, 0, i)) {
                // do nothing
            }
        }
        return sb.toString();
    }

    @SuppressWarnings("unused")
    protected void afterResponseReceived(RES responseObject) {
    }

    /**
     * RES is the second type argument of the direct generic superclass; for example, class Foo
     * extends AbstractSyncer<Req, Order> gives Order. Deeper hierarchies must override this.
     */
    protected Class<RES> getResponseType() {
        if (!getClass().getSuperclass().equals(AbstractSyncer.class)) {
            throw new IllegalArgumentException("You should override this method in case of multiple abstract classes! Look at the example in GetSyncer.java. Conflicting class: " + getClass());
        }
        return (Class<RES>) ((ParameterizedTypeImpl) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
    }

    /**
     * Requests use POST unless this is overridden.
     */
    protected HttpMethod getRequestType() {
        return HttpMethod.POST;
    }

    public static String getBaseUrl() {
        return DefaultProperties.getInstance().getServerBaseUrl();
    }

    @SuppressWarnings("RedundantThrows")
    protected String getOverrideBaseUrl() throws Exception {
        return null;
    }

    /**
     * The base and extension are concatenated as they are, with no separator added. The override
     * is looked up again on each call, and sync calls this method more than once.
     */
    private URL getUrl() throws Exception {
        String ovr = getOverrideBaseUrl();
        String base = ovr != null ? ovr : getBaseUrl();
        String url = base + getUrlExtension();
        if (DefaultProperties.getInstance().isDebug()) {
            log.info("URL: {}", url);
        }
        return new URL(url);
    }

    protected abstract String getUrlExtension();

    protected abstract REQ getRequestObject();

    /**
     * A null tenant leaves the X-TenantID header unset.
     */
    protected String getTenant() {
        return CompanyCredentials.getInstance().getDomain();
    }

    /**
     * Hides the spinner that start showed.
     */
    @Override
    protected void succeeded() {
        if (showLoader) {
            Animations.hideSpinner(loaderParent);
        }
        super.succeeded();
    }

    @Override
    protected void cancelled() {
        if (showLoader) {
            Animations.hideSpinner(loaderParent);
        }
        super.cancelled();
    }

    @Override
    protected void failed() {
        if (showLoader) {
            Animations.hideSpinner(loaderParent);
        }
        super.failed();
    }

    @Override
    public void start() {
        if (showLoader) {
            Animations.showSpinner(loaderParent);
        }
        super.start();
    }

    /**
     * Shared by all syncers and called on a 403 outside the plugin package; when null, no logout
     * happens.
     */
    @Setter
    private static LogoutListener logoutListener;

    public interface LogoutListener {

        void logoutUser();

    }

}
