/*
 * Updates a MerskaEnotaDto code-list item by handing it to UpdateCodeListItem and reporting
 * CodeListType.MERSKA_ENOTA as its type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;

public class UpdateMerskaEnota extends UpdateCodeListItem<MerskaEnotaDto> {

    public UpdateMerskaEnota(MerskaEnotaDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.MERSKA_ENOTA;
    }
}
