/*
 * Enumerates the kinds of transaction: ordinary, advance payment, credit and burden.
 */
package solutions.lunalabs.hermes.enums;

public enum TransactionType {

	TRANSACTION, ADVANCE_PAYMENT, CREDIT, BURDEN
}
