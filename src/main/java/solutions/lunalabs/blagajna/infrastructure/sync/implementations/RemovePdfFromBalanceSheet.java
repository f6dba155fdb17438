/*
 * Removes the PDF attached to a balance sheet, which is named by a GUID string in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.io.IOException;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.balancesheets.BalanceSheetDtoResponse;

public class RemovePdfFromBalanceSheet extends GetSyncer<BalanceSheetDtoResponse> {

	private final String guid;
	
	public RemovePdfFromBalanceSheet(String guid) throws IOException {

		// Rejects null, empty and whitespace-only guids. For example, "  " trims to empty and
		// throws, while " ab " passes and is stored untrimmed.
		if(guid == null || guid.trim().isEmpty()) {
			throw new IllegalArgumentException("File to upload should be provided!");
		}

		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "balance_sheets/remove_pdf_from_balance_sheet/" + guid;
	}
	
}
