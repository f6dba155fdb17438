/*
 * Attaches ready-made checks for phone numbers, e-mail addresses and IBANs to a
 * HorizontalTextInput. Each method registers an anonymous SpecialValidator. That validator reads
 * the field's current text when validation runs, not when it is registered, and reports a
 * localized rule message when the check fails. Calling a method twice on the same input registers
 * the check twice.
 */
package solutions.lunalabs.hermes.common.gui.structures.general;

import solutions.lunalabs.blagajna.util.BankUtil;
import solutions.lunalabs.blagajna.util.MailUtil;
import solutions.lunalabs.blagajna.util.SMSUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;

public class SpecialValidatorImpl {

    public static void phoneValidator(HorizontalTextInput textInput) {
        // Typing is limited to + and digits; the validator below still checks the format of what
        // remains.
        FormattingUtil.charFilter(textInput.getTextField(), "+0123456789");
        textInput.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                return SMSUtil.validatePhoneNumber(textInput.getText());
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("rulePhoneNumber");
            }
        });
    }

    /**
     * No character filter here, only the check on the whole text.
     */
    public static void emailValidator(HorizontalTextInput textInput) {
        textInput.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                return MailUtil.validate(textInput.getText());
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("ruleMail");
            }
        });
    }

    public static void ibanValidator(HorizontalTextInput textInput) {
        textInput.addSpecialValidator(new SpecialValidator() {
            @Override
            public boolean validate() {
                return BankUtil.checkIban(textInput.getText());
            }

            @Override
            public String errorDescription() {
                return Lbl.forKey("ruleIban");
            }
        });

    }
}
