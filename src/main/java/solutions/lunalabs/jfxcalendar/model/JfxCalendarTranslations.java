/*
 * Holds the user-visible text and time formats the calendar displays, with English defaults;
 * Lombok @Data generates getters, setters, equals, hashCode and toString, so each entry can be
 * replaced.
 */
package solutions.lunalabs.jfxcalendar.model;

import java.time.format.DateTimeFormatter;

import lombok.Data;

@Data
public class JfxCalendarTranslations {
    private String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
    /**
     * The day arrays run Monday to Sunday, the same order as java.time DayOfWeek values 1 to 7.
     */
    private String[] daysFullNames = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private String[] daysShortNames = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};
    private String[] daysNamesLetters = {"M", "T", "W", "T", "F", "S", "S"};
    private String calendar = "Calendar";
    private String today = "Today";
    private String day = "Day";
    private String week = "Week";
    private String month = "Month";
    private String addEvent = "Add Event";
    /**
     * HH is a two-digit 24-hour clock, so quarter past two in the afternoon prints as 14:15:00.
     */
    private DateTimeFormatter timeFormatterWithSeconds = DateTimeFormatter.ofPattern("HH:mm:ss");
    private DateTimeFormatter timeFormatterWithoutSeconds = DateTimeFormatter.ofPattern("HH:mm");

}
