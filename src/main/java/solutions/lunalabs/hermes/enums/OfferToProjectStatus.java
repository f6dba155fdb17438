/*
 * Enumerates the states of an offer-to-project process: started, finished or canceled.
 */
package solutions.lunalabs.hermes.enums;

public enum OfferToProjectStatus {
    STARTED,
    FINISHED,
    CANCELED
}
