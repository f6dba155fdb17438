/*
 * Searches customer cards by text, four optional Boolean flags and a page. The constructor stores
 * the values, and getRequestObject copies them into a new CardDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.customer.CardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class SearchCards extends AbstractSyncer<CardDtoRequest, CardDtoResponse> {

    private String search;
    /**
     * Each flag is a nullable Boolean, so a null value is passed to the request as null rather
     * than being turned into false.
     */
    private Boolean isValid, isInUse, lostCard, systemCard;
    private PageInfo pageInfo;

    public SearchCards(String search, Boolean isValid, Boolean isInUse, Boolean lostCard, Boolean systemCard, PageInfo pageInfo) {
        this.search = search;
        this.isValid = isValid;
        this.isInUse = isInUse;
        this.lostCard = lostCard;
        this.systemCard = systemCard;
        this.pageInfo = pageInfo;
    }

    @Override
    protected String getUrlExtension() {
        return "card/search_cards";
    }

    @Override
    protected CardDtoRequest getRequestObject() {
        // A new request per call means later builds cannot see changes made to an earlier request.
        CardDtoRequest req = new CardDtoRequest();
        req.setSearchString(this.search);
        req.setIsValid(this.isValid);
        req.setIsInUse(this.isInUse);
        req.setLostCard(this.lostCard);
        req.setSystemCard(this.systemCard);
        req.setPageInfo(this.pageInfo);
        return req;
    }
}
