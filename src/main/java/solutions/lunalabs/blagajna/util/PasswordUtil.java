package solutions.lunalabs.blagajna.util;

import java.security.SecureRandom;

public class PasswordUtil {

    /**
     * There are 56 characters: 24 upper-case letters, 24 lower-case letters and the digits 2 to 9.
     * Each character therefore adds about 5.8 bits.
     */
    private static final String CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Random password of the given length; look-alike characters (0/O, 1/l/I) are left out.
     */
    public static String generatePassword(int length) {
        // A length of 0 gives an empty string, and a negative length throws here.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARACTERS.charAt(RANDOM.nextInt(CHARACTERS.length())));
        }
        return sb.toString();
    }

}
