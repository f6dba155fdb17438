/*
 * Each calendar bound is computed by converting to LocalDate or ZonedDateTime in zone() and back
 * to millis. Bounds therefore follow the JVM default zone, including DST days of 23 or 25 hours,
 * while the duration helpers use fixed hour and day lengths. The formatting overloads funnel into
 * formatDate and formatTime for LocalDate and LocalTime and into formatDateTime for LocalDateTime.
 * No such overloads are declared here, so they come from the parent class.
 */
package solutions.lunalabs.blagajna.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.Calendar;
import java.util.Date;

import solutions.lunalabs.blagajna.infrastructure.util.StringConvert;
import solutions.lunalabs.hermes.model.scheduler.PlaceDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;

/**
 * Conversions between epoch millis and java.time values in the system time zone, plus display
 * formats, beside the shared ones it inherits. Formatting a null value gives an empty string;
 * converting null gives null.
 */
public class DateTimeUtil extends solutions.lunalabs.hermes.utils.DateTimeUtil {

    /**
     * DateTimeFormatter instances are immutable, so these shared static ones can be used across
     * threads without locking.
     */
    private static final DateTimeFormatter DATE_SHORT = DateTimeFormatter.ofPattern("dd.MM.yy");
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm");

    /**
     * These fixed lengths are used only for durations; calendar bounds go through java.time
     * instead.
     */
    private static final long MILLIS_PER_HOUR = 3_600_000L;
    private static final long MILLIS_PER_DAY = 86_400_000L;

    /**
     * Read on every call, so a change of the JVM default zone takes effect at once.
     */
    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    // conversions

    public static LocalDate millisToLocalDate(Long millis) {
        return millis != null ? Instant.ofEpochMilli(millis).atZone(zone()).toLocalDate() : null;
    }

    public static LocalTime millisToLocalTime(Long millis) {
        return millis != null ? Instant.ofEpochMilli(millis).atZone(zone()).toLocalTime() : null;
    }

    public static ZonedDateTime millisToZonedDateTime(Long millis) {
        return millis != null ? Instant.ofEpochMilli(millis).atZone(zone()) : null;
    }

    /**
     * Start of the given day.
     */
    public static Long localDateToMillis(LocalDate date) {
        // If midnight falls in a DST gap, atStartOfDay gives the first valid time of that day.
        return date != null ? date.atStartOfDay(zone()).toInstant().toEpochMilli() : null;
    }

    /**
     * Millis since midnight, to be added to the start of a day.
     */
    public static Long localTimeToMillis(LocalTime time) {
        // For example, 01:30 gives 5,400,000, and nanoseconds below one millisecond are dropped.
        return time != null ? time.toNanoOfDay() / 1_000_000L : null;
    }

    public static Date localDateToDate(LocalDate date) {
        return date != null ? Date.from(date.atStartOfDay(zone()).toInstant()) : null;
    }

    public static LocalDate calToLocalDate(Calendar cal) {
        // Uses the system zone, not the Calendar's own time zone.
        return cal != null ? millisToLocalDate(cal.getTimeInMillis()) : null;
    }

    // day, hour and month bounds

    public static Long getStartOfDay() {
        return getStartOfDay(System.currentTimeMillis());
    }

    public static Long getStartOfDay(Long millis) {
        return millis != null ? localDateToMillis(millisToLocalDate(millis)) : null;
    }

    /**
     * Last millisecond of the day the given time falls on.
     */
    public static Long getEndOfDay(Long millis) {
        // Takes the start of the next day minus 1 ms, so a 23- or 25-hour DST day is covered
        // whole; on a 24-hour day this is the start plus 86,399,999.
        return millis != null ? localDateToMillis(millisToLocalDate(millis).plusDays(1)) - 1 : null;
    }

    public static long getStartOfMonth(long millis) {
        return localDateToMillis(millisToLocalDate(millis).withDayOfMonth(1));
    }

    /**
     * Last millisecond of the month the given time falls on.
     */
    public static long getEndOfMonth(long millis) {
        // Goes to the first of the month, adds a month and subtracts 1 ms, so month lengths from
        // 28 to 31 days need no special case.
        return localDateToMillis(millisToLocalDate(millis).withDayOfMonth(1).plusMonths(1)) - 1;
    }

    public static long getStartingHourEpoch(Long millis) {
        // Truncates the local time, so hours follow the zone's offset. A null argument makes
        // millisToZonedDateTime return null, and this then throws NullPointerException.
        return millisToZonedDateTime(millis).truncatedTo(ChronoUnit.HOURS).toInstant().toEpochMilli();
    }

    /**
     * Last millisecond of the hour the given time falls in.
     */
    public static long getEndingHourEpoch(Long millis) {
        return getStartingHourEpoch(millis) + MILLIS_PER_HOUR - 1;
    }

    /**
     * Next full multiple of the given minutes, e.g. 10:07 with 30 gives 10:30; a time already on
     * such a boundary is kept.
     */
    public static long roundUpToMin(long millis, int minutes) {
        // Drops seconds first; if anything was dropped, the next minute is taken so a partial
        // minute rounds up, e.g. 10:07:20 becomes 10:08 before the modulo step.
        ZonedDateTime time = millisToZonedDateTime(millis).truncatedTo(ChronoUnit.MINUTES);
        if (time.toInstant().toEpochMilli() < millis) {
            time = time.plusMinutes(1);
        }
        // Works on minute-of-hour, so boundaries restart each hour: 10:50 with 45 has remainder 5
        // and becomes 11:30. A minutes value of 0 throws ArithmeticException.
        int remainder = time.getMinute() % minutes;
        if (remainder != 0) {
            time = time.plusMinutes(minutes - remainder);
        }
        return time.toInstant().toEpochMilli();
    }

