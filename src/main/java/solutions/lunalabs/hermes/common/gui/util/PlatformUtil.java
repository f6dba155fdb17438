package solutions.lunalabs.hermes.common.gui.util;

import java.util.Locale;

/**
 * Tells which operating system the application runs on.
 */
public class PlatformUtil {

    private PlatformUtil() {
    }

    public static boolean isMacOS() {
        // If os.name is missing, the empty default makes the result false.
        return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");
    }
}
