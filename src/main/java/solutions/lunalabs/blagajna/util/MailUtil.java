package solutions.lunalabs.blagajna.util;

import java.util.regex.Pattern;

public class MailUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * A single address; null or empty text is not valid.
     */
    public static boolean validate(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /**
     * With multiple set, the text may hold several addresses separated by commas or semicolons,
     * and each of them must be valid.
     */
    public static boolean validate(String email, boolean multiple) {
        if (!multiple) {
            return validate(email);
        }
        if (email == null || email.trim().isEmpty()) {
            return false;
        }
        for (String part : email.split("[,;]")) {
            if (!validate(part)) {
                return false;
            }
        }
        return true;
    }

}
