/*
 * Builds a JfxCalendarTranslations whose view labels, weekday names and month names all come from
 * Lbl key lookups. Full day names, four-character short names and one-letter initials are all
 * derived from one list of seven translated days, which starts on Monday.
 */
package solutions.lunalabs.blagajna.base.util;

import java.util.ArrayList;
import java.util.List;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.jfxcalendar.model.JfxCalendarTranslations;

public class JfxCalendarUtil {

    public static JfxCalendarTranslations getHermesDefaultTranslations() {
        JfxCalendarTranslations translations = new JfxCalendarTranslations();
        translations.setMonth(Lbl.forKey("month"));
        translations.setWeek(Lbl.forKey("week"));
        translations.setDay(Lbl.forKey("day"));
        translations.setToday(Lbl.forKey("today"));
        translations.setCalendar(Lbl.forKey("calendar"));
        translations.setAddEvent(Lbl.forKey("addEvent"));

        List<String> days = getTranslatedDays();
        translations.setDaysFullNames(days.toArray(new String[0]));
        // Short names are the first four characters of each translated day. substring throws
        // StringIndexOutOfBoundsException for any translation shorter than four characters.
        translations.setDaysShortNames(days.stream().map(e -> e.substring(0, 4)).toArray(String[]::new));
        // The initials take only the first character of each day name, so two days can end up with
        // the same letter.
        translations.setDaysNamesLetters(days.stream().map(e -> e.substring(0, 1)).toArray(String[]::new));

        List<String> months = getTranslatedMonths();
        translations.setMonths(months.toArray(new String[0]));

        return translations;
    }



    /**
     * The order, Monday through Sunday, matters because the calendar reads the three day arrays by
     * position.
     */
    private static List<String> getTranslatedDays() {
        List<String> days = new ArrayList<>();
        days.add(Lbl.forKey("monday"));
        days.add(Lbl.forKey("tuesday"));
        days.add(Lbl.forKey("wednesday"));
        days.add(Lbl.forKey("thursday"));
        days.add(Lbl.forKey("friday"));
        days.add(Lbl.forKey("saturday"));
        days.add(Lbl.forKey("sunday"));

        return days;
    }

    /**
     * Months are positional too, with January at index 0.
     */
    private static List<String> getTranslatedMonths() {
        List<String> months = new ArrayList<>();
        months.add(Lbl.forKey("january"));
        months.add(Lbl.forKey("february"));
        months.add(Lbl.forKey("march"));
        months.add(Lbl.forKey("april"));
        months.add(Lbl.forKey("may"));
        months.add(Lbl.forKey("june"));
        months.add(Lbl.forKey("july"));
        months.add(Lbl.forKey("august"));
        months.add(Lbl.forKey("september"));
        months.add(Lbl.forKey("october"));
        months.add(Lbl.forKey("november"));
        months.add(Lbl.forKey("december"));

        return months;
    }


}
