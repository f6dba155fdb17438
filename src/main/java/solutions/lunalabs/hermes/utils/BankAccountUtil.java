/*
 * Builds display strings for a bank account from its optional bank and IBAN; each helper handles a
 * missing part itself.
 */
package solutions.lunalabs.hermes.utils;

import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;

public class BankAccountUtil {

    public static String getBankAccountText(InstanceBankAccountDto bankAccount) {
        StringBuilder stb = new StringBuilder();
        if (bankAccount.getBank() != null) {
            stb.append(bankAccount.getBank().getName());
        }
        if (bankAccount.getIban() != null) {
            // The separator goes only between two parts. With bank name "A" and IBAN "B" the
            // result is "A - B"; with only the IBAN it is "B".
            if (stb.length() > 0) {
                stb.append(" - ");
            }
            stb.append(bankAccount.getIban());
        }
        return stb.toString();
    }

    /**
     * Returns an empty string instead of null when no IBAN is set.
     */
    public static String getBankAccountIban(InstanceBankAccountDto bankAccount) {
        if (bankAccount.getIban() != null) {
            return bankAccount.getIban();
        }
        return "";
    }

    /**
     * Returns an empty string when no bank is attached.
     */
    public static String getBankAccountName(InstanceBankAccountDto bankAccount) {
        if (bankAccount.getBank() != null) {
            return bankAccount.getBank().getName();
        }
        return "";
    }


}
