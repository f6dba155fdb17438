package solutions.lunalabs.hermes.utils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * Conversions between epoch millis and java.time values in the system time zone, and display
 * and file-name formats. Formatting a null value gives an empty string.
 */
public class DateTimeUtil {

    /**
     * DateTimeFormatter is immutable and thread-safe, so these static instances can be shared
     * across threads.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");
    private static final DateTimeFormatter FILENAME_DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter FILENAME_DATE_SHORT = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final DateTimeFormatter FILENAME_TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");

    /**
     * Interprets millis in the JVM default zone, so results shift if the server zone changes.
     */
    public static LocalDateTime millisToLocalDateTime(Long millis) {
        if (millis == null) {
            return null;
        }
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    /**
     * Inverse of millisToLocalDateTime in the default zone; a local time skipped by a DST change
     * moves forward by the gap.
     */
    public static Long localDateTimeToMillis(LocalDateTime dateTime) {
        if (dateTime == null) {
            return null;
        }
        return dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * Last millisecond of the day the given time falls on.
     */
    public static long getEndOfDay(long millis) {
        // Goes through the next day's start minus one, so days of 23 or 25 hours around a DST
        // change come out right.
        LocalDate date = millisToLocalDateTime(millis).toLocalDate();
        return date.plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
    }

    /**
     * E.g. "05.03.2024".
     */
    public static String formatDate(LocalDate date) {
        return date != null ? DATE.format(date) : "";
    }

    /**
     * E.g. "14:30".
     */
    public static String formatTime(LocalTime time) {
        return time != null ? TIME.format(time) : "";
    }

    /**
     * E.g. "05.03.2024 14:30".
     */
    public static String formatDateTime(LocalDateTime dateTime) {
        return dateTime != null ? DATE_TIME.format(dateTime) : "";
    }

    public static String formatDateTime(Long millis) {
        return formatDateTime(millisToLocalDateTime(millis));
    }

    /**
     * Epoch millis as date and time, e.g. "05.03.2024 14:30".
     */
    public static String formatTimestamp(Long millis) {
        return formatDateTime(millisToLocalDateTime(millis));
    }

    /**
     * Date part for file names, e.g. "2024-03-05".
     */
    public static String formatForFilename(Long millis) {
        return millis != null ? FILENAME_DATE.format(millisToLocalDateTime(millis)) : "";
    }

    /**
     * Compact date for file names, e.g. "20240305".
     */
    public static String formatForFilenameShort(LocalDate date) {
        return date != null ? FILENAME_DATE_SHORT.format(date) : "";
    }

    /**
     * Date and time down to seconds for file names, e.g. "2024-03-05_14-30-59".
     */
    public static String formatTimestampForFilename(long millis) {
        // Primitive millis, so there is no null check; unlike the other formatters this never
        // gives an empty string.
        return FILENAME_TIMESTAMP.format(millisToLocalDateTime(millis));
    }
}
