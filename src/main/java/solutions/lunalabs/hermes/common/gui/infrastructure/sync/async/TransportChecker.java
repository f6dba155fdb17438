/*
 * Logs a response body with its full URL. It logs at WARN when the body is longer than 50000
 * characters and the URL extension starts with no excluded prefix, and at DEBUG otherwise.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.async;

import java.util.HashSet;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class TransportChecker {
	private static int maxAllowedLength = 50000;
	private static Set<String> excludes = new HashSet<>();

	public static void logResponse(String value, String baseUrl, String urlExtension) {
		if (urlNotExcludedFromLogging(urlExtension)) {
			if (value.length() > maxAllowedLength) {
				log.warn("Normal response content from url {}: {}", baseUrl + urlExtension, value);
			} else {
				log.debug("Normal response content from url {}: {}", baseUrl + urlExtension, value);
			}
		} else {
			log.debug("Normal response content from url {}: {}", baseUrl + urlExtension, value);
		}
	}

	private static boolean urlNotExcludedFromLogging(String urlExtension) {
		// While the excludes set is empty, noneMatch is true, so no extension counts as excluded.
		return excludes.stream().noneMatch(urlExtension::startsWith);
	}
}
