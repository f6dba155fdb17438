/*
 * Copies a FinishTransactionInfo onto a TransactionDto and derives the paid status from the
 * payments, the transaction type and the quotation flag. It also snapshots the company, seller and
 * document footer onto the transaction. Seller data and footer come from the DeviceSession
 * instance settings, so that session must be ready before the call.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun;

import java.util.ArrayList;
import java.util.List;

import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.pos.PaymentDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinishTransactionService {
    public void setTransactionValues(TransactionDto transaction, FinishTransactionInfo finishTransactionInfo) {
        transaction.setTypeOfTransaction(finishTransactionInfo.getTypeOfTransaction());
        transaction.setShowCustomerOnInvoice(finishTransactionInfo.isShowCustomerOnInvoice());
        transaction.setShowOrdererOnInvoice(finishTransactionInfo.isShowOrdererOnInvoice());
        transaction.setShowManagerOnInvoice(finishTransactionInfo.isShowManagerOnInvoice());
        // Each LocalDate is converted to epoch milliseconds before it is stored on the
        // transaction.
        transaction.setServiceProvidedStarted(DateTimeUtil.localDateToMillis(finishTransactionInfo.getServiceStartedDate()));
        transaction.setServiceProvidedFinished(DateTimeUtil.localDateToMillis(finishTransactionInfo.getServiceFinishedDate()));
        transaction.setPaymentDue(DateTimeUtil.localDateToMillis(finishTransactionInfo.getDuePaymentDate()));

        // The payment list is reused and refilled in place. Any payments already on the
        // transaction are replaced by the selected ones, and the selected list must be non-null
        // for addAll.
        if (transaction.getPayments() == null) transaction.setPayments(new ArrayList<>());
        transaction.getPayments().clear();
        transaction.getPayments().addAll(finishTransactionInfo.getSelectedPayments());

        // A transaction counts as paid now when at least one payment is cash or when it is an
        // advance payment. For example, a card-only invoice ends with wasPaid false. The
        // transaction type must be non-null here.
        if (checkIfAnyPaymentIsCash(transaction.getPayments()) ||
                transaction.getTypeOfTransaction().equals(TransactionType.ADVANCE_PAYMENT)) {
            transaction.setPaidDate(System.currentTimeMillis());
            transaction.setWasPaid(true);
        } else {
            transaction.setWasPaid(false);
        }

        transaction.setShowPaymentType(finishTransactionInfo.isShowPaymentType());
        transaction.setAlreadyPaidFromQuotation(finishTransactionInfo.isAlreadyPaidFromQuotation());


        // This runs after the cash check, so an invoice already paid from a quotation is marked
        // paid with the current time even when no cash payment was chosen.
        if (BooleanUtils.isTrue(finishTransactionInfo.isAlreadyPaidFromQuotation())) {
            transaction.setPaidDate(System.currentTimeMillis());
            transaction.setWasPaid(true);
        }

        // Company details are copied into flat fields on the transaction. When there is no
        // company, the fields are cleared so that values from an earlier company do not stay on
        // the invoice.
        if (transaction.getCompany() != null) {
            transaction.setCompanyIme(StringUtils.getPersonName(transaction.getCompany()));
            transaction.setCompanyDavcnaStevilka(transaction.getCompany().getDavcna());
            transaction.setCompanyNaslov(StringUtils.getAddress(transaction.getCompany()));
            transaction.setCompanyDavcniZavezanec(Lbl.forKey(transaction.getCompany().getDavcniZavezanec()));
            transaction.setCompanyTaxId(transaction.getCompany().getTaxId());
        }
        else {
            transaction.setCompanyIme(null);
            transaction.setCompanyDavcnaStevilka(null);
            transaction.setCompanyNaslov(null);
            transaction.setCompanyDavcniZavezanec(null);
            transaction.setCompanyTaxId(null);
        }

        transaction.setAdvancePayments(finishTransactionInfo.getAdvancePayments());
        // Seller info and footer are taken from the current instance settings at finishing time.
        transaction.setSellerInfo(SellerInfoUtil.create());
        transaction.setDocumentFooter(DeviceSession.getInstance().getInstanceSettings().getDocumentFooter());
    }

    /**
     * Returns false for a null or empty list and true at the first payment whose cash flag passes
     * BooleanUtils.isTrue.
     */
    private boolean checkIfAnyPaymentIsCash(List<PaymentDto> payments) {
        if (payments == null) return false;
        for (PaymentDto p : payments) {
            if (BooleanUtils.isTrue(p.getCashPayment())) return true;
        }
        return false;
    }
}
