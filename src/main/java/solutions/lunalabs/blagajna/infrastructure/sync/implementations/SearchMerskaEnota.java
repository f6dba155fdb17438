/*
 * Code list search fixed to CodeListType.MERSKA_ENOTA; neither constructor passes any page info.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;

public class SearchMerskaEnota extends SearchCodeLists<MerskaEnotaDto> {

  /**
   * With no arguments: null search, null page info, and onlyActive set to true.
   */
  public SearchMerskaEnota() {
    super(null, null, true);
  }

  public SearchMerskaEnota(String search, Boolean onlyActive) {
    super(search, null, onlyActive);
  }

  @Override
  protected CodeListType getCodeListType() {
    return CodeListType.MERSKA_ENOTA;
  }
}
