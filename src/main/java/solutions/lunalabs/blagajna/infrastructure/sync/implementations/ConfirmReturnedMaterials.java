/*
 * Supplies the endpoint path for confirming returned materials, with the GUID as the final path
 * segment; the class builds no request body of its own.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.stock.ItemReturnDtoResponse;

/**
 * Class which confirms returned materials identified by GUID
 */
public class ConfirmReturnedMaterials extends GetSyncer<ItemReturnDtoResponse>{

	private String guid;
	
	public ConfirmReturnedMaterials(String guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		// Plain string concatenation, so a null guid turns into the literal text null at the end
		// of the path.
		return "item_return_note/confirm_return_materials/" + guid;
	}
}
