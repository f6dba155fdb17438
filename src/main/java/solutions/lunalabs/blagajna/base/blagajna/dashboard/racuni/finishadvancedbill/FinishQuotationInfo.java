package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.finishadvancedbill;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;

/**
 * An immutable holder for the form values that are applied to a quotation. The generated
 * constructor takes the fields in declaration order, which the presenter's call relies on.
 */
@Getter
@RequiredArgsConstructor
public class FinishQuotationInfo {

    private final boolean showCustomerOnInvoice;
    private final Long validFromDate;
    /**
     * The end of validity in milliseconds, pushed to just before the next date by the presenter.
     */
    private final Long validUntilDate;
    private final boolean showReferenceForPayment;
    private final String refForPayment;

    private final List<DocumentClauseDto> clauses;
}
