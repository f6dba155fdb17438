/*
 * Enumerates the states an item release record can be in.
 */
package solutions.lunalabs.hermes.enums;

public enum ItemReleaseStatus {
    CREATED,
    QUEUED,
    ACCEPTED,
    REVERTED
}
