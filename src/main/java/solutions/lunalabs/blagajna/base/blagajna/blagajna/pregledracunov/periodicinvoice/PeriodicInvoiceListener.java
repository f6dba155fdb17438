package solutions.lunalabs.blagajna.base.blagajna.blagajna.pregledracunov.periodicinvoice;

import java.util.UUID;

/**
 * Notified when a periodic invoice is disabled or a transaction has been created from it.
 */
public interface PeriodicInvoiceListener {

    void disabled();

    /**
     * transactionId identifies the transaction created from the periodic invoice.
     */
    void transactionCreated(UUID transactionId);
}
