/*
 * Enumerates the states of an offer, including its conversion into a project.
 */
package solutions.lunalabs.hermes.enums;

public enum OfferStatus {
    STARTED,
    FINISHED,
    CONVERTING_TO_PROJECT,
    CONVERTED_TO_PROJECT,
    CANCELED;
}
