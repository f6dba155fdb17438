package solutions.lunalabs.blagajna.model.base.administration;

import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import lombok.Generated;
import lombok.Getter;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;

@Audited
@Entity
@Table
public class GroupSettings extends BaseModel {

	@ManyToMany(cascade = CascadeType.REFRESH)
	@JoinTable(
		name = "group_user", 
		joinColumns = { @JoinColumn(name = "group_id") }, 
		inverseJoinColumns = { @JoinColumn(name = "user_id") }
	)
	private List<User> users;
	
	@Column
	private String name;

	@Column
	private Boolean editHomeSettings;

	@Column
	private Boolean editPosSettings;
	@Column
	private Boolean editFursSettings;
	@Column
	private Boolean editMinimaxSettings;
	@Column
	private Boolean editVodExportSettings;
	@Column
	private Boolean editActiveCampaignSettings;
	@Column
	private Boolean addNewBill;
	@Column
	private Boolean addNewAdvBill;
	@Column
	private Boolean editPricingPolicy;
	@Column
	private Boolean seeBills;
	@Column
	private Boolean seeEveryoneAdvBills;
	@Column
	private Boolean seePOSStartingBallance;
	@Column
	private Boolean seePOSBallance;
	@Column
	private Boolean editProduct;
	@Column
	private Boolean editProductCategory;

	@Column
	private Boolean editGeneralSettings;
	@Column
	private Boolean editDeviceSettings;
	@Column
	private Boolean editUserSettings;
	@Column
	private Boolean editModulesSettings;
	@Column
	private Boolean editGroups;
	@Column
	private Boolean editElementCategory;
	@Column
	private Boolean editNormCategory;
	@Column
	private Boolean editPaymentTypes;
	@Column
	private Boolean editSubscriptionTypes;
	@Column
	private Boolean editCustomFields;
	@Column
	private Boolean editDocumentClauses;
	@Column
	private Boolean editBusinessPremises;
	@Column
	private Boolean editLibrarySettings;
	@Column
	private Boolean seeLibrary;
	@Column
	private Boolean editLibraryElement;

	@Column
	private Boolean editCustomerSettings;
	@Column
	private Boolean viewCustomer;
	@Column
	private Boolean viewCustomer360;
	@Column
	private Boolean editCustomer;
	@Column
	private Boolean viewCard;
	@Column
	private Boolean editCard;
	@Column
	private Boolean viewSubscription;
	@Column
	private Boolean editSubscription;
	@Column
	private Boolean viewSubscriptionInsight;
	@Column
	private Boolean viewSubscriptionMovements;
	@Column
	private Boolean viewSubscriptionContracts;
	@Column
	private Boolean editSubscriptionContract;
	@Column
	private Boolean viewSubscriptionContractMovements;
	@Column
	private Boolean viewCardReaderHistory;
	@Column
	private Boolean viewMemberships;
	@Column
	private Boolean editMembership;
	@Column
	private Boolean sendSmsNotificationToCustomers;
	@Column
	private Boolean viewRegistrationForms;
	@Column
	private Boolean editRegistrationForms;
	@Column
	private Boolean editRegistrationFormType;
	@Column
	private Boolean editCustomerStatus;
	@Column
	private Boolean editMerskaEnota;
	@Column
	private Boolean editBackColor;

	@Column
	private Boolean editTemplate;
	@Column
	private Boolean editEmailTemplate;

	@Column
	private Boolean editProductVat;

	@Column
	private Boolean viewCashiers;
	@Column
	private Boolean editCashier;

	@Column
	private Boolean editScheduleSettings;
	@Column
	private Boolean viewPlaces;
	@Column
	private Boolean editPlaces;
	@Column
	private Boolean viewEvents;
	@Column
	private Boolean editEvents;
	@Column
	private Boolean finishEvents;
	@Column
	private Boolean assignEvents;
	@Column
	private Boolean confirmAttendance;
	@Column
	private Boolean editSchedulerSettings;
	@Column
	private Boolean viewWeek;
	@Column
	private Boolean viewReservationTemplates;
	@Column
	private Boolean editReservationTemplates;
	
