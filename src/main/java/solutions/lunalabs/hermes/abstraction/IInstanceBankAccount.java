/*
 * Instance bank account: an IBAN plus the IBank that carries the BIC.
 */
package solutions.lunalabs.hermes.abstraction;

public interface IInstanceBankAccount {
    IBank getBank();
    String getIban();
}
