/*
 * Code list search fixed to CodeListType.PARTIAL_ABSENCE_TYPE, passing search text, paging and an
 * active-only flag to SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;

public class SearchPartialAbsenceTypes extends SearchCodeLists<PartialAbsenceTypeDto> {

  /**
   * The two-argument form always asks for active entries only.
   */
  public SearchPartialAbsenceTypes(String search, PageInfo pageInfo) {
    super(search, pageInfo, true);
  }

  public SearchPartialAbsenceTypes(String search, PageInfo pageInfo, Boolean onlyActive) {
    super(search, pageInfo, onlyActive);
  }

  @Override
  protected CodeListType getCodeListType() {
    return CodeListType.PARTIAL_ABSENCE_TYPE;
  }
}