	@Getter
	@Column
	private Boolean showAnalyticsConstSites;

	@Getter
	@Column
	private Boolean showAnalyticsEmployees;
	
	@Getter
	@Column
	private Boolean showAnalyticsCompanies;
	
	@Getter
	@Column
	private Boolean showAnalyticsReminders;

	@Getter
	@Column
	private Boolean editAssetsDepreciationGroup;

	@Getter
	@Column
	private Boolean viewAssets;
	
	@Getter
	@Column
	private Boolean editAssets;
	
	@Getter
	@Column
	private Boolean editDoorControlSettings;

	@Getter
	@Column(name = "edit_ax_door_settings")
	private Boolean editAXDoorSettings;

	@Getter
	@Column(name = "edit_smart_consoles")
	private Boolean editSmartConsoles;
	
	@Getter
	@Column
	private Boolean editStripeSettings;
	
	@Getter
	@Column(name = "edit_layout")
	private Boolean editLayout;
	
	@Getter
	@Column(name = "edit_printers")
	private Boolean editPrinters;

	@Getter
	@OneToMany(mappedBy = "groupSettings")
	private List<GroupGenericPrivilege> groupGenericPrivileges;
	
	@Getter
	@Column
	private Boolean editGenericEntityInsert;
	
	@Getter
	@OneToMany(mappedBy = "groupSettings")
	private List<PluginPrivilege> pluginPrivileges;

	@Getter
	@Transient
	private List<User> usersNotInGroup;

	@Generated
	public void setUsers(final List<User> users) {
		this.users = users;
	}

	@Generated
	public void setName(final String name) {
		this.name = name;
	}

	@Generated
	public void setEditHomeSettings(final Boolean editHomeSettings) {
		this.editHomeSettings = editHomeSettings;
	}

	@Generated
	public void setEditPosSettings(final Boolean editPosSettings) {
		this.editPosSettings = editPosSettings;
	}

	@Generated
	public void setEditFursSettings(final Boolean editFursSettings) {
		this.editFursSettings = editFursSettings;
	}

	@Generated
	public void setEditMinimaxSettings(final Boolean editMinimaxSettings) {
		this.editMinimaxSettings = editMinimaxSettings;
	}

	@Generated
	public void setEditVodExportSettings(Boolean editVodExportSettings) {
		this.editVodExportSettings = editVodExportSettings;
	}

	@Generated
	public void setEditActiveCampaignSettings(Boolean editActiveCampaignSettings) {
		this.editActiveCampaignSettings = editActiveCampaignSettings;
	}

	@Generated
	public void setAddNewBill(final Boolean addNewBill) {
		this.addNewBill = addNewBill;
	}

	@Generated
	public void setAddNewAdvBill(final Boolean addNewAdvBill) {
		this.addNewAdvBill = addNewAdvBill;
	}

	@Generated
	public void setEditPricingPolicy(final Boolean editPricingPolicy) {
		this.editPricingPolicy = editPricingPolicy;
	}

	@Generated
	public void setSeeBills(final Boolean seeBills) {
		this.seeBills = seeBills;
	}

	@Generated
	public void setSeeEveryoneAdvBills(final Boolean seeEveryoneAdvBills) {
		this.seeEveryoneAdvBills = seeEveryoneAdvBills;
	}

	@Generated
	public void setSeePOSStartingBallance(final Boolean seePOSStartingBallance) {
		this.seePOSStartingBallance = seePOSStartingBallance;
	}

	@Generated
	public void setSeePOSBallance(final Boolean seePOSBallance) {
		this.seePOSBallance = seePOSBallance;
	}

