/*
 * Filters what the user types into a JavaFX text control, repairing or clamping each change
 * against a shared TextFilteringConfig. The constructor adds a change listener to the control's
 * text property. Each change runs through a fixed chain: allowed characters, then integer, long
 * and float rules, then a length cut. Each enabled step receives the previous step's output, and
 * the final string is written back with setText. The setters and getters here act on the one
 * config object that the listener reads on every change, so a change to the config applies from
 * the next edit on.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.textfiltering;

import java.util.Locale;
import java.util.regex.Pattern;

import javafx.scene.control.TextInputControl;

/**
 * Wspólna dla wszystkich komponentów dziedziczących po TextInputControl klasa filtrująca wejściowy tekst
 */
public class TextFilteringListener {
    // instancje konfiguracji
    private TextFilteringConfig config = new TextFilteringConfig();

    // blokuje ponowne wejście do listenera podczas setText
    private boolean isUpdating = false;

    /**
     * Used with matches(), so the whole text must be digits; the empty string also matches.
     */
    private static final Pattern positiveNumbersRegex = Pattern.compile("\\d*");
    private static final Pattern positiveNumbersReplaceRegex = Pattern.compile("[^\\d]");
    /**
     * Like the positive form but allows one leading minus, so "-" and "" both match.
     */
    private static final Pattern allNumbersRegex = Pattern.compile("^-?\\d*$");
    // separator dziesiętny zależny od kraju domyślnej lokalizacji
    private static final String DECIMAL_SEPARATOR = getDecimalSeparator();

    /**
     * Runs once during class initialization, so a later change to the default locale does not
     * change the separator.
     */
    private static String getDecimalSeparator() {
        if("SVN".equals(Locale.getDefault().getISO3Country()))
            return ",";
        else
            return ".";
    }
    /**
     * Quoting is needed because "." is a regex metacharacter. This field and the patterns below
     * must stay declared after DECIMAL_SEPARATOR, because static fields initialize in textual
     * order.
     */
    private static final String ESCAPED_DECIMAL_SEPARATOR = Pattern.quote(DECIMAL_SEPARATOR);

    /**
     * Needs at least one digit before an optional separator, so "3." matches while ".5" and "" do
     * not.
     */
    private static final Pattern positiveFloatRegex = Pattern.compile("^\\d+" + ESCAPED_DECIMAL_SEPARATOR + "?\\d*$");
    private static final Pattern allFloatRegex = Pattern.compile("^-?\\d+" +ESCAPED_DECIMAL_SEPARATOR + "?\\d*$");

    private static final Pattern positiveFloatReplaceRegex = Pattern.compile("[^\\d" + ESCAPED_DECIMAL_SEPARATOR + "]");
    private static final Pattern allFloatReplaceRegex = Pattern.compile("[^-\\d" + ESCAPED_DECIMAL_SEPARATOR + "]");

    /**
     * The listener keeps a reference to textField, so the control and this filter stay linked for
     * the control's lifetime.
     */
    public TextFilteringListener(TextInputControl textField){
        textField.textProperty().addListener((observable, oldObject, newObject) -> {
            String oldValue = oldObject;
            String newValue = newObject;
            // setText inside the listener fires this same listener synchronously; the flag makes
            // that nested call return at once instead of filtering its own output again.
            if(isUpdating)
                return;
            isUpdating = true;
            try{
                // A null text is turned into an empty string, and the filters below are skipped
                // for it.
                if (newValue == null) {
                    textField.setText("");
                    return;
                }

                // A null allowedCharacters means any character passes this step.
                if (config.getAllowedCharacters() != null)
                    newValue = filterText(newValue, config.getAllowedCharacters());

                // The numeric filters are chained, so if several are enabled, each one works on
                // the previous one's result.
                if (config.getIntegerOnly())
                    newValue = filterIntegerOnly(oldValue, newValue);

                if (config.getLongOnly())
                    newValue = filterLongOnly(oldValue, newValue);

                if (config.getFloatOnly())
                    newValue = filterFloatOnly(oldValue, newValue);

                // A negative maxLength turns the length limit off.
                if (config.getMaxLength() < 0 || newValue.length() <= config.getMaxLength()) {
                    // Writing only when the text differs avoids an extra change event for text the
                    // user already sees.
                    if(!newValue.equals(textField.getText()))
                        textField.setText(newValue);
                    return;
                }

                // Truncation runs last, after numeric clamping; with maxLength 5, "123456" becomes
                // "12345".
                newValue = newValue.substring(0, config.getMaxLength());
                if(!newValue.equals(textField.getText()))
                    textField.setText(newValue);
            }finally {
                isUpdating = false;
            }

        });
    }

