/*
 * Enumerates the states of a work diary: created, confirmed and signed.
 */
package solutions.lunalabs.hermes.enums;

public enum WorkDiaryStatus {
    CREATED,
    CONFIRMED,
    SIGNED
}
