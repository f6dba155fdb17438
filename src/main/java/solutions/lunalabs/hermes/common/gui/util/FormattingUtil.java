/*
 * Converts numbers to and from display text and attaches JavaFX text-property listeners that
 * filter, cap or reshape what a user types. The static block builds the shared formatters once,
 * and every conversion method reuses those same instances, so a setting changed on one is seen by
 * all callers. Each input listener corrects the text by calling setText from inside its own change
 * handler, which fires the handler again with the corrected value; each handler stops once the
 * text needs no change. The decimal-input path picks its separators from the default locale's ISO3
 * country, treating Slovenia as comma-decimal and every other country as dot-decimal.
 */
package solutions.lunalabs.hermes.common.gui.util;

import com.jfoenix.controls.JFXTextField;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.Labeled;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputControl;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.util.BasicFormattingUtil;
import solutions.lunalabs.blagajna.util.NumbersUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.general.SpecialValidator;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextAreaDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.utils.NumberFormatting;
import solutions.lunalabs.hermes.utils.StringUtils;

@Slf4j
public class FormattingUtil extends BasicFormattingUtil {

    /**
     * Always prints exactly two fraction digits with grouping, using the default locale's symbols;
     * for example 0.125 rounds half-up to "0.13".
     */
    private static NumberFormat formatter;

    private static NumberFormat formatterNoDecimals;

    /**
     * Fixed at six fraction digits with no grouping, for coordinates.
     */
    private static NumberFormat gpsNumberFormat;

    /**
     * Slovenian-locale number format, capped at two fraction digits by the static block; used by
     * the methods ending in "2" when the default country is Slovenia.
     */
    public static NumberFormat nfSL = NumberFormat.getNumberInstance(new Locale("sl", "SL"));

    public static NumberFormat nfUS = NumberFormat.getNumberInstance(new Locale("us", "US"));

    public static NumberFormat percent = NumberFormat.getPercentInstance();

    static {
        // The rounding modes are set here because the formatters are built once and never
        // reconfigured elsewhere in this class.
        formatter = new DecimalFormat("#,###,##0.00");
        formatter.setRoundingMode(RoundingMode.HALF_UP);
        formatterNoDecimals = new DecimalFormat("#,###,##0");
        formatterNoDecimals.setRoundingMode(RoundingMode.HALF_UP);
        gpsNumberFormat = new DecimalFormat("#0.000000");
        gpsNumberFormat.setRoundingMode(RoundingMode.HALF_UP);
        nfSL.setMaximumFractionDigits(2);
        nfSL.setRoundingMode(RoundingMode.HALF_UP);
        nfUS.setMaximumFractionDigits(2);
        nfUS.setRoundingMode(RoundingMode.HALF_UP);
    }

    public static Double fromStringToDouble(String source) throws ParseException {
        return formatter.parse(source).doubleValue();
    }

    public static Float fromStringToFloat(String source) throws ParseException {
        return formatter.parse(source).floatValue();
    }

    /**
     * Any parse failure, including a null or unreadable source, yields 0f instead of an exception.
     */
    public static Float fromStringToFloatNoThrow(String source) {
        try {
            return formatter.parse(source).floatValue();
        } catch (Exception e) {
            return 0f;
        }
    }

    public static String fromDoubleToString(Double object) {
        return formatter.format(object);
    }

    public static String fromFloatToString(Float object) {
        return formatter.format(object);
    }

    public static String fromNumberToString(Number object) {
        return formatter.format(object);
    }

    /**
     * The vat argument is a multiplier, not a rate; the bracketed figure is net * vat. For
     * example, net 10.0, vat 1.22 and a null currency give "10.00 (12.20)" under a dot-decimal
     * default locale.
     */
    public static String fromDoubleToNetAndGross(Double net, Double vat, String currency) {
        return formatter.format(net) + (currency != null ? " " + currency : "") + " (" + formatter.format(net * vat) + (currency != null ? " " + currency : "") + ")";
    }

    public static String fromDoubleToStringNoDecimals(double number) {
        return formatterNoDecimals.format(number);
    }

    public static String gps(Double object) {
        if (object == null) {
            return null;
        }
        return gpsNumberFormat.format(object);
    }

    /**
     * NumberFormat.parse reads the longest valid prefix, so trailing junk is ignored and only text
     * with no leading number throws.
     */
    public static Double gps(String object) throws ParseException {
        return gpsNumberFormat.parse(object).doubleValue();
    }