    /**
     * Keeps each character found in allowedCharacters and drops the rest in order; with allowed
     * "0123456789", "a1b2" gives "12".
     */
    private String filterText(String textToFilter, String allowedCharacters){
        StringBuilder filteredText = new StringBuilder();
        for (Character charObject : textToFilter.toCharArray()) {
            if (allowedCharacters.contains(charObject.toString()))
                filteredText.append(charObject);
        }

        // When nothing was removed, the original string instance is returned.
        if (!textToFilter.contentEquals(filteredText))
            textToFilter = filteredText.toString();
        return textToFilter;
    }

    /**
     * The text is checked against the sign-aware pattern, repaired if it fails, and otherwise
     * parsed and clamped to minInteger..maxInteger.
     */
    private String filterIntegerOnly(String oldValue, String newValue){
        if(newValue == null)
            return newValue;
        Pattern pattern = getNumbersRegex();
        if (!pattern.matcher(newValue).matches())
            return replaceInvalidString(newValue);
        if(newValue.isEmpty())
            return newValue;
        // A lone "-" is kept so the user can begin a negative number; parseInt would throw on it.
        if (config.getAllowNegative() && newValue.equals("-"))
            return newValue;

        try {
            int curr = Integer.parseInt(newValue);
            // With maxInteger 100, typing "150" yields "100". A minInteger acts the same way, so
            // with minInteger 10 the first keystroke "1" becomes "10".
            if (config.getMaxInteger() != null && curr > config.getMaxInteger()) return config.getMaxInteger().toString();
            if (config.getMinInteger() != null && curr < config.getMinInteger()) return config.getMinInteger().toString();
            return newValue;
        } catch (Exception e){
            // Reached on int overflow, e.g. "99999999999"; it is clamped to the bound as above
            // (by default the int range itself).
            if (config.getMaxInteger() != null && !newValue.startsWith("-")) return config.getMaxInteger().toString();
            if (config.getMinInteger() != null && newValue.startsWith("-")) return config.getMinInteger().toString();
            return replaceInvalidString(newValue);
        }
    }

    /**
     * This uses the same shape check as the integer filter but applies no bounds; parsing only
     * normalizes the digits.
     */
    private String filterLongOnly(String oldValue, String newValue){
        if(newValue == null)
            return newValue;
        Pattern pattern = getNumbersRegex();
        if (!pattern.matcher(newValue).matches())
            return replaceInvalidString(newValue);
        if(newValue.isEmpty())
            return newValue;
        if (config.getAllowNegative() && newValue.equals("-"))
            return newValue;

        try {
            long curr = Long.parseLong(newValue);
            // Rewriting from the parsed value drops leading zeros, so "007" becomes "7" and "-0"
            // becomes "0".
            return Long.toString(curr);
        } catch (Exception e){
            return replaceInvalidString(newValue);
        }
    }

    /**
     * A value that parses but falls outside minFloat..maxFloat is rejected by returning oldValue
     * rather than being clamped.
     */
    private String filterFloatOnly(String oldValue, String newValue){
        if(newValue == null)
            return newValue;
        Pattern pattern = getFloatRegex();
        // A text that does not fit the float shape is repaired character by character; with
        // separator ".", "1.2.3" becomes "1.23".
        if (!pattern.matcher(newValue).matches())
            return replaceInvalidString(newValue);
        if(newValue.isEmpty() || newValue.equals("-") || newValue.equals(DECIMAL_SEPARATOR) || newValue.equals("-" + DECIMAL_SEPARATOR))
            return newValue;

        try {
            //bo parser floatów nie rozumie przecinków
            String parseableValue = newValue.replace(DECIMAL_SEPARATOR, ".");
            // With separator ",", "3,5" is parsed as "3.5".
            float curr = Float.parseFloat(parseableValue);
            // An out-of-range value is refused, so the text keeps its last accepted value.
            if(curr > config.getMaxFloat() || curr < config.getMinFloat())
                return oldValue;
            return newValue;
        }catch (Exception e){
            return replaceInvalidString(newValue);
        }
    }