	@Generated
	public void setEditProduct(final Boolean editProduct) {
		this.editProduct = editProduct;
	}

	@Generated
	public void setEditProductCategory(final Boolean editProductCategory) {
		this.editProductCategory = editProductCategory;
	}

	@Generated
	public void setEditGeneralSettings(final Boolean editGeneralSettings) {
		this.editGeneralSettings = editGeneralSettings;
	}

	@Generated
	public void setEditDeviceSettings(final Boolean editDeviceSettings) {
		this.editDeviceSettings = editDeviceSettings;
	}

	@Generated
	public void setEditUserSettings(final Boolean editUserSettings) {
		this.editUserSettings = editUserSettings;
	}

	@Generated
	public void setEditModulesSettings(final Boolean editModulesSettings) {
		this.editModulesSettings = editModulesSettings;
	}

	@Generated
	public void setEditGroups(final Boolean editGroups) {
		this.editGroups = editGroups;
	}

	@Generated
	public void setEditElementCategory(final Boolean editElementCategory) {
		this.editElementCategory = editElementCategory;
	}

	@Generated
	public void setEditNormCategory(final Boolean editNormCategory) {
		this.editNormCategory = editNormCategory;
	}

	@Generated
	public void setEditPaymentTypes(final Boolean editPaymentTypes) {
		this.editPaymentTypes = editPaymentTypes;
	}

	@Generated
	public void setEditSubscriptionTypes(final Boolean editSubscriptionTypes) {
		this.editSubscriptionTypes = editSubscriptionTypes;
	}

	@Generated
	public void setEditCustomFields(final Boolean editCustomFields) {
		this.editCustomFields = editCustomFields;
	}

	@Generated
	public void setEditDocumentClauses(final Boolean editDocumentClauses) {
		this.editDocumentClauses = editDocumentClauses;
	}

	@Generated
	public void setEditBusinessPremises(final Boolean editBusinessPremises) {
		this.editBusinessPremises = editBusinessPremises;
	}

	@Generated
	public void setEditLibrarySettings(final Boolean editLibrarySettings) {
		this.editLibrarySettings = editLibrarySettings;
	}

	@Generated
	public void setSeeLibrary(final Boolean seeLibrary) {
		this.seeLibrary = seeLibrary;
	}

	@Generated
	public void setEditLibraryElement(final Boolean editLibraryElement) {
		this.editLibraryElement = editLibraryElement;
	}

	@Generated
	public void setEditCustomerSettings(final Boolean editCustomerSettings) {
		this.editCustomerSettings = editCustomerSettings;
	}

	@Generated
	public void setViewCustomer(final Boolean viewCustomer) {
		this.viewCustomer = viewCustomer;
	}

	@Generated
	public void setViewCustomer360(final Boolean viewCustomer360) {
		this.viewCustomer360 = viewCustomer360;
	}

	@Generated
	public void setEditCustomer(final Boolean editCustomer) {
		this.editCustomer = editCustomer;
	}

	@Generated
	public void setViewCard(final Boolean viewCard) {
		this.viewCard = viewCard;
	}

	@Generated
	public void setEditCard(final Boolean editCard) {
		this.editCard = editCard;
	}

	@Generated
	public void setViewSubscription(final Boolean viewSubscription) {
		this.viewSubscription = viewSubscription;
	}

	@Generated
	public void setEditSubscription(final Boolean editSubscription) {
		this.editSubscription = editSubscription;
	}

	@Generated
	public void setViewSubscriptionInsight(final Boolean viewSubscriptionInsight) {
		this.viewSubscriptionInsight = viewSubscriptionInsight;
	}

	@Generated
	public void setViewSubscriptionMovements(final Boolean viewSubscriptionMovements) {
		this.viewSubscriptionMovements = viewSubscriptionMovements;
	}

	@Generated
	public void setViewSubscriptionContracts(final Boolean viewSubscriptionContracts) {
		this.viewSubscriptionContracts = viewSubscriptionContracts;
	}

