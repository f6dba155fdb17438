package solutions.lunalabs.blagajna.base.util;

import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.model.base.administration.InstanceBankAccountDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentTypeDto;

/**
 * Utils related to POS transaction processing
 */
public class TransactionUtil {

    /**
     * Assigns bank account from payment type to payment dto. If payment type has no bank account, then use instance main bank account
     * @param payment transaction payment dto to be assigned bank account
     * @param paymentTypeDto payment type dto, which is the source of bank account data
     * @param ds session object, where main bank account is located for fallback purposes
     */
    public static void assignTransactionPaymentBankAccount(PaymentDto payment, PaymentTypeDto paymentTypeDto, DeviceSession ds){
        // The SEPA flag comes from the payment's own type, not from the paymentTypeDto argument.
        payment.setSepaDBPayment(payment.getPaymenttype().getSepaDd());
        if(paymentTypeDto.getBankAccount() != null ){
            if(paymentTypeDto.getBankAccount().getBank()!=null)
                payment.setBankBic(paymentTypeDto.getBankAccount().getBank().getBic());
            // The IBAN and the BIC are both read from paymentTypeDto.
            payment.setIban(paymentTypeDto.getBankAccount().getIban());
        }
        else if (ds.getInstanceSettings().getMainBankAccount() != null) {
            InstanceBankAccountDto bac = ds.getInstanceSettings().getMainBankAccount();
            if (bac.getBank() != null)
                payment.setBankBic(bac.getBank().getBic());
            payment.setIban(bac.getIban());
        }

    }
}
