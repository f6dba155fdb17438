/*
 * String formatting and parsing helpers for display: names, addresses, user labels, times and
 * durations, ages, entity and transaction numbers, and word-based search. Most return "" for null
 * input so results can go straight into UI text, while the numbering methods return null when
 * there is nothing to number. Transaction numbering routes through getEntityNumber, and both
 * simpleSearch overloads rely on splitIntoWords.
 */
package solutions.lunalabs.hermes.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import solutions.lunalabs.hermes.abstraction.ICategory;
import solutions.lunalabs.hermes.abstraction.IInstanceSettings;
import solutions.lunalabs.hermes.abstraction.IMoneyTransfer;
import solutions.lunalabs.hermes.abstraction.IPerson;
import solutions.lunalabs.hermes.abstraction.ITransaction;
import solutions.lunalabs.hermes.abstraction.IUser;
import solutions.lunalabs.hermes.model.Identifiable;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.NumberingSettings;
import solutions.lunalabs.hermes.model.common.IAddress;
import solutions.lunalabs.hermes.model.crm.PartnerDto;

public class StringUtils {

    /**
     * Separates the four numbering settings in getTransactionNumberingSettingsForm.
     */
    public static final String SPECIAL_SEPARATOR = "#{sep}";

    public static String getPersonsName(List<IPerson> persons) {
        return StringFormatting.joinListItemsSorted(persons, StringUtils::getPersonName);
    }

