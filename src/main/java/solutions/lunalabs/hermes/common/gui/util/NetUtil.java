package solutions.lunalabs.hermes.common.gui.util;

import java.awt.Desktop;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.ErrorHandler;

/**
 * Opens web pages in the system browser.
 */
@Slf4j
public class NetUtil {

    private NetUtil() {
    }

    /**
     * The browser is started on a daemon thread, since Desktop.browse can block; failures are
     * passed to ErrorHandler. An address starting with "www" gets "https://" in front.
     */
    public static void openWebpage(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        // Only a leading "www" is recognised; any other address without a scheme is passed on
        // unchanged.
        final String address = url.startsWith("www") ? "https://" + url : url;
        Thread t = new Thread(() -> {
            try {
                if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                    log.warn("Opening web pages is not supported here: {}", address);
                    return;
                }
                // new URI throws URISyntaxException for spaces and other illegal characters, and
                // that is handled like any other failure.
                Desktop.getDesktop().browse(new URI(address));
            } catch (Exception e) {
                ErrorHandler.handle(e);
            }
        });
        // A daemon thread does not keep the application alive if browse is still waiting when the
        // application exits.
        t.setDaemon(true);
        t.start();
    }

    /**
     * Appends the parameters URL-encoded as a query string; an address that already ends with "?"
     * or "&" takes them as they are, one that already has a query gets them after "&".
     */
    public static void openWebpage(String url, Map<String, String> parameters) {
        // A null url goes on to openWebpage, which ignores it.
        if (url == null || parameters == null || parameters.isEmpty()) {
            openWebpage(url);
            return;
        }
        // A null value becomes empty: {q=null} gives "q=". URLEncoder turns spaces into "+", and
        // pairs follow the map's iteration order.
        String query = parameters.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "=" + URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        String separator;
        // For example, "a?x=1" plus "q=b" gives "a?x=1&q=b", and "a?" gives "a?q=b".
        if (url.endsWith("?") || url.endsWith("&")) {
            separator = "";
        } else if (url.contains("?")) {
            separator = "&";
        } else {
            separator = "?";
        }
        openWebpage(url + separator + query);
    }
}
