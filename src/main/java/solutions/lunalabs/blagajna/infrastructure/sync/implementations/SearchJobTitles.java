/*
 * Code list search fixed to CodeListType.JOB_TITLE, passing search text, paging and an active-only
 * flag to SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;

public class SearchJobTitles extends SearchCodeLists<JobTitleDto> {

  /**
   * The two-argument form always passes true for onlyActive.
   */
  public SearchJobTitles(String search, PageInfo pageInfo) {
    super(search, pageInfo, true);
  }

  public SearchJobTitles(String search, PageInfo pageInfo, Boolean onlyActive) {
    super(search, pageInfo, onlyActive);
  }

  @Override
  protected CodeListType getCodeListType() {
    return CodeListType.JOB_TITLE;
  }
}
