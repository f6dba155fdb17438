/*
 * Holds the inputs of a balance-sheet request as a Lombok bean: an identifier, free-text search, a
 * status filter, paging, a balance sheet DTO and a stored file.
 */
package solutions.lunalabs.hermes.transport.project.balancesheets;

import lombok.Data;

import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.storage.StoredFileDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetDto;

@Data
public class BalanceSheetDtoRequest {
	
	private String guid;
	private String searchString;
	private BalanceSheetStatus filterByStatus;
	private BalanceSheetDto balanceSheetDto;
	private StoredFileDto storedFile;
	private PageInfo pageInfo;
	
}
