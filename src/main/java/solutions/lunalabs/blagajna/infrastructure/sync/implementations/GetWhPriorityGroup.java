/*
 * Fetches one warehouse priority group code list item by guid, handing the guid to GetCodeListItem
 * and selecting the WAREHOUSE_PRIORITY code list type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.stock.WhPriorityGroupDto;

public class GetWhPriorityGroup extends GetCodeListItem<WhPriorityGroupDto> {
	public GetWhPriorityGroup(String guid) {
		super(guid);
	}

	@Override
	protected CodeListType getCodeListType() {
		return CodeListType.WAREHOUSE_PRIORITY;
	}
}
