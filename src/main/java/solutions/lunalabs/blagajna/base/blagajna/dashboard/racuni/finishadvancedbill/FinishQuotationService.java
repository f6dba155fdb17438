/*
 * Copies the finishing form values from FinishQuotationInfo onto a QuotationDto and attaches
 * freshly created seller info. It is called by the presenter both for preview and for confirm.
 */
package solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.finishadvancedbill;

import java.util.ArrayList;

import solutions.lunalabs.blagajna.base.blagajna.dashboard.racuni.zakljuciracun.SellerInfoUtil;
import solutions.lunalabs.hermes.model.pos.DocumentClauseDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class FinishQuotationService {

    public static void setQuotationValues(QuotationDto quotation, FinishQuotationInfo info) {
        quotation.setShowCustomerOnInvoice(info.isShowCustomerOnInvoice());
        quotation.setValidFrom(info.getValidFromDate());
        quotation.setValidUntil(info.getValidUntilDate());
        quotation.setShowReferenceForPayment(info.isShowReferenceForPayment());
        // A null or empty reference leaves any reference already on the quotation unchanged.
        if (!StringUtils.empty(info.getRefForPayment())) {
            quotation.setReferenceForPayment(info.getRefForPayment());
        }
        // A new list discards any earlier clause strings, so null or empty clauses leave the
        // quotation with no clauses.
        quotation.setDocumentClauses(new ArrayList<>());
        if (info.getClauses() != null && info.getClauses().size() > 0) {
            for (DocumentClauseDto clause : info.getClauses()) {
                quotation.getDocumentClauses().add(clause.getContent());
            }
        }
        // Seller info is rebuilt on every call rather than kept from an earlier call.
        quotation.setSellerInfo(SellerInfoUtil.create());
    }
}
