/*
 * Searches transactions by text, optionally limited to one customer, a status and a set of
 * transaction types, one page at a time. Values are fixed at construction and copied by
 * getRequestObject into a new TransactionDtoRequest for the transaction/search_transactions path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.TransactionStatus;
import solutions.lunalabs.hermes.enums.TransactionType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.TransactionDtoResponse;

public class SearchTransactions extends AbstractSyncer<TransactionDtoRequest, TransactionDtoResponse> {

    private final String searchString;
    private String customerId;
    private TransactionStatus status;
    /**
     * Holds the varargs array itself, not a copy, so later edits to an array passed in explicitly
     * reach the request.
     */
    private TransactionType[] transactionTypes;
    private final PageInfo pageInfo;

    /**
     * Calling with no types stores an empty array, not null. limitByCustomerId is a String, unlike
     * the UUID ids used in other searches.
     */
    public SearchTransactions(String searchString, String limitByCustomerId, PageInfo pageInfo, TransactionStatus status, TransactionType... types) {
        this.searchString = searchString;
        this.customerId = limitByCustomerId;
        this.transactionTypes = types;
        this.status = status;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/search_transactions";
    }

    @Override
    protected TransactionDtoRequest getRequestObject() {
        var tr = new TransactionDtoRequest();
        tr.setSearchString(searchString);
        tr.setLimitByCustomerId(customerId);
        tr.setTransactionStatus(status);
        tr.setTransactionTypes(transactionTypes);
        tr.setPageInfo(pageInfo);
        return tr;
    }

}