    /**
     * Unlike gpsNoThrowNullable, both a null source and an unparseable one collapse to 0.0, so
     * callers cannot tell a real zero from a failure.
     */
    public static Double gpsNoThrow(String object) {
        if (object != null) {
            try {
                return gpsNumberFormat.parse(object).doubleValue();
            } catch (ParseException e) {
                return 0.0;
            }
        } else {
            return 0.0;
        }
    }

    public static Double gpsNoThrowNullable(String object) {
        if (object != null) {
            try {
                return gpsNumberFormat.parse(object).doubleValue();
            } catch (ParseException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A null Double reaches Format.format(Object), which throws IllegalArgumentException, so null
     * input falls back to zero's formatting, "0.00".
     */
    public static String fromDoubleToStringNoThrow(Double object) {
        try {
            return fromDoubleToString(object);
        } catch (Exception e) {
            return fromDoubleToString(0.0);
        }
    }

    public static String fromNumberToStringNoThrow(Float object) {
        try {
            return fromNumberToString(object);
        } catch (Exception e) {
            return fromNumberToString(0f);
        }
    }

    /**
     * Null, non-numeric and out-of-range input all return 0.
     */
    public static int toIntegerNoThrow(String object) {
        try {
            return Integer.parseInt(object);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long toLongNoThrow(String object) {
        try {
            return Long.parseLong(object);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The listener must be the same instance passed to addChangeListener, because removal matches
     * by identity.
     */
    public static void removeChangeListener(final HorizontalTextInput tf, ChangeListener<String> changeListener) {
        if (tf.getTextField().textProperty() != null) {
            tf.getTextField().textProperty().removeListener(changeListener);
        }
    }

    public static void addChangeListener(final HorizontalTextInput tf, ChangeListener<String> changeListener) {
        tf.getTextField().textProperty().addListener(changeListener);
    }

    public static void addTextLimiter(final HorizontalTextInput tf, final int maxLength) {
        addTextLimiter(tf.getTextField(), maxLength);
    }

    public static void addTextLimiter(HorizontalTextAreaDtoInput notes, int maxLength) {
        addTextLimiter(notes.getTextArea(), maxLength);
    }

    /**
     * Truncates to the first maxLength characters on every change; the setText inside the handler
     * fires it again, and that second pass sees a valid length and stops.
     */
    @SuppressWarnings("Duplicates")
    public static void addTextLimiter(final TextInputControl tf, final int maxLength) {
        if (tf.textProperty() != null) {
            tf.textProperty().addListener(new ChangeListener<String>() {
                @Override
                public void changed(final ObservableValue<? extends String> ov, final String oldValue,
                                    final String newValue) {
                    if (tf.getText() != null && tf.getText().length() > maxLength) {
                        String s = tf.getText().substring(0, maxLength);
                        tf.setText(s);
                    }
                }
            });
        }
    }

    /**
     * maxDecimals must be positive, and maxIntegralPartLength must not be null because it is
     * unboxed when passed to limitIntegralPart.
     */
    public static void decimalFormatter(HorizontalTextInput tf, int maxDecimals, Integer maxIntegralPartLength) {
        if (maxDecimals <= 0) {
            throw new IllegalArgumentException("maxDecimalsMustBeGreaterThanZero");
        }

        String filterRegex;
        String replaceRegex;
        String thousandSplitterRegex;
        // Slovenia uses comma decimals with dot grouping; every other country, not only GBR, falls
        // through to dot decimals with comma grouping.
        switch (Locale.getDefault().getISO3Country()) {
            case "SVN":
                filterRegex = "^[\\d,]*";
                replaceRegex = "[^\\d^,]+";
                thousandSplitterRegex = "\\.";
                break;
            case "GBR":
            default:
                filterRegex = "^[\\dˇ.]*";
                replaceRegex = "[^\\d^.]+";
                thousandSplitterRegex = ",";
                break;
        }

        tf.getTextField().textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            // Stops the handler when setText re-fires it with a value that has not changed.
            if (oldValue != null && oldValue.equals(newValue)) {
                return;
            }
            // Grouping separators are removed first, so a pasted "1,234.5" under the dot-decimal
            // branch becomes "1234.5" before validation.
            String cleanString = newValue.replaceAll(thousandSplitterRegex, "");
            // matches needs the whole string to consist of the allowed characters; any other
            // character rejects the edit by restoring oldValue.
            if (cleanString.matches(filterRegex)) {
                cleanString = cleanString.replaceAll(replaceRegex, "");
                // Decimals are trimmed before the integral part. With maxDecimals 2 and
                // maxIntegralPartLength 3, "1234.567" becomes "1234.56", then "123.56".
                String limitedDecimals = limitDecimals(cleanString, maxDecimals);
                String result = limitIntegralPart(oldValue, limitedDecimals, maxIntegralPartLength);
                tf.getTextField().setText(result);
            } else {
                tf.getTextField().setText(oldValue);
            }
        });
    }

    /**
     * Keeps at most one separator and at most maxDecimals digits after it. A missing integral part
     * is filled with "0", so ".5" becomes "0.5" and "." becomes "0.".
     */
    private static String limitDecimals(String value, int maxDecimals) {
        String[] parts;
        String find;

        switch (Locale.getDefault().getISO3Country()) {
            case "SVN":
                parts = value.split(",");
                find = ",";
                break;
            case "GBR":
            default:
                parts = value.split("\\.");
                find = ".";
                break;
        }

        // Zero or one part means either no digits after the separator or no separator at all;
        // split drops trailing empty strings, so "12." gives one part and "." gives none.
        if (parts.length == 1 || parts.length == 0) {
            int firstFind = value.indexOf(find);
            int secondFind = value.lastIndexOf(find);
            // With two or more separators and no digits after them, as in "12..", the value is cut
            // just after the first separator, giving "12.".
            if (firstFind == secondFind || firstFind == -1 || secondFind == -1) {
                if (parts.length == 0) {
                    return "0" + value;
                }
                return value;
            } else {
                return value.substring(0, firstFind + 1);
            }
        } else {
            StringBuilder sb = new StringBuilder();
            if (StringUtils.empty(parts[0])) {
                sb.append("0");
            } else {
                sb.append(parts[0]);
            }

            sb.append(find);

            // Anything after a second separator is dropped, so "1.2.3" becomes "1.2".
            String decimals = parts[1];
            if (decimals.length() <= maxDecimals) {
                sb.append(decimals);
            } else {
                sb.append(decimals, 0, maxDecimals);
            }

            return sb.toString();
        }
    }

    /**
     * Truncation keeps the leading digits of the integral part and leaves the decimal part whole;
     * oldValue does not affect the result.
     */
    private static String limitIntegralPart(String oldValue, String newValue, int maxIntegralPartLength) {
        String seperator;
        switch (Locale.getDefault().getISO3Country()) {
            case "SVN":
                seperator = ",";
                break;
            case "GBR":
            default:
                seperator = ".";
                break;
        }

        String integralPart;
        String decimalPart;
        // split takes a regular expression, so under the dot-decimal branch "." matches every
        // character and yields an empty array; the parts.length == 0 branch then finds the literal
        // separator with indexOf.
        String[] parts = newValue.split(seperator);
        if (parts.length == 0) {
            int seperatorIndex = newValue.indexOf(seperator);
            if (seperatorIndex != -1) {
                integralPart = newValue.substring(0, seperatorIndex);
                decimalPart = newValue.substring(seperatorIndex + 1);
            } else {
                integralPart = newValue;
                decimalPart = null;
            }
        } else if (parts.length == 1) {
            integralPart = parts[0];
            decimalPart = null;
        } else {
            integralPart = parts[0];
            decimalPart = parts[1];
        }

        // Values within the limit are returned unchanged, separator and all.
        if (integralPart.length() <= maxIntegralPartLength) {
            return newValue;
        } else {
            String shortIntegralPart = integralPart.substring(0, maxIntegralPartLength);
            if (decimalPart != null) {
                return shortIntegralPart + seperator + decimalPart;
            } else {
                return shortIntegralPart;
            }
        }
    }

    public static void numericFormatter(HorizontalTextInput tf) {
        numericFormatter(tf.getTextField());
    }

    public static void numericFormatter(JFXTextField tf) {
        tf.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                // Any non-digit is stripped, so "12a3" becomes "123"; an empty string already
                // matches and is left alone.
                if (newValue != null && !newValue.matches("\\d*")) {
                    tf.setText(newValue.replaceAll("[^\\d]", ""));
                }
            }
        });
    }

    /**
     * Keeps only the characters listed in characters, in their original order.
     */
    public static void charFilter(JFXTextField tf, String characters) {
        tf.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (newValue != null) {
                    StringBuilder filteredText = new StringBuilder();
                    for (Character c : newValue.toCharArray()) {
                        if (characters.contains(c.toString())) {
                            filteredText.append(c);
                        }
                    }
                    // setText is called only when something was removed, so the re-fired handler
                    // sees equal text and stops.
                    if (!newValue.equals(filteredText.toString())) {
                        tf.setText(filteredText.toString());
                    }
                }
            }
        });
    }

    /**
     * Cuts over-long text to its first length characters instead of rejecting the edit.
     */
    public static void stringCut(JFXTextField tf, int length) {
        tf.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                if (newValue != null && newValue.length() > length) {
                    tf.setText(newValue.substring(0, length));
                }
            }
        });
    }

    /**
     * Null gives an empty string rather than an exception. Both formats allow at most two fraction
     * digits with half-up rounding, so 0.125 becomes "0.13" (or "0,13" in Slovenian).
     */
    @SuppressWarnings("Duplicates")
    public static String fromDoubleToString2(Double dub) {
        if (dub != null) {
            switch (Locale.getDefault().getISO3Country()) {
                case "SVN":
                    return nfSL.format(dub);
                case "GBR":
                default:
                    return nfUS.format(dub);
            }
        } else {
            return "";
        }
    }

    @SuppressWarnings("Duplicates")
    public static Double fromStringToDouble2(String niz) throws ParseException {
        switch (Locale.getDefault().getISO3Country()) {
            case "SVN":
                return nfSL.parse(niz).doubleValue();
            case "GBR":
            default:
                return nfUS.parse(niz).doubleValue();
        }
    }

    @SuppressWarnings("Duplicates")
    public static String fromFloatToString2(Float flo) {
        if (flo != null) {
            switch (Locale.getDefault().getISO3Country()) {
                case "SVN":
                    return nfSL.format(flo);
                case "GBR":
                default:
                    return nfUS.format(flo);
            }
        } else {
            return "";
        }
    }

    @SuppressWarnings("Duplicates")
    public static Float fromStringToFloat2(String niz) throws ParseException {
        switch (Locale.getDefault().getISO3Country()) {
            case "SVN":
                return nfSL.parse(niz).floatValue();
            case "GBR":
            default:
                return nfUS.parse(niz).floatValue();
        }
    }

    public static void numericDecimalFormatter(HorizontalTextInput tf) {
        numericDecimalFormatter(tf.getTextField());
    }

    /**
     * Unlike numericFormatter, this keeps dots and commas along with digits, and it does not limit
     * how many separators remain.
     */
    public static void numericDecimalFormatter(TextField tf) {
        tf.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
            if (newValue == null) {
                tf.setText(null);
            } else if (!newValue.matches("\\d*")) {
                tf.setText(newValue.replaceAll("[^\\d\\.\\,]", ""));
            }
        });
    }

    /**
     * Uses the device's configured printer width when both the config and its width are set,
     * otherwise 58.
     */
    public static int getPrintingWidth() {
        if (DeviceSession.getInstance().getThisDevice().getPrinterConfig() != null && DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrinterWidth() != null) {
            return DeviceSession.getInstance().getThisDevice().getPrinterConfig().getPrinterWidth();
        } else {
            return 58;
        }
    }

    /**
     * The result is a new observable list filled from the source, so later changes to either list
     * do not affect the other.
     */
    public static ObservableList<String> stringToObservable(List<String> list) {
        ObservableList<String> observableList = FXCollections.observableArrayList();
        observableList.addAll(list);
        return observableList;
    }

    public static ObservableList<Double> doubleToObservable(List<Double> list) {
        ObservableList<Double> observableList = FXCollections.observableArrayList();
        observableList.addAll(list);
        return observableList;
    }

    /**
     * A null labeled or maxSize does nothing, and maxSize 0 is treated as 33. The ellipsis is
     * added after the cut, so with maxSize 5 "Hello world" becomes "Hello..." (eight characters).
     */
    public static void wrapLabeled(Labeled labeled, boolean wrap, Integer maxSize) {
        if (labeled == null || maxSize == null) {
            return;
        }
        labeled.setWrapText(wrap);
        if (maxSize == 0) {
            maxSize = 33;
        }
        if (labeled.getText() != null && labeled.getText().length() > maxSize) {
            labeled.setText(labeled.getText().substring(0, maxSize) + "...");
        }
    }

    /**
     * The validator rereads the input's current text each time validate is called, so it tracks
     * later edits.
     */
    public static void addFloatValidator(HorizontalTextInput input) {
        input.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                return isValidFloat(input.getText());
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("ruleFloatNumber");
            }
        });
    }

    /**
     * Text that fails to parse, zero and negatives all fail validation; only ParseException is
     * caught here.
     */
    public static void addPositiveNumberValidator(HorizontalTextInput input) {
        input.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                try {
                    return NumbersUtil.fromStringToDouble2(input.getText()) > 0;
                } catch (ParseException e) {
                    return false;
                }
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("numberMustBeGreaterThanZero");
            }
        });
    }

    /**
     * Empty text fails before parsing is tried; otherwise the text is valid when NumberFormatting
     * returns a non-null Float.
     */
    public static boolean isValidFloat(String text) {
        return !StringUtils.empty(text) && NumberFormatting.fromStringToFloat(text) != null;
    }

}
