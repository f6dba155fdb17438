/*
 * Updates one warehouse priority group through the shared UpdateCodeListItem logic, which is given
 * the item and told that it is a WAREHOUSE_PRIORITY entry.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;

public class UpdateWhPriorityGroup extends UpdateCodeListItem<WhPriorityGroupDto> {
    public UpdateWhPriorityGroup(WhPriorityGroupDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.WAREHOUSE_PRIORITY;
    }
}
