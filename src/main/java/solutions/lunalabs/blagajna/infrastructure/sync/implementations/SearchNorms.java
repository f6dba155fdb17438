/*
 * Searches norms by text with paging at "norm/search_norms". The constructor keeps both values,
 * and each getRequestObject call copies them into a new NormDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.offer.NormDtoRequest;
import solutions.lunalabs.hermes.transport.offer.NormDtoResponse;

public class SearchNorms extends AbstractSyncer<NormDtoRequest, NormDtoResponse> {

  private String searchString;
  private PageInfo pageInfo;

  public SearchNorms(String searchString, PageInfo pageInfo) {
    this.searchString = searchString;
    this.pageInfo = pageInfo;
  }

  @Override
  protected String getUrlExtension() {
    return "norm/search_norms";
  }

  @Override
  protected NormDtoRequest getRequestObject() {
    // A fresh request per call, so changes to one returned request do not reach later ones.
    NormDtoRequest normRequest = new NormDtoRequest();
    normRequest.setSearchString(searchString);
    normRequest.setPageInfo(pageInfo);
    return normRequest;
  }
}
