/*
 * Searches customers by text and page, with many optional filters: activity and notification
 * flags, account and membership flags, gender, custom fields, string filters, reservation types, a
 * customer status and a sort order. All filters start null and are set through setters after
 * construction. getRequestObject reads their current values into a new CustomerDtoRequest, so the
 * setters must be called before the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.customer.CustomerSortInfo;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoRequest;
import solutions.lunalabs.hermes.transport.customer.CustomerDtoResponse;

public class SearchCustomers extends AbstractSyncer<CustomerDtoRequest, CustomerDtoResponse> {

	private String searchString;
	private PageInfo pageInfo;
	private List<String> reservationTypes;

	/**
	 * Kept apart from flagActive; each is forwarded as its own request field, and either may be
	 * null.
	 */
	private Boolean onlyActive;

	/**
	 * Each Lombok-generated setter below only stores its value; a filter left unset reaches the
	 * request as null.
	 */
	@Setter
	private Boolean flagActive;

	@Setter
	private Boolean flagSmsNotification;

	@Setter
	private Boolean flagEmailNotification;

	@Setter
	private Boolean flagHasF4GAccount;

	@Setter
	private Boolean flagHasActiveMembership;

	@Setter
	private Boolean flagHasActiveSubscription;

	@Setter
	private Boolean flagHasActiveSubContract;

	@Setter
	private Gender gender;

	@Setter
	private List<CustomFieldDto> customFilters;

	@Setter
	private CustomerSortInfo sortInfo;

	@Setter
	private Map<String, String> stringFilters;

	@Setter
	private UUID customerStatusFilter;

	public SearchCustomers(String searchString, PageInfo pageInfo) {
		this.searchString = searchString;
		this.pageInfo = pageInfo;
	}

	public void setOnlyActive(Boolean onlyActive) {
		this.onlyActive = onlyActive;
	}

	public void setReservationTypes(List<String> reservationTypes) {
		this.reservationTypes = reservationTypes;
	}

	@Override
	protected String getUrlExtension() {
		return "customer/search_customers";
	}

	@Override
	protected CustomerDtoRequest getRequestObject() {
		// Every field is copied on each call, so changing a setter between two builds affects only
		// the later request.
		CustomerDtoRequest req = new CustomerDtoRequest();
		req.setSearchString(this.searchString);
		req.setOnlyActive(this.onlyActive);
		req.setFlagActive(this.flagActive);
		req.setFlagSmsNotification(this.flagSmsNotification);
		req.setFlagEmailNotification(this.flagEmailNotification);
		req.setFlagHasF4GAccount(this.flagHasF4GAccount);
		req.setFlagHasActiveMembership(this.flagHasActiveMembership);
		req.setFlagHasActiveSubscription(this.flagHasActiveSubscription);
		req.setFlagHasActiveSubContract(this.flagHasActiveSubContract);
		req.setGender(this.gender);
		req.setPageInfo(this.pageInfo);
		req.setStringFilters(this.stringFilters);
		req.setReservationTypes(this.reservationTypes);
		req.setCustomerStatusFilter(this.customerStatusFilter);
		req.setCustomFilters(this.customFilters);
		req.setSortInfo(this.sortInfo);
		return req;
	}
}