	@Generated
	public void setEditSubscriptionContract(final Boolean editSubscriptionContract) {
		this.editSubscriptionContract = editSubscriptionContract;
	}

	@Generated
	public void setViewSubscriptionContractMovements(final Boolean viewSubscriptionContractMovements) {
		this.viewSubscriptionContractMovements = viewSubscriptionContractMovements;
	}

	@Generated
	public void setViewCardReaderHistory(final Boolean viewCardReaderHistory) {
		this.viewCardReaderHistory = viewCardReaderHistory;
	}

	@Generated
	public void setViewMemberships(final Boolean viewMemberships) {
		this.viewMemberships = viewMemberships;
	}

	@Generated
	public void setEditMembership(final Boolean editMembership) {
		this.editMembership = editMembership;
	}

	@Generated
	public void setSendSmsNotificationToCustomers(final Boolean sendSmsNotificationToCustomers) {
		this.sendSmsNotificationToCustomers = sendSmsNotificationToCustomers;
	}

	@Generated
	public void setViewRegistrationForms(final Boolean viewRegistrationForms) {
		this.viewRegistrationForms = viewRegistrationForms;
	}

	@Generated
	public void setEditRegistrationForms(final Boolean editRegistrationForms) {
		this.editRegistrationForms = editRegistrationForms;
	}

	@Generated
	public void setEditRegistrationFormType(final Boolean editRegistrationFormType) {
		this.editRegistrationFormType = editRegistrationFormType;
	}

	@Generated
	public void setEditCustomerStatus(final Boolean editCustomerStatus) {
		this.editCustomerStatus = editCustomerStatus;
	}

	@Generated
	public void setEditMerskaEnota(final Boolean editMerskaEnota) {
		this.editMerskaEnota = editMerskaEnota;
	}

	@Generated
	public void setEditBackColor(final Boolean editBackColor) {
		this.editBackColor = editBackColor;
	}

	@Generated
	public void setEditTemplate(final Boolean editTemplate) {
		this.editTemplate = editTemplate;
	}

	@Generated
	public void setEditEmailTemplate(final Boolean editEmailTemplate) {
		this.editEmailTemplate = editEmailTemplate;
	}

	@Generated
	public void setEditProductVat(final Boolean editProductVat) {
		this.editProductVat = editProductVat;
	}

	@Generated
	public void setViewCashiers(final Boolean viewCashiers) {
		this.viewCashiers = viewCashiers;
	}

	@Generated
	public void setEditCashier(final Boolean editCashier) {
		this.editCashier = editCashier;
	}

	@Generated
	public void setEditScheduleSettings(final Boolean editScheduleSettings) {
		this.editScheduleSettings = editScheduleSettings;
	}

	@Generated
	public void setViewPlaces(final Boolean viewPlaces) {
		this.viewPlaces = viewPlaces;
	}

	@Generated
	public void setEditPlaces(final Boolean editPlaces) {
		this.editPlaces = editPlaces;
	}

	@Generated
	public void setViewEvents(final Boolean viewEvents) {
		this.viewEvents = viewEvents;
	}

	@Generated
	public void setEditEvents(final Boolean editEvents) {
		this.editEvents = editEvents;
	}

	@Generated
	public void setFinishEvents(final Boolean finishEvents) {
		this.finishEvents = finishEvents;
	}

	@Generated
	public void setAssignEvents(final Boolean assignEvents) {
		this.assignEvents = assignEvents;
	}

	@Generated
	public void setConfirmAttendance(final Boolean confirmAttendance) {
		this.confirmAttendance = confirmAttendance;
	}

	@Generated
	public void setEditSchedulerSettings(final Boolean editSchedulerSettings) {
		this.editSchedulerSettings = editSchedulerSettings;
	}

	@Generated
	public void setViewWeek(final Boolean viewWeek) {
		this.viewWeek = viewWeek;
	}

