/*
 * Enumerates whether prices are entered as net or gross, each mode carrying a label key returned
 * by getLabel().
 */
package solutions.lunalabs.hermes.enums;

public enum PriceInputMode {
    NET("netPriceUC"),
    GROSS("grossPriceUC");

    private final String label;

    PriceInputMode(String s) {
        label = s;
    }

    public String getLabel() {
        return label;
    }
}
