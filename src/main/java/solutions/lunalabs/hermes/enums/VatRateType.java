/*
 * Enumerates VAT rate categories, each holding a fixed label that getLabel returns; EXCUSED, for
 * example, carries excusedFromVat.
 */
package solutions.lunalabs.hermes.enums;

public enum VatRateType {
    STANDARD_RATE("standardRate"),
    LOWERED_RATE("loweredRate"),
    SPECIAL_LOWER_RATE("specialLowerRate"),
    EXCUSED("excusedFromVat"),
    NOT_TAXED("notTaxed");

    private final String label;

    VatRateType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
