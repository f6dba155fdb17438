/*
 * Sends a group settings search, made of search text plus paging, to
 * "group_settings/search_groups_v2", using a request built once in the constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class SearchGroupSettings extends AbstractSyncer<GroupSettingsDtoRequest, GroupSettingsDtoResponse> {

  /**
   * Filled once by the constructor; getRequestObject returns this same instance on every call.
   */
  private final GroupSettingsDtoRequest req = new GroupSettingsDtoRequest();

  public SearchGroupSettings(String searchString, PageInfo pageInfo) {
    req.setSearchString(searchString);
    req.setPageInfo(pageInfo);
  }

  @Override
  protected String getUrlExtension() {
    return "group_settings/search_groups_v2";
  }

  @Override
  protected GroupSettingsDtoRequest getRequestObject() {
    return req;
  }
}
