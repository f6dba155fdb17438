package solutions.lunalabs.blagajna.util;

import java.math.BigInteger;

import solutions.lunalabs.hermes.model.employee.basic.BankDto;

public class BankUtil {

    /**
     * ISO 13616 check: country code, check digits and a mod-97 remainder of 1. Spaces are
     * ignored; null or empty text is not a valid IBAN.
     */
    public static boolean checkIban(String iban) {
        if (iban == null) {
            return false;
        }
        // Spaces are removed and letters upper-cased, so "si56 1910 0000 0123 438" is checked the
        // same as the compact form.
        String normalized = iban.replace(" ", "").toUpperCase();
        // 15 to 34 characters: two letters, two check digits, then letters or digits.
        if (normalized.length() < 15 || normalized.length() > 34 || !normalized.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]+")) {
            return false;
        }
        // The first four characters move to the end before the remainder is taken.
        String rearranged = normalized.substring(4) + normalized.substring(0, 4);
        StringBuilder numeric = new StringBuilder();
        for (char c : rearranged.toCharArray()) {
            // Digits map to themselves and letters to 10 through 35, e.g. "SI" becomes "2818".
            numeric.append(Character.getNumericValue(c));
        }
        // BigInteger is needed because the digit string can run to about 60 digits, far beyond
        // long.
        return new BigInteger(numeric.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
    }

    /**
     * Bank name and BIC, e.g. "Bank - ABCDSI2X"; an empty string when there is no bank.
     */
    public static String getBankRepresentableText(BankDto bank) {
        if (bank == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (bank.getName() != null) {
            sb.append(bank.getName());
        }
        if (bank.getBic() != null) {
            // The separator appears only when a name came first, so a bare BIC shows alone.
            if (sb.length() > 0) {
                sb.append(" - ");
            }
            sb.append(bank.getBic());
        }
        return sb.toString();
    }

}