    public static int getWeekOfYear(Long millis) {
        // Uses ISO weeks, which start on Monday, with week 1 holding the year's first Thursday, so
        // days at the turn of the year can fall in week 52, 53 or 1 of a neighbouring year. Null
        // input throws NullPointerException.
        return millisToLocalDate(millis).get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
    }

    /**
     * Translated name of the weekday, e.g. "monday" label.
     */
    public static String getDayOfWeek(Long millis) {
        return millis != null ? StringConvert.fromDayOfWeek(millisToLocalDate(millis).getDayOfWeek()) : "";
    }

    // durations

    public static double millisToHours(Long millis) {
        // Returns 0 for null, unlike the BigDecimal variants, which return null; for example,
        // 5,400,000 gives 1.5.
        return millis != null ? millis / (double) MILLIS_PER_HOUR : 0;
    }

    public static BigDecimal millisToHoursBigDecimal(Long millis) {
        if (millis == null) {
            return null;
        }
        // Keeps two decimals, rounding half up: 1,000,000 ms is 0.2777 hours and gives 0.28.
        return BigDecimal.valueOf(millis).divide(BigDecimal.valueOf(MILLIS_PER_HOUR), 2, RoundingMode.HALF_UP);
    }

    public static BigDecimal millisToHoursRounded(Long millis, int decimals) {
        if (millis == null) {
            return null;
        }
        return BigDecimal.valueOf(millis).divide(BigDecimal.valueOf(MILLIS_PER_HOUR), decimals, RoundingMode.HALF_UP);
    }

    public static Long hoursToMillis(BigDecimal hours) {
        // Rounds to whole millis half up: 1.5 hours gives 5,400,000.
        return hours != null ? hours.multiply(BigDecimal.valueOf(MILLIS_PER_HOUR)).setScale(0, RoundingMode.HALF_UP).longValue() : null;
    }

    public static Long hoursToMillis(Double hours) {
        return hours != null ? Math.round(hours * MILLIS_PER_HOUR) : null;
    }

    public static long daysToMillis(Integer days) {
        // An int times a long is computed in long, so large day counts do not overflow int; null
        // counts as 0 days.
        return days != null ? days * MILLIS_PER_DAY : 0;
    }

    public static long millisToDays(long millis) {
        // Integer division truncates toward zero: 1.9 days gives 1, and -1.5 days gives -1.
        return millis / MILLIS_PER_DAY;
    }

    /**
     * Remaining time as "HH:mm:ss".
     */
    public static String getCountdown(long millis) {
        // Negative input counts as zero and sub-second parts are dropped. Hours are not wrapped at
        // 24, so 90,061,000 ms gives 25:01:01.
        long seconds = Math.max(millis, 0) / 1000;
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /**
     * Hours between start and finish of the reservation; 0 when either is missing.
     */
    public static double getConsumedTime(ReservationDto reservation) {
        if (reservation == null || reservation.getStart() == null || reservation.getFinish() == null) {
            return 0;
        }
        // A finish before the start gives a negative result.
        return millisToHours(reservation.getFinish() - reservation.getStart());
    }

    /**
     * Hours between the place's opening and closing time; missing values count as 0.
     */
    public static double getDailyOpenTime(PlaceDto place) {
        if (place == null) {
            return 0;
        }
        // Counts minutes since midnight: open 8:30 and close 16:00 give 510 and 960, so 7.5 hours;
        // a close before the open gives a negative value.
        int open = valueOf(place.getOpenHour()) * 60 + valueOf(place.getOpenMinute());
        int close = valueOf(place.getCloseHour()) * 60 + valueOf(place.getCloseMinute());
        return (close - open) / 60.0;
    }

    private static int valueOf(Integer value) {
        return value != null ? value : 0;
    }

    // formatting

    public static String formatDate(Long millis) {
        return formatDate(millisToLocalDate(millis));
    }

    public static String formatDate(LocalDateTime dateTime) {
        return dateTime != null ? formatDate(dateTime.toLocalDate()) : "";
    }

    /**
     * E.g. "05.03.24".
     */
    public static String formatDateShort(Long millis) {
        return millis != null ? DATE_SHORT.format(millisToLocalDate(millis)) : "";
    }

    public static String formatMillisToLocalDate(Long millis) {
        return formatDate(millis);
    }

    public static String formatTime(Long millis) {
        return formatTime(millisToLocalTime(millis));
    }

    public static String formatTime(LocalDateTime dateTime) {
        return dateTime != null ? formatTime(dateTime.toLocalTime()) : "";
    }

    public static String getShortTime(Long millis) {
        return formatTime(millis);
    }

    public static String formatDateTime(ZonedDateTime dateTime) {
        // Converts to the system zone first, so 12:00 UTC shows as 13:00 where the default zone is
        // one hour ahead of UTC.
        return dateTime != null ? DATE_TIME.format(dateTime.withZoneSameInstant(zone())) : "";
    }

    /**
     * E.g. "05.03.2024 - 07.03.2024"; a missing end leaves only the start.
     */
    public static String formatDateRange(LocalDate from, LocalDate to) {
        return to != null ? formatDate(from) + " - " + formatDate(to) : formatDate(from);
    }

    public static String formatDateTimeRange(LocalDateTime from, LocalDateTime to) {
        // formatDateTime with a LocalDateTime resolves to an inherited overload, not the
        // ZonedDateTime one above.
        return to != null ? formatDateTime(from) + " - " + formatDateTime(to) : formatDateTime(from);
    }

}
