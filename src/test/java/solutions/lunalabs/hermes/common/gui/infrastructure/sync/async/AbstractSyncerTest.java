/*
 * Checks that the task made by AbstractSyncer waits for a JSON body that arrives well after the
 * response headers and maps it to a PageInfo. A local HttpServer on a free port stands in for the
 * server. An anonymous subclass points the syncer at it with a GET, and the task runs on the test
 * thread.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javafx.concurrent.Task;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.enums.HttpMethod;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Reading the server's answer.
 */
class AbstractSyncerTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
        // as the program runs for its users (debug=false in hermes.properties)
        Field debug = DefaultProperties.class.getDeclaredField("debug");
        debug.setAccessible(true);
        debug.set(DefaultProperties.getInstance(), false);
    }

    @Test
    void answerWhoseBodyComesAfterItsHeadersIsRead() throws Exception {
        // a server that is slow to send the body, as over a slow line
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A length of 0 makes the response chunked, so the headers go out at once and the body
            // follows only after the 300 ms pause.
            ex.sendResponseHeaders(200, 0);
            OutputStream body = ex.getResponseBody();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // The interrupt flag is set again so the interruption is not lost.
                Thread.currentThread().interrupt();
            }
            body.write("{\"pageNumber\":2,\"elementsPerPage\":20,\"totalElements\":45}".getBytes(StandardCharsets.UTF_8));
            body.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            AbstractSyncer<Void, PageInfo> syncer = new AbstractSyncer<>() {
                @Override
                protected String getOverrideBaseUrl() {
                    return base;
                }

                @Override
                protected HttpMethod getRequestType() {
                    return HttpMethod.GET;
                }

                @Override
                protected String getUrlExtension() {
                    return "page";
                }

                @Override
                protected Void getRequestObject() {
                    return null;
                }
            };
            Task<PageInfo> task = syncer.createTask();
            // run() executes the task on this thread, so the result is ready when it returns; the
            // timeout on get still stops a hang from blocking the build.
            task.run();

            PageInfo page = task.get(10, TimeUnit.SECONDS);
            assertNotNull(page);
            assertEquals(2, page.getPageNumber());
            assertEquals(45, page.getTotalElements());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }
}
