/*
 * Converts between Double values and display text through the shared formatting utility; null
 * formats as an empty string.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import javafx.util.StringConverter;

import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;

public class DoubleStringConverter extends StringConverter<Double> {

    @Override
    public String toString(Double object) {
        if (object != null) {
            return FormattingUtil.fromDoubleToString(object);
        } else {
            return "";
        }
    }

    @Override
    public Double fromString(String string) {
        try {
            return FormattingUtil.fromStringToDouble(string);
        } catch (Exception e) {
            // Any parsing failure yields 0.0 instead of an exception.
            return 0.0d;
        }
    }

}
