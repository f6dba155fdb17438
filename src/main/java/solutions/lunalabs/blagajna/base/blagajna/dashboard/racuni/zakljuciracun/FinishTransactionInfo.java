/*
 * Immutable holder for the user's choices when closing a transaction: type, which parties to show
 * on the invoice, service and due dates, selected payments and advance payments.
 * FinishTransactionService copies these values onto a TransactionDto.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun;

import java.time.LocalDate;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.pos.AdvancePaymentDto;
import solutions.lunalabs.hermes.model.pos.PaymentDto;

/**
 * The Lombok all-args constructor takes its arguments in field declaration order, so reordering
 * the fields changes the meaning of every existing constructor call.
 */
@Getter
@AllArgsConstructor
public class FinishTransactionInfo {
    private final TransactionType typeOfTransaction;
    private final boolean showCustomerOnInvoice;
    private final boolean showOrdererOnInvoice;
    private final boolean showManagerOnInvoice;
    private final LocalDate serviceStartedDate;
    private final LocalDate serviceFinishedDate;
    private final LocalDate duePaymentDate;
    private final List<PaymentDto> selectedPayments;
    private final boolean showPaymentType;
    private final boolean alreadyPaidFromQuotation;
    private final List<AdvancePaymentDto> advancePayments;
}
