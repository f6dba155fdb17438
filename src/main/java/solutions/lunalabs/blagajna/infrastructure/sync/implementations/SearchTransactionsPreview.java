/*
 * Builds the transaction preview search for the transaction/search_transactions_preview path. Only
 * the search text and page are required at construction; each other filter is an optional field
 * set afterwards through Lombok-generated setters. getRequestObject reads all fields at call time
 * into a new TransactionDtoRequest. Setters therefore take effect only if they are called before
 * the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.InvoiceIssueType;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.trasaction.TransactionSortInfo;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

/**
 * Lombok generates getters for all fields but setters only for the non-final ones, so searchString
 * and pageInfo cannot change after construction.
 */
@Setter
@Getter
public class SearchTransactionsPreview extends AbstractSyncer<TransactionDtoRequest, TransactionDtoResponse> {

    private final String searchString;
    private UUID userFinisherId;
    private UUID customerId;
    private UUID companyId;
    private UUID paymentTypeGuid;
    private TransactionStatus status;
    private Long serviceStart;
    private Long issuedTime;
    private TransactionType transactionType;
    private Boolean localCustomer;
    private Boolean cashPayment;
    private InvoiceIssueType issueType;
    private final PageInfo pageInfo;
    private TransactionSortInfo sortInfo;

    /**
     * Leaves every other filter null until a setter is called; nulls are copied into the request
     * unchanged.
     */
    public SearchTransactionsPreview(String searchString, PageInfo pageInfo) {
        this.searchString = searchString;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/search_transactions_preview";
    }

    @Override
    protected TransactionDtoRequest getRequestObject() {
        var tr = new TransactionDtoRequest();
        tr.setSearchString(searchString);
        tr.setUserFinisherId(userFinisherId);
        tr.setCustomerId(customerId);
        tr.setCompanyId(companyId);
        tr.setPaymentTypeGuid(paymentTypeGuid);
        tr.setTransactionStatus(status);
        tr.setServiceStart(serviceStart);
        // issuedTime is sent through setIssuedDateFinish, so the field and the request property
        // carry different names.
        tr.setIssuedDateFinish(issuedTime);
        tr.setTransactionType(transactionType);
        tr.setLocalCustomer(localCustomer);
        tr.setCashPayment(cashPayment);
        tr.setIssueType(issueType);
        tr.setPageInfo(pageInfo);
        tr.setSortInfo(sortInfo);
        return tr;
    }

}
