/*
 * Enumerates the three states an item return note can hold.
 */
package solutions.lunalabs.hermes.enums;

public enum ItemReturnNoteStatus {
    CREATED,
    CONFIRMED,
    REJECTED
}
