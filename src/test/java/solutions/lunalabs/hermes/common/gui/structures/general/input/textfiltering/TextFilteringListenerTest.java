/*
 * Checks that a TextFilteringListener attached to a TextField rejects or clamps the text set on
 * that field, depending on its float-only or integer-only setting and its bounds. Each test builds
 * its field and filter inside the lambda given to ProgramDriver.fx, and asserts on the text that
 * the lambda returns.
 */
package solutions.lunalabs.hermes.common.gui.structures.general.input.textfiltering;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javafx.scene.control.TextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solutions.lunalabs.HeadlessFx;
import solutions.lunalabs.ProgramDriver;

/**
 * The filter of a text field: what a user types is kept only as far as the field's settings allow.
 */
class TextFilteringListenerTest {

    @BeforeAll
    static void startToolkit() throws Exception {
        HeadlessFx.start();
    }

    @Test
    void floatAboveItsMaximumIsNotAccepted() throws Exception {
        String text = ProgramDriver.fx(() -> {
            TextField field = new TextField();
            TextFilteringListener filter = new TextFilteringListener(field);
            filter.setFloatOnly(true);
            filter.setMaxFloat(100f);
            // "15" is accepted first, so the rejected "150" (above the 100 maximum) has a value to
            // fall back to; the field is expected to keep "15" and not clamp to 100.
            field.setText("15");
            field.setText("150");
            return field.getText();
        });

        assertEquals("15", text);
    }

    @Test
    void integerBeyondTheIntRangeIsClampedToItsBound() throws Exception {
        String text = ProgramDriver.fx(() -> {
            TextField field = new TextField();
            TextFilteringListener filter = new TextFilteringListener(field);
            filter.setIntegerOnly(true);
            filter.setAllowNegative(true);
            // With bounds 31 and -31, "99999999999" is expected to become "31" and "-99999999999"
            // to become "-31"; the negative case relies on setAllowNegative(true).
            filter.setMaxInteger(31);
            filter.setMinInteger(-31);
            field.setText("99999999999");
            String above = field.getText();
            field.setText("-99999999999");
            // with no bound set, the int range is the bound
            TextField unbounded = new TextField();
            new TextFilteringListener(unbounded).setIntegerOnly(true);
            // Here no bound is set, so 99999999999 is expected to clamp to Integer.MAX_VALUE,
            // which is 2147483647.
            unbounded.setText("99999999999");
            return above + " " + field.getText() + " " + unbounded.getText();
        });

        assertEquals("31 -31 2147483647", text);
    }
}
