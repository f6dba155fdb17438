/*
 * Carries project data back to a caller as a plain Lombok bean with no logic of its own. It can
 * hold a paged list of projects, and a single project with its offer, customers, companies, work
 * orders, offer transactions, balance sheets and item deliveries. Any field the producer leaves
 * unset stays null.
 */
package solutions.lunalabs.hermes.transport.project;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.simpledto.CustomerSimpleDto;
import solutions.lunalabs.hermes.model.offer.simpledto.OfferSimpleDto;
import solutions.lunalabs.hermes.model.pos.balancesheet.BalanceSheetSimpleDto;
import solutions.lunalabs.hermes.model.pos.simpledto.TransactionSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.stock.simpledto.ItemDeliveryNoteSimpleDto;

/**
 * Lombok generates getters, setters, equals, hashCode and toString covering every field below.
 */
@Data
public class ProjectDtoResponse {
	
	private List<ProjectSimpleDto> projects;
	private ProjectSimpleDto project;
	private OfferSimpleDto offer;
	private PageInfo pageInfo;
	private List<CustomerSimpleDto> customers;
	private List<CompanySimpleDto> companies;
	private List<WorkOrderSimpleDto> projectWorkOrders;
	private List<TransactionSimpleDto> offerTransactions;
	private List<BalanceSheetSimpleDto> balanceSheets;
	private List<ItemDeliveryNoteSimpleDto> itemDeliveries;
	
}
