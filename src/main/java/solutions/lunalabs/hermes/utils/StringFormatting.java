package solutions.lunalabs.hermes.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

public class StringFormatting {

    private static final String LIST_SEPARATOR = ", ";

    /**
     * A ratio shown in percent for the default locale, e.g. 0.5 gives "50%" or "50 %"; null gives
     * an empty string.
     */
    public static String getPercents(Double ratio) {
        // NaN and infinities also give an empty string rather than a symbol.
        if (ratio == null || ratio.isNaN() || ratio.isInfinite()) {
            return "";
        }
        return NumberFormat.getPercentInstance().format(ratio);
    }

    /**
     * Null gives an empty string.
     */
    public static String intToString(Integer number) {
        return number != null ? number.toString() : "";
    }

    /**
     * Two decimals with grouping (default locale separators); null or any failure gives the
     * formatted zero.
     */
    public static String fromDoubleToStringNoThrow(Double number) {
        // format(null) throws, which the catch turns into "0.00"; e.g. 1234.5 gives "1,234.50" in
        // English.
        DecimalFormat format = new DecimalFormat("#,##0.00");
        format.setRoundingMode(RoundingMode.HALF_UP);
        try {
            return format.format(number);
        } catch (Exception e) {
            return format.format(0.0);
        }
    }

    /**
     * Names of the items joined with ", " in list order; null items and empty names are left out,
     * a null list gives an empty string.
     */
    public static <T> String joinListItems(List<T> items, Function<? super T, String> toName) {
        if (items == null) {
            return "";
        }
        return items.stream()
                .filter(Objects::nonNull)
                .map(toName)
                .filter(StringUtils::notEmpty)
                .collect(Collectors.joining(LIST_SEPARATOR));
    }

    /**
     * Like joinListItems, but the names are sorted alphabetically.
     */
    public static <T> String joinListItemsSorted(List<T> items, Function<? super T, String> toName) {
        if (items == null) {
            return "";
        }
        return items.stream()
                .filter(Objects::nonNull)
                .map(toName)
                .filter(StringUtils::notEmpty)
                .sorted()
                .collect(Collectors.joining(LIST_SEPARATOR));
    }

    /**
     * Replaces Slovenian and Croatian diacritics with plain letters (č to c, š to s, ž to z, ć to
     * c, đ to d, in both cases); null stays null.
     */
    public static String removeSumniki(String text) {
        if (text == null) {
            return null;
        }
        // Only these ten characters are mapped; other accented letters are left unchanged.
        return text.replace('č', 'c').replace('Č', 'C')
                .replace('š', 's').replace('Š', 'S')
                .replace('ž', 'z').replace('Ž', 'Z')
                .replace('ć', 'c').replace('Ć', 'C')
                .replace('đ', 'd').replace('Đ', 'D');
    }

    /**
     * Null stays null.
     */
    public static String removeAllSpaces(String text) {
        // The pattern covers tabs and line breaks as well as spaces.
        return text != null ? text.replaceAll("\\s+", "") : null;
    }

    /**
     * Breaks text into lines no longer than maxLength: existing line breaks are kept, lines are
     * wrapped between words, and a word longer than maxLength is cut. Null text gives null.
     */
    public static String[] splitToArrayOfNewLines(String text, int maxLength) {
        if (text == null) {
            return null;
        }
        List<String> lines = new ArrayList<>();
        // Limit -1 keeps trailing empty lines, so "a\n" gives "a" and "". Both \n and \r\n break
        // lines.
        for (String paragraph : text.split("\\r?\\n", -1)) {
            StringBuilder line = new StringBuilder();
            // A run of spaces gives empty words, each joined with one space, so such runs survive
            // within a line.
            for (String word : paragraph.split(" ")) {
                // With maxLength 0 or below nothing is cut, and each word gets its own line.
                while (maxLength > 0 && word.length() > maxLength) {
                    if (line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    // E.g. maxLength 4 and "abcdefghij": "abcd" and "efgh" are emitted, and "ij"
                    // carries on as the word.
                    lines.add(word.substring(0, maxLength));
                    word = word.substring(maxLength);
                }
                // The +1 accounts for the space that joins the word to the line.
                if (line.length() > 0 && line.length() + 1 + word.length() > maxLength) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            // Always emits the last line, so an empty paragraph yields an empty line.
            lines.add(line.toString());
        }
        return lines.toArray(new String[0]);
    }

    /**
     * Pads text with spaces on both sides to width characters; longer text is returned as is.
     */
    public static String centerString(int width, String text) {
        if (text == null) {
            text = "";
        }
        if (text.length() >= width) {
            return text;
        }
        // Odd padding puts the extra space on the right: width 6 and "abc" give one space left and
        // two right.
        int left = (width - text.length()) / 2;
        int right = width - text.length() - left;
        return " ".repeat(left) + text + " ".repeat(right);
    }

    /**
     * Empty text gives null; text that is not a whole number throws NumberFormatException.
     */
    public static Integer toInteger(String text) {
        // Whitespace-only text also gives null; surrounding spaces are trimmed before parsing.
        if (StringUtils.empty(text) || text.trim().isEmpty()) {
            return null;
        }
        // Values out of int range, such as "3000000000", throw NumberFormatException.
        return Integer.parseInt(text.trim());
    }

    /**
     * Empty or non-numeric text gives defaultValue.
     */
    public static int toInteger(String text, int defaultValue) {
        try {
            Integer value = toInteger(text);
            return value != null ? value : defaultValue;
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Empty or non-numeric text gives 0.
     */
    public static int toIntegerNoThrow(String text) {
        return toInteger(text, 0);
    }
}
