package solutions.lunalabs.hermes.enums;

import lombok.Getter;

/**
 * Status of a bank account; the label is a translation key.
 */
@Getter
public enum BankAccountStatus {
    /**
     * getLabel returns the key "valid", not the constant name VALID.
     */
    VALID("valid");

    private final String label;

    BankAccountStatus(String label) {
        this.label = label;
    }
}
