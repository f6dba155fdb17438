/*
 * Lists the three units a repetition can be counted in: days, weeks and months.
 */
package solutions.lunalabs.hermes.enums;

public enum RepeatingType {

    DAYS,
    WEEKS,
    MONTHS;

}
