/*
 * Transaction states, with ADVANCED_ variants of started, finished and canceled.
 */
package solutions.lunalabs.hermes.enums;

public enum TransactionStatus {
	STARTED, FINISHED, CANCELED, REVERTED, ADVANCED_STARTED, ADVANCED_FINISHED, ADVANCED_CANCELED
}
