/*
 * Converts between Float values and display text through the shared formatting utility; null
 * formats as an empty string.
 */
package solutions.lunalabs.blagajna.infrastructure.adapters;

import javafx.util.StringConverter;

import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;

public class FloatStringConverter extends StringConverter<Float> {

    @Override
    public String toString(Float object) {
        if (object != null) {
            return FormattingUtil.fromFloatToString(object);
        } else {
            return "";
        }
    }

    @Override
    public Float fromString(String string) {
        try {
            return FormattingUtil.fromStringToFloat(string);
        } catch (Exception e) {
            // Any parsing failure yields 0.0f instead of an exception.
            return 0.0f;
        }
    }

}
