/*
 * Converts between numbers and display text for the GUI. The integer and long parsers trim the
 * text and return null for blank or unparsable input instead of throwing. The two-decimal double
 * conversions and the coordinate text are passed to FormattingUtil.
 */
package solutions.lunalabs.blagajna.util;

import java.text.ParseException;

import solutions.lunalabs.hermes.abstraction.IGps;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;

public class NumbersUtil {

    /**
     * Empty string for null.
     */
    public static String toString(Integer value) {
        return value != null ? value.toString() : "";
    }

    /**
     * Null for empty or non-numeric text.
     */
    public static Integer toInteger(String value) {
        return fromStringToInteger(value);
    }

    public static Integer fromStringToInteger(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        // Trimming first lets " 42 " parse as 42, and an out-of-range value such as "3000000000"
        // fails here and also yields null.
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long fromStringToLong(String value) {
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        try {
            return Long.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Locale-dependent parse, see {@link FormattingUtil#fromStringToDouble2(String)}.
     */
    public static Double fromStringToDouble2(String value) throws ParseException {
        // A ParseException from FormattingUtil reaches the caller unchanged, unlike the integer
        // parsers, which return null.
        return FormattingUtil.fromStringToDouble2(value);
    }

    public static String fromDoubleToString2(Double value) {
        return FormattingUtil.fromDoubleToString2(value);
    }

    /**
     * "lat, lon"; an empty string when there is no point or it has no coordinates.
     */
    public static String gps(IGps gps) {
        if (gps == null || gps.getLat() == null || gps.getLon() == null) {
            return "";
        }
        // Latitude comes first, and each coordinate is formatted separately.
        return FormattingUtil.gps(gps.getLat()) + ", " + FormattingUtil.gps(gps.getLon());
    }

}
