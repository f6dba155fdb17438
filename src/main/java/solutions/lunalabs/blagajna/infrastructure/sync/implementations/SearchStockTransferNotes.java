/*
 * Carries the filters for a stock transfer note search and turns them into a
 * StockTransferDtoRequest for the stock_transfer/search_stock_transfer_notes path. The constructor
 * stores each filter in a final field. getRequestObject copies them into a fresh request on each
 * call, so the request always holds the values fixed at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.StockTransferNoteStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoRequest;
import solutions.lunalabs.hermes.transport.stock.StockTransferDtoResponse;

public class SearchStockTransferNotes extends AbstractSyncer<StockTransferDtoRequest, StockTransferDtoResponse> {

    private final String search;
    private final StockTransferNoteStatus status;
    private final UUID createdByUserId;
    private final Long createdFrom;
    private final Long createdTo;
    private final PageInfo pageInfo;

    /**
     * Any filter may be null; no check is made here, and each value reaches the request unchanged.
     * createdFrom and createdTo are Long values kept as given, with no check that the first comes
     * before the second.
     */
    public SearchStockTransferNotes(String search, StockTransferNoteStatus status, UUID createdByUserId, Long createdFrom, Long createdTo, PageInfo pageInfo) {
        this.search = search;
        this.status = status;
        this.createdByUserId = createdByUserId;
        this.createdFrom = createdFrom;
        this.createdTo = createdTo;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "stock_transfer/search_stock_transfer_notes";
    }

    @Override
    protected StockTransferDtoRequest getRequestObject() {
        var req = new StockTransferDtoRequest();
        req.setSearchString(search);
        req.setStatus(status);
        req.setCreatedByUserId(createdByUserId);
        req.setCreatedFrom(createdFrom);
        req.setCreatedTo(createdTo);
        req.setPageInfo(pageInfo);
        return req;
    }
}