	@Generated
	public void setViewReservationTemplates(final Boolean viewReservationTemplates) {
		this.viewReservationTemplates = viewReservationTemplates;
	}

	@Generated
	public void setEditReservationTemplates(final Boolean editReservationTemplates) {
		this.editReservationTemplates = editReservationTemplates;
	}

	@Generated
	public void setViewUserTimetable(final Boolean viewUserTimetable) {
		this.viewUserTimetable = viewUserTimetable;
	}

	@Generated
	public void setEditReservationTypes(final Boolean editReservationTypes) {
		this.editReservationTypes = editReservationTypes;
	}

	@Generated
	public void setEditWorkFreeDays(final Boolean editWorkFreeDays) {
		this.editWorkFreeDays = editWorkFreeDays;
	}

	@Generated
	public void setEditProvidedServices(final Boolean editProvidedServices) {
		this.editProvidedServices = editProvidedServices;
	}

	@Generated
	public void setViewProvidedServices(final Boolean viewProvidedServices) {
		this.viewProvidedServices = viewProvidedServices;
	}

	@Generated
	public void setEditProvidedServiceCategories(final Boolean editProvidedServiceCategories) {
		this.editProvidedServiceCategories = editProvidedServiceCategories;
	}

	@Generated
	public void setEditAppointments(final Boolean editAppointments) {
		this.editAppointments = editAppointments;
	}

	@Generated
	public void setViewAppointments(final Boolean viewAppointments) {
		this.viewAppointments = viewAppointments;
	}

	@Generated
	public void setEditMailingSettings(final Boolean editMailingSettings) {
		this.editMailingSettings = editMailingSettings;
	}

	@Generated
	public void setEditHepalSettings(final Boolean editHepalSettings) {
		this.editHepalSettings = editHepalSettings;
	}

	@Generated
	public void setEditAnyGroupsSettings(final Boolean editAnyGroupsSettings) {
		this.editAnyGroupsSettings = editAnyGroupsSettings;
	}

	@Generated
	public void setViewAnyGroups(final Boolean viewAnyGroups) {
		this.viewAnyGroups = viewAnyGroups;
	}

	@Generated
	public void setEditAnyGroups(final Boolean editAnyGroups) {
		this.editAnyGroups = editAnyGroups;
	}

	@Generated
	public void setDeleteAnyGroups(final Boolean deleteAnyGroups) {
		this.deleteAnyGroups = deleteAnyGroups;
	}

	@Generated
	public void setViewEmployeeGroups(final Boolean viewEmployeeGroups) {
		this.viewEmployeeGroups = viewEmployeeGroups;
	}

	@Generated
	public void setEditEmployeeGroup(final Boolean editEmployeeGroup) {
		this.editEmployeeGroup = editEmployeeGroup;
	}

	@Generated
	public void setDeleteEmployeeGroup(final Boolean deleteEmployeeGroup) {
		this.deleteEmployeeGroup = deleteEmployeeGroup;
	}

	@Generated
	public void setEditStockSettings(final Boolean editStockSettings) {
		this.editStockSettings = editStockSettings;
	}

	@Generated
	public void setViewWarehouses(final Boolean viewWarehouses) {
		this.viewWarehouses = viewWarehouses;
	}

	@Generated
	public void setEditWarehouse(final Boolean editWarehouse) {
		this.editWarehouse = editWarehouse;
	}

	@Generated
	public void setViewWarehouseItems(final Boolean viewWarehouseItems) {
		this.viewWarehouseItems = viewWarehouseItems;
	}

	@Generated
	public void setEditWarehouseItem(final Boolean editWarehouseItem) {
		this.editWarehouseItem = editWarehouseItem;
	}

	@Generated
	public void setViewItemDeliveries(final Boolean viewItemDeliveries) {
		this.viewItemDeliveries = viewItemDeliveries;
	}
}
