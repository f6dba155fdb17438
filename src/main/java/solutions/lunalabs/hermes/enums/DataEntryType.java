/*
 * Kinds of entered data, from scalar values and ranges to contact fields and entities; the
 * constants are in alphabetical order.
 */
package solutions.lunalabs.hermes.enums;

public enum DataEntryType {
    ADDRESS,
    BIG_DECIMAL,
    BIG_INTEGER,
    BOOLEAN,
    COMBOBOX,
    DATE,
    DATE_RANGE,
    DATE_TIME,
    EMAIL,
    ENTITY,
    GENERIC_ENTITY,
    INTEGER,
    NUMBERING,
    PHONE,
    STRING,
    TEXT,
    TIME,
    TIME_RANGE,
    URL;
}
