package solutions.lunalabs.blagajna.base.util;

import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Utils for SEPA debit payments processing.
 * It says if transaction has enough data for sepa payment
 *
 */
public class SepaDBPaymentUtil {
    /**
     * Checks if all needed data for sepa payment is available
     */
    public static boolean checkIfReadyForSepaPayment(TransactionDto transaction){
        // True only when the customer has a bank account, a SEPA statement reference and signing
        // date, and a birth date, country and city. No SEPA payment may lack a BIC or IBAN. A null
        // payment list passes this check.
        return
            //customer is not empty
            transaction.getCustomer()!=null &&
            //iban is set
            transaction.getCustomer().getBankAccount()!= null &&
            //signature reference is set
            !StringUtils.empty(transaction.getCustomer().getSepaStatementIdentification()) &&
            //sepa sign date is set
            transaction.getCustomer().getSepaStatementSignatureDate() != null &&
            // birth date set
            transaction.getCustomer().getBirthDay() != null &&
            // birth country set
            !StringUtils.empty(transaction.getCustomer().getBirthCountryCode()) &&
            // birth city set
            !StringUtils.empty(transaction.getCustomer().getBirthCity()) &&
            // no unset sepa payments
            (transaction.getPayments()==null||
                    transaction.getPayments().stream().noneMatch(
                            payment-> BooleanUtils.isTrue(payment.getSepaDBPayment()) && (payment.getBankBic()==null || payment.getIban()==null)
                    )
            );
    }

    /**
     * Gets key for i18n retrieval of message, if instance is not ready for sepa payment
     */
    public static String getSepaNotReadyReasonKey(TransactionDto transaction){
        // Checks run in the same order as in checkIfReadyForSepaPayment, and the first failing
        // group decides which key is returned.
        if (transaction.getCustomer()==null)
            return "customerNotSet";

        if (//iban is not set
                transaction.getCustomer().getBankAccount()== null ||
                        //signature reference is not set
                        StringUtils.empty(transaction.getCustomer().getSepaStatementIdentification()) ||
                        //sepa sign date is not set
                        transaction.getCustomer().getSepaStatementSignatureDate() == null )
            return "customerSepaDataNotSet";
        if (// birth date not set
                transaction.getCustomer().getBirthDay() == null||
                        // birth country not set
                        StringUtils.empty(transaction.getCustomer().getBirthCountryCode()) ||
                        // birth city not set
                        StringUtils.empty(transaction.getCustomer().getBirthCity()) )
            return "customerBirthDataNotSet";
        // A null payment list returns the instance key here, even though
        // checkIfReadyForSepaPayment accepts a null list.
        if( transaction.getPayments()==null || transaction.getPayments().stream().anyMatch(
                        payment-> BooleanUtils.isTrue(payment.getSepaDBPayment()) && (payment.getBankBic()==null || payment.getIban()==null)
                ))
                 return "instanceSepaDataNotSet";
         // Reached when every check passes.
         return "sepaDataNotSet";
    }

}
