package solutions.lunalabs.blagajna.util;

import java.util.regex.Pattern;

public class MailUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A single address; null or blank text is valid, as an optional field need not be set (a
     * mandatory field's own check refuses it empty).
     */
    public static boolean validate(String email) {
        return email == null || email.isBlank() || EMAIL.matcher(email.trim()).matches();
    }

    /**
     * With multiple set, the text may hold several addresses separated by commas or semicolons,
     * and each of them must be a valid address; blank text is not.
     */
    public static boolean validate(String email, boolean multiple) {
        if (!multiple) {
            return validate(email);
        }
        if (email == null || email.trim().isEmpty()) {
            return false;
        }
        for (String part : email.split("[,;]")) {
            if (part.isBlank() || !validate(part)) {
                return false;
            }
        }
        return true;
    }

}
