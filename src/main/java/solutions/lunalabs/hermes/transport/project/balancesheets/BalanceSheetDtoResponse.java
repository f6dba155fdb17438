/*
 * Returns balance-sheet data as a Lombok bean. It holds a full sheet DTO and a list of simple
 * sheets with paging, along with a project structure, summed warehouse items and work-diary used
 * times.
 */
package solutions.lunalabs.hermes.transport.project.balancesheets;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.model.project.projectstructuredto.ProjectStructureDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkDiaryUsedTimeSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.WarehouseItemSimpleDto;

@Data
public class BalanceSheetDtoResponse {
	
	private BalanceSheetDto balanceSheetDto;
	private List<BalanceSheetSimpleDto> balanceSheets;
	private ProjectStructureDto projectStructureDto;
	/**
	 * The class computes no sums itself, so whoever fills this list must supply the totals.
	 */
	private List<WarehouseItemSimpleDto> warehouseItemSums;
	private List<WorkDiaryUsedTimeSimpleDto> usedTimes;
	private PageInfo pageInfo;
	
}
