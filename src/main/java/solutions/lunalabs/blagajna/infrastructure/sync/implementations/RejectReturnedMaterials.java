/*
 * Rejects the materials on an item return note by appending its GUID string to the path. The
 * string is used as given, so a null guid yields the segment "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoResponse;

public class RejectReturnedMaterials extends GetSyncer<ItemReturnDtoResponse> {
	
	private final String guid;
	
	public RejectReturnedMaterials(String guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "item_return_note/reject_return_materials/" + guid;
	}
	
}
