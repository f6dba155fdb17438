package solutions.lunalabs.hermes.enums;

/**
 * This is an enum for a organisation method
 * (from which side of inventory goods are taken or put)
 */
public enum OrganisationMethod {
    /**
     * FIFO takes goods from the oldest stock first, and LIFO from the newest.
     */
    FIFO,
    LIFO
}
