/*
 * Updates a back colour code list item tagged BACK_COLOR. BackColorDto, being the direct type
 * argument, is what the parent decodes the reply into.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.pos.BackColorDto;

public class UpdateBackColor extends UpdateCodeListItem<BackColorDto>{
    public UpdateBackColor(BackColorDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.BACK_COLOR;
    }
}
