/*
 * Tags a price with its type, each constant carrying a fixed integer code from 1 to 4; toInt and
 * getEnum convert between a constant and its code.
 */
package solutions.lunalabs.hermes.enums;

public enum PriceTypeInfo {
    REGULAR(1),
    EDITED(2),
    MEMBER(3),
    CONTRACT(4);

    private final int code;

    PriceTypeInfo(final int code) {
        this.code = code;
    }

    public int toInt() {
        return code;
    }

    /**
     * Scans the constants in order, e.g. 3 returns MEMBER; any code outside 1 to 4, such as 0,
     * throws IllegalArgumentException. Each values() call builds a new array.
     */
    public static PriceTypeInfo getEnum(final int code) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].toInt() == code) {
                return values()[i];
            }
        }
        throw new IllegalArgumentException("Unknown type for value " +  code);
    }
}
