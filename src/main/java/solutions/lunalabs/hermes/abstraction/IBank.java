/*
 * Exposes only a bank's BIC; IInstanceBankAccount.getBank returns this type.
 */
package solutions.lunalabs.hermes.abstraction;

public interface IBank {
    String getBic();
}