    /**
     * The first name is skipped when blank after trimming, the last name only when empty; a space
     * is added only when both are present.
     */
    public static String getPersonName(IPerson person) {
        if (person == null) return "";
        StringBuilder sb = new StringBuilder();
        if (notEmpty(person.getFirstName()))
            sb.append(person.getFirstName());
        if (person.getLastName() != null && !person.getLastName().isEmpty()) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(person.getLastName());
        }
        return sb.toString();
    }

    /**
     * Joins post code and city with a space, skipping blank parts; address must be non-null.
     */
    public static String getAddressCity(IAddress address) {
        StringBuilder sb = new StringBuilder();
        if (notEmpty(address.getPostCode()))
            sb.append(address.getPostCode());
        if (notEmpty(address.getCity())) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(address.getCity());
        }
        return sb.toString();
    }

    public static String getAddressStreetAndHouse(IAddress address) {
        return getAddressStreetAndHouse(address.getStreet(), address.getHouseNumber());
    }

    public static String getAddressStreetAndHouse(String street, String house) {
        StringBuilder sb = new StringBuilder();
        if (notEmpty(street))
            sb.append(street);
        if (notEmpty(house)) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(house);
        }
        return sb.toString();
    }

    /**
     * Uses exactly one form: cadastral and property number, else latitude and longitude, else a
     * street address. For the street form, street S, house H, post code P, city C and country K
     * give "S H, P C, K".
     */
    public static String getAddress(IAddress address) {
        if (address == null) return "";

        StringBuilder sb = new StringBuilder();

        if (address.getCadastralNumber() != null) {
            sb.append(address.getCadastralNumber());
            sb.append(", ");
            sb.append(address.getPropertyNumber());
        } else if (address.getLatitude() != null) {
            sb.append(address.getLatitude());
            sb.append(", ");
            sb.append(address.getLongitude());
        } else {
            // The apartment is appended as is, even when empty.
            if (address.getApartment() != null)
                sb.append(address.getApartment());

            if (address.getStreet() != null && !address.getStreet().isEmpty()) {

                if (sb.length() > 0) sb.append(", ");

                sb.append(address.getStreet());
            }
            if (address.getHouseNumber() != null && !address.getHouseNumber().isEmpty()) {
                if (sb.length() > 0) sb.append(" ");

                sb.append(address.getHouseNumber());
            }
            if (address.getPostCode() != null && !address.getPostCode().isEmpty()) {
                if (sb.length() > 0) sb.append(", ");

                sb.append(address.getPostCode());
            }
            if (address.getCity() != null && !address.getCity().isEmpty()) {
                if (sb.length() > 0) sb.append(" ");

                sb.append(address.getCity());
            }
            if (address.getCountry() != null && !address.getCountry().isEmpty()) {
                if (sb.length() > 0) sb.append(", ");

                sb.append(address.getCountry());
            }
        }

        return sb.toString();
    }

    /**
     * Both overloads give "First Last" with blank parts skipped, or "" for a null user.
     */
    public static String getUserNameAndLastname(UserDto u) {
        if (u != null) {
            return getFirstAndLastName(u.getFirstName(), u.getLastName());
        } else return "";
    }

    public static String getUserNameAndLastname(UserSimpleDto u) {
        if (u != null) {
            return getFirstAndLastName(u.getFirstName(), u.getLastName());
        } else return "";
    }

    public static String getUserName(IUser u) {
        if (u == null) return "";
        return (getUserName(u.getUsername(), u.getFirstName(), u.getLastName()));
    }

    /**
     * Produces "First Last - username"; the " - username" part is added only when username is not
     * blank.
     */
    public static String getUserName(String username, String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        sb.append(getPersonName(firstName, lastName));
        if (notEmpty(username)) {
            sb.append(" - ");
            sb.append(username);
        }
        return sb.toString();
    }

    public static String getFirstAndLastName(String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        if (notEmpty(firstName))
            sb.append(firstName);
        if (notEmpty(lastName)) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(lastName);
        }

        return sb.toString();
    }

    public static boolean notEmpty(String text) {
        return !empty(text);
    }

    /**
     * Whitespace-only text counts as empty here, unlike nullIfEmpty, which checks only for length
     * zero.
     */
    public static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * True when nothing but whitespace is left between the body tags, or in the whole text if
     * there are none; for example "<html><body> </body></html>" is empty.
     */
    public static boolean emptyHtml(String text) {
        text = trimToNull(text);
        if (text == null || text.trim().isEmpty())
            return true;

        // "<body></body>"

        if (text.contains("<body")) {
            // Skips past "<body" and then through the next '>', so any attributes of the body tag
            // are dropped as well.
            text = text.substring(text.indexOf("<body") + 4);
            text = text.substring(text.indexOf(">") + 1);
        }

        if (text.contains("</body>")) {
            text = text.substring(0, text.indexOf("</body>"));
        }

        text = trimToNull(text);

        return text == null;
    }

    public static String trimToNull(String str) {
        if (str == null) {
            return null;
        } else {
            str = str.trim();
            if (str.isEmpty()) {
                return null;
            }
            return str;
        }
    }

    /**
     * Only null or zero-length names are skipped here, so a whitespace-only name is still
     * appended.
     */
    public static String getPersonName(String firstName, String lastName) {
        StringBuilder sb = new StringBuilder();
        if (firstName != null && !firstName.isEmpty())
            sb.append(firstName);
        if (lastName != null && !lastName.isEmpty()) {
            if (sb.length() > 0) sb.append(" ");
            sb.append(lastName);
        }
        return sb.toString();
    }

    public static String getAddress(PartnerDto partner) {
        // A customer takes precedence over a company; "" when the partner has neither.
        if (partner.getCustomer() != null) return getAddress(partner.getCustomer());
        else if (partner.getCompany() != null) return getAddress(partner.getCompany());
        return "";
    }

    public static String getPersonName(PartnerDto partner) {
        if (partner.getCustomer() != null) return getPersonName(partner.getCustomer());
        else if (partner.getCompany() != null) return getPersonName(partner.getCompany());
        return "";
    }

    public static String getTextForUI(String text) {
        return text != null ? text : "";
    }

    public static String nullIfEmpty(String string) {
        return string == null || string.isEmpty() ? null : string;
    }

    /**
     * A null part becomes "00"; for example hour 7 and minute null give "07:00". An out-of-range
     * part returns the text "Out of bounds!" instead of throwing.
     */
    public static String getTime(Integer hour, Integer minute) {
        String time = "";

        if (hour != null) {
            if (hour < 0 || hour > 23)
                return "Out of bounds!";
            time += String.format("%02d", hour) + ":";
        } else time += "00:";

        if (minute != null) {
            if (minute < 0 || minute > 59)
                return "Out of bounds!";
            time += String.format("%02d", minute);
        } else time += "00";

        return time;
    }

    public static String getTwoDigits(Integer n) {
        StringBuilder sb = new StringBuilder();
        // Pads a single-digit number with a leading zero: 5 gives "05", 12 stays "12".
        if (n < 10)
            sb.append("0");
        sb.append(n);
        return sb.toString();
    }

    public static String getHoursAndMinutes(Long milliseconds) {
        if (milliseconds == null) return "";
        // Minutes are counted over the whole span and the full hours are subtracted; 5,400,000 ms
        // gives 1 hour and 90 minutes, so 30 are left, giving "01:30". Hours of 100 or more keep
        // all their digits.
        Long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        Long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        Long minutesLeft = minutes - (hours * 60);

        String hoursString = hours.toString().length() < 2 ? "0" + hours : hours.toString();
        String minutesString = minutesLeft.toString().length() < 2 ? "0" + minutesLeft : minutesLeft.toString();

        return hoursString + ":" + minutesString;
    }

    /**
     * Same HH:mm result as getHoursAndMinutes, reached by removing whole hours in milliseconds
     * first; the argument must be non-null because it is unboxed.
     */
    public static String getDurationInHoursAndMinutes(Long millisecondsPlaned) {
        Long hours = TimeUnit.MILLISECONDS.toHours(millisecondsPlaned);
        millisecondsPlaned = millisecondsPlaned - hours * 60 * 60 * 1000;
        Long minutes = TimeUnit.MILLISECONDS.toMinutes(millisecondsPlaned);
        String hoursString = hours.toString().length() < 2 ? "0" + hours : hours.toString();
        String minutesString = minutes.toString().length() < 2 ? "0" + minutes : minutes.toString();
        return hoursString + ":" + minutesString;
    }

    public static String calculateTransactionNumber(ITransaction trans) {
        if (trans != null) {
            return getTransNum(trans.getSeqNumber(), trans.getBusinessPremiseId(), trans.getElectronicDeviceId());
        }
        return "";
    }

    private static String getTransNum(Long seqNumber, String busPremId, String elecDevId) {
        String transactionNumber = "";
        // All three parts are needed; premise "P1", device "D2" and sequence 15 give "P1-D2-15",
        // otherwise "".
        if (seqNumber != null && busPremId != null && elecDevId != null) {
            transactionNumber = busPremId + "-" + elecDevId + "-";
            transactionNumber += seqNumber;
        }
        return transactionNumber;
    }

    public static Integer getAgeInYearsForBirthday(Long time) {
        return getAgeInYearsForBirthday(time, System.currentTimeMillis());
    }

    /**
     * Counts only the difference in calendar years in the default time zone. When comparedTo falls
     * after 20 December, both dates move back a month, and before 20 January both move forward, so
     * a birth late in a year near the turn is counted against the shifted year.
     */
    public static Integer getAgeInYearsForBirthday(Long time, long comparedTo) {
        if (time != null) {

            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(comparedTo);

            Calendar birth = new GregorianCalendar();
            birth.setTimeInMillis(time);

            if (cal.get(Calendar.MONTH) == 11 && cal.get(Calendar.DAY_OF_MONTH) > 20) {
                cal.add(Calendar.MONTH, -1);
                birth.add(Calendar.MONTH, -1);
            }
            if (cal.get(Calendar.MONTH) == 0 && cal.get(Calendar.DAY_OF_MONTH) < 20) {
                cal.add(Calendar.MONTH, 1);
                birth.add(Calendar.MONTH, 1);
            }

            return cal.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        } else return null;
    }

    public static Long getAgeInHours(Long time, Long current) {
        if (current == null) {
            current = System.currentTimeMillis();
        }

        // Integer division truncates, so 5,400,000 ms gives 1 hour; a null current means now.
        if (time != null)
            return (current - time) / (60 * 60 * 1000); // 3600000
        else return null;
    }

    public static Long getAgeInMinutes(Long time, Long current) {
        if (current == null) {
            current = System.currentTimeMillis();
        }

        if (time != null)
            return (current - time) / (60 * 1000); // 60000
        else return null;
    }

    public static <T extends ICategory> String getCategories(List<T> categories) {
        return StringFormatting.joinListItems(categories, ICategory::getName);
    }

    /**
     * An explicit identification always wins, and a null sequence gives null. With delimiter
     * empty, prefix "INV", sequenceMinPlaces 4, sequence 7, year 2024 and showYearLast not true,
     * the result is "2024-INV-0007"; with showYearLast true it is "INV-0007-2024".
     */
    public static String getEntityNumber(String identification, Long sequence, Boolean showYearLast, String prefix, String suffix, String preSequence, Boolean preSequenceSeparator, String delimiter, Integer sequenceMinPlaces, Integer year) {
        if (notEmpty(identification))
            return identification;

        // not bound to sequence
        if (sequence == null)
            return null;

        if (empty(delimiter))
            delimiter = "-";

        // Zero or null minimum places become 1, which means no zero padding.
        if (sequenceMinPlaces == null || sequenceMinPlaces == 0) sequenceMinPlaces = 1;

        StringBuilder sb = new StringBuilder();
        if (!BooleanUtils.isTrue(showYearLast)) {
            sb.append(year);
            sb.append(delimiter);
        }

        if (notEmpty(prefix)) {
            sb.append(prefix.trim());
            sb.append(delimiter);
        }

        if (notEmpty(preSequence)) {
            sb.append(preSequence);
            // The pre-sequence is joined straight to the number unless preSequenceSeparator is
            // true.
            if (BooleanUtils.isTrue(preSequenceSeparator))
                sb.append(delimiter);
        }

        sb.append(String.format("%0" + sequenceMinPlaces + "d", sequence));

        if (notEmpty(suffix)) {
            sb.append(delimiter);
            sb.append(suffix);
        }

        if (BooleanUtils.isTrue(showYearLast)) {
            sb.append(delimiter);
            sb.append(year);
        }

        return sb.toString();
    }

    public static String toString(Integer number) {
        if (number != null)
            return number.toString();
        else return "";
    }

    /**
     * Splits on single spaces after trimming; "a  b" first yields "a", "" and "b", and removeIf
     * drops the empty token.
     */
    public static List<String> splitIntoWords(String searchString) {
        if (empty(searchString)) return new ArrayList<String>();
        searchString = searchString.trim();
        List<String> searchStrings = new ArrayList<>();
        try {
            searchStrings.addAll(Arrays.asList(searchString.split(" ")));
        } catch (Exception e) {
            searchStrings.add(searchString);
        }
        searchStrings.removeIf(StringUtils::empty);
        return searchStrings;
    }

    public static String stackTraceToString(StackTraceElement[] stackTraceElements) {
        StringBuilder desc = new StringBuilder();
        for (StackTraceElement s : stackTraceElements) {
            desc.append(s);
            desc.append("\n");
        }
        return desc.toString();
    }

    public static boolean equalsToAtLeastOne(String matchTo, String[] matchFrom) {
        return eqaulsToWhichString(matchTo, matchFrom) != null;
    }

    /**
     * Returns the matching element of matchFrom, or null when either argument is null or nothing
     * matches.
     */
    public static String eqaulsToWhichString(String matchTo, String[] matchFrom) {
        if (matchTo == null || matchFrom == null) return null;
        for (String s : matchFrom)
            if (matchTo.equals(s))
                return s;
        return null;
    }

    public static String upperCase(String string) {
        return notEmpty(string) ? string.toUpperCase() : "";
    }

    public static String lowerCase(String string) {
        return notEmpty(string) ? string.toLowerCase() : "";
    }

    public static String guidsToString(List<? extends Identifiable> elements) {
        // Null elements and null guids are skipped; the guids are joined with commas and no
        // spaces.
        return elements.stream().filter(bm -> bm != null && bm.getGuid() != null).map(bm -> bm.getGuid().toString()).collect(Collectors.joining(","));
    }

    public static String getTransactionNumberingSettingsForm(NumberingSettings numberingSettings) {
        if (numberingSettings == null) throw new IllegalArgumentException("numberingSettingsNotSet");
        // Joins prefix, suffix, delimiter and show-year-last with SPECIAL_SEPARATOR into a single
        // string.
        return (numberingSettings.getNumberingPrefix() + SPECIAL_SEPARATOR + numberingSettings.getNumberingSuffix() + SPECIAL_SEPARATOR + numberingSettings.getNumberingDelimiter() + SPECIAL_SEPARATOR + numberingSettings.getNumberingShowYearLast());
    }

    /**
     * Null settings throw, but a null transaction yields null; the stored transaction number wins,
     * otherwise the sequence is formatted with no pre-sequence.
     */
    public static String calculateTransactionNumber(ITransaction transaction, NumberingSettings numberingSettings) {
        if (transaction == null) return null;
        if (numberingSettings == null) throw new IllegalArgumentException("numberingSettingsNotSet");

        Calendar cal = new GregorianCalendar();
        // The year shown in the number is taken from the time the service was finished.
        cal.setTimeInMillis(transaction.getServiceProvidedFinished());
        return getEntityNumber(
                transaction.getTransactionNumber(),
                transaction.getSeqNumber(),
                numberingSettings.getNumberingShowYearLast(),
                numberingSettings.getNumberingPrefix(),
                numberingSettings.getNumberingSuffix(),
                null,
                false,
                numberingSettings.getNumberingDelimiter(),
                numberingSettings.getNumberingSeqMinPlaces(),
                cal.get(Calendar.YEAR)
        );
    }

    public static String getMoneyTransferNumber(IMoneyTransfer mt) {
        if (mt == null) return "";
        else return mt.getSequence() + "/" + mt.getYear();
    }

    public static String getInstanceAddress(IInstanceSettings iInstanceSettings) {
        if(iInstanceSettings != null && iInstanceSettings.getHqAddress() != null){
            return getAddress(iInstanceSettings.getHqAddress());
        }else{
            return "";
        }
    }

    /**
     * Matches when any word of the field contains a search word or is contained in it; the caller
     * passes the search words lowercased.
     */
    private static boolean simpleSearch(List<String> searchStrings, String field) {
        for (String s : searchStrings) {
            // The field is lowercased to match search words, which the public overload lowercases
            // before splitting.
            String lowerCaseField = field.toLowerCase();
            List<String> fields = splitIntoWords(lowerCaseField);
            for (String f : fields) {
                // The match works both ways: search word "ann" matches field word "anna", and
                // field word "a" matches any search word that contains "a".
                if (f.contains(s) || s.contains(f)) return true;
            }
        }

        return false;
    }

    public static boolean simpleSearch(String search, String... fields) {
        // An empty search or no fields matches everything; otherwise any one non-blank field
        // matching is enough.
        if (empty(search) || fields == null || fields.length == 0) return true;
        List<String> searchStrings = splitIntoWords(search.toLowerCase());
        for (String field : fields) {
            if (!empty(field) && simpleSearch(searchStrings, field)) return true;
        }
        return false;
    }
}
