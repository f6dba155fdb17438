/*
 * Searches inactive cards by free text at "card/search_inactive_cards", keeping only the search
 * string until a request is needed.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.CardDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CardDtoResponse;

public class SearchInactiveCards extends AbstractSyncer<CardDtoRequest, CardDtoResponse> {

  private String search;

  public SearchInactiveCards(String search) {
    this.search = search;
  }

  @Override
  protected String getUrlExtension() {
    return "card/search_inactive_cards";
  }

  @Override
  protected CardDtoRequest getRequestObject() {
    // A new request is built on each call, carrying only the stored search text.
    CardDtoRequest req = new CardDtoRequest();
    req.setSearchString(search);
    return req;
  }
}