    /**
     * Rebuilds a numeric string from newValue by dropping characters that do not fit, without
     * range checks.
     */
    private String replaceInvalidString(String newValue){
        if(config.getFloatOnly()) {
            StringBuilder filtered = new StringBuilder();
            boolean decimalAdded = false;
            boolean hasDigitBeforeDecimal = false;

            for (int i = 0; i < newValue.length(); i++) {
                char c = newValue.charAt(i);
                String charStr = String.valueOf(c);

                // A minus survives only as the first character; in "a-5", the minus sits at index
                // 1 and is dropped, giving "5".
                if (c == '-' && i == 0 && config.getAllowNegative()) {
                    filtered.append(c);
                } else if (DECIMAL_SEPARATOR.equals(charStr) && !decimalAdded && hasDigitBeforeDecimal) {
                    filtered.append(c);
                    decimalAdded = true;
                } else if (Character.isDigit(c)) {
                    filtered.append(c);
                    if (!decimalAdded) {
                        hasDigitBeforeDecimal = true;
                    }
                }
            }
            return filtered.toString();
        }

        // Dla liczb całkowitych (integer only)
        if(config.getAllowNegative()) {
            // Keeps the leading minus and all digits; "-1-2" becomes "-12".
            StringBuilder filtered = new StringBuilder();
            for (int i = 0; i < newValue.length(); i++) {
                char c = newValue.charAt(i);
                if (c == '-' && i == 0) {
                    filtered.append(c);
                } else if (Character.isDigit(c)) {
                    filtered.append(c);
                }
            }
            return filtered.toString();
        }

        // Here floatOnly is false, so this always strips every non-digit; "12a3" becomes "123".
        return getNumbersReplaceRegex().matcher(newValue).replaceAll("");
    }

    private Pattern getNumbersRegex() {
        if (config.getAllowNegative())
            return allNumbersRegex;
        else
            return positiveNumbersRegex;
    }

    private Pattern getFloatRegex() {
        if (config.getAllowNegative())
            return allFloatRegex;
        else
            return positiveFloatRegex;
    }

    private Pattern getNumbersReplaceRegex() {
        if (config.getFloatOnly())
            return config.getAllowNegative() ? allFloatReplaceRegex : positiveFloatReplaceRegex;
        else
            return positiveNumbersReplaceRegex;
    }

    /**
     * The config fields are immutable wrapper types and a String, so the builder-made copy can be
     * changed without touching this listener's config.
     */
    public TextFilteringConfig copyConfig(){
        return this.config.deepCopy();
    }

    //fasada pod configa
    public void setConfig(TextFilteringConfig config){
        // The given object is stored as-is, so later changes the caller makes to it also change
        // how this listener filters.
        this.config = config;
    }
    public TextFilteringConfig deepCopy(){
        return this.config.deepCopy();
    }
    /**
     * The builder starts from the current values; building it has no effect here until the result
     * is passed to setConfig.
     */
    public TextFilteringConfig.TextFilteringConfigBuilder toBuilder(){
        return this.config.toBuilder();
    }

    /**
     * Like every setter below, this changes the shared config in place; text already in the field
     * is not filtered again until its next change.
     */
    public void setIntegerOnly(Boolean integerOnly){
        this.config.setIntegerOnly(integerOnly);
    }
    public void setAllowNegative(Boolean allowNegative){
        this.config.setAllowNegative(allowNegative);
    }
    public void setAllowedCharacters(String allowedCharacters){
        this.config.setAllowedCharacters(allowedCharacters);
    }
    public void setMaxLength(int maxLength){
        this.config.setMaxLength(maxLength);
    }
    public void setMaxInteger(Integer maxInteger){
        this.config.setMaxInteger(maxInteger);
    }
    public void setMinInteger(Integer minInteger){
        this.config.setMinInteger(minInteger);
    }
    public void setLongOnly(Boolean longOnly){
        this.config.setLongOnly(longOnly);
    }
    public void setFloatOnly(Boolean floatOnly){
        this.config.setFloatOnly(floatOnly);
    }
    public void setMaxFloat(Float maxFloat){
        this.config.setMaxFloat(maxFloat);
    }
    public void setMinFloat(Float minFloat){
        this.config.setMinFloat(minFloat);
    }

    public Boolean getIntegerOnly(){
        return this.config.getIntegerOnly();
    }
    public Boolean getAllowNegative(){
        return this.config.getAllowNegative();
    }
    public String getAllowedCharacters(){
        return this.config.getAllowedCharacters();
    }
    public int getMaxLength(){
        return this.config.getMaxLength();
    }
    public Integer getMaxInteger(){
        return this.config.getMaxInteger();
    }
    public Integer getMinInteger(){
        return this.config.getMinInteger();
    }
    public Boolean getLongOnly(){
        return this.config.getLongOnly();
    }
    public Boolean getFloatOnly(){
        return this.config.getFloatOnly();
    }
    public Float getMaxFloat(){
        return this.config.getMaxFloat();
    }
    public Float getMinFloat(){
        return this.config.getMinFloat();
    }
}
