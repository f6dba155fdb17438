/*
 * Builds the request for searching POS sessions by text, user, cashier and start date, with
 * paging, and names the transaction endpoint path for AbstractSyncer. The five values are stored
 * as fields at construction and copied into a new request object each time getRequestObject runs,
 * so the fields themselves never change.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoResponse;

/**
 * @see AbstractSyncer
 */
public class SearchPosSessions extends AbstractSyncer<PosSessionDtoRequest, PosSessionDtoResponse> {
    private String searchString;
    private UUID userId;
    /**
     * userId and cashierId are separate UUID filters passed through unchanged; either may be null.
     */
    private UUID cashierId;
    /**
     * A single start-date bound as a Long; no end bound is sent.
     */
    private Long startDate;
    private PageInfo pageInfo;

    public SearchPosSessions(String searchString, UUID userId, UUID cashierId, Long startDate, PageInfo pageInfo) {
        this.searchString = searchString;
        this.userId = userId;
        this.cashierId = cashierId;
        this.startDate = startDate;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "transaction/search_pos_sessions";
    }

    @Override
    protected PosSessionDtoRequest getRequestObject() {
        PosSessionDtoRequest psr = new PosSessionDtoRequest();

        psr.setSearchString(searchString);
        psr.setUserId(userId);
        psr.setCashierId(cashierId);
        psr.setStartDate(startDate);
        psr.setPageInfo(pageInfo);

        return psr;
    }
}
