/*
 * Searches audit login records by free text at "hermes_audit/search_logins", storing only the
 * search string.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.audit.LoginsDtoRequest;
import solutions.lunalabs.hermes.transport.base.audit.LoginsDtoResponse;

public class SearchLogins extends AbstractSyncer<LoginsDtoRequest, LoginsDtoResponse> {


  private String search;

  public SearchLogins(String search) {
    this.search = search;
  }


  @Override
  protected String getUrlExtension() {
    return "hermes_audit/search_logins";
  }

  @Override
  protected LoginsDtoRequest getRequestObject() {
    // A new request is created on each call, holding nothing but the search text.
    LoginsDtoRequest req = new LoginsDtoRequest();
    req.setSearchString(search);
    return req;
  }
}
