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

/**
 * The GroupSettings entity. It declares the mapped user membership and the long list
 * of boolean permission flags that control which areas of the application a group may
 * view or edit, along with the related collections of privileges.
 */
@Getter
@Audited
@Entity
@Table
public class GroupSettings extends BaseModel {

    // Column section start
    //user priviledge column definition
    @ManyToMany(cascade = CascadeType.REFRESH)
    @JoinTable(name = "group_user",
                joinColumns = {@JoinColumn(name = "group_id")},
                inverseJoinColumns = {@JoinColumn(name = "user_id")})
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


    // PAYMENT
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

    // LIBRARY
    @Column
    private Boolean editLibrarySettings;
    @Column
    private Boolean seeLibrary;
    @Column
    private Boolean editLibraryElement;

    // CUSTOMERS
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

    // SCHEDULE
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

    // SCHEDULER
    @Column
    private Boolean editSchedulerSettings;
    @Column
    private Boolean viewWeek;
    @Column
    private Boolean viewReservationTemplates;
    @Column
    private Boolean editReservationTemplates;
    @Column
    private Boolean viewUserTimetable;
    @Column
    private Boolean editReservationTypes;

    //SCHEDULER#2
    @Column
    private Boolean editWorkFreeDays;
    @Column
    private Boolean editProvidedServices;
    @Column
    private Boolean viewProvidedServices;
    @Column
    private Boolean editProvidedServiceCategories;
    @Column
    private Boolean editAppointments;
    @Column
    private Boolean viewAppointments;

    //MAILING
    @Column
    private Boolean editMailingSettings;

    // Hepal
    @Column
    private Boolean editHepalSettings;

    // Any Groups
    @Column
    private Boolean editAnyGroupsSettings;
    @Column
    private Boolean viewAnyGroups;
    @Column
    private Boolean editAnyGroups;
    @Column
    private Boolean deleteAnyGroups;
    // Employee Groups
    @Column
    private Boolean viewEmployeeGroups;
    @Column
    private Boolean editEmployeeGroup;
    @Column
    private Boolean deleteEmployeeGroup;

    //STOCK
    @Column
    private Boolean editStockSettings;
    @Column
    private Boolean viewWarehouses;
    @Column
    private Boolean editWarehouse;
    @Column
    private Boolean viewWarehouseItems;
    @Column
    private Boolean editWarehouseItem;
    @Column
    private Boolean viewItemDeliveries;
    @Column
    private Boolean addItemDelivery;
    @Column
    private Boolean viewProductCollections;
    @Column
    private Boolean editProductCollection;
    @Column
    private Boolean viewItemReleases;
    @Column
    private Boolean addItemRelease;
    @Column
    private Boolean confirmItemReleases;
    @Column
    private Boolean viewVirtualWarehouses;
    @Column
    private Boolean editVirtualWarehouse;
    @Column
    private Boolean returnMaterials;
    @Column
    private Boolean linkMaterialsToWSO;
    @Column
    private Boolean viewInventories;
    @Column
    private Boolean editInventory;
    @Column
    private Boolean startInventory;
    @Column
    private Boolean endInventory;
    @Column
    private Boolean finishInventory;
    @Column
    private Boolean editInventoryItemScan;
    @Column
    private Boolean editSuppAndManuCipher;
    @Column
    private Boolean addStockTransfer;
    @Column
    private Boolean confirmStockTransfer;
    @Column
    private Boolean confirmItemReturn;
    @Column
    private Boolean editWhPriority;

    // PROJECTS
    @Column
    private Boolean editProjectSettings;
    @Column
    private Boolean editConstructionSettings;
    @Column
    private Boolean editWorkOrderSettings;

    @Column
    private Boolean viewProjects;
    @Column
    private Boolean editProject;
    @Column
    private Boolean viewConstructionSites;
    @Column
    private Boolean editConstructionSite;
    @Column
    private Boolean viewConDiaries;
    @Column
    private Boolean editConDiary;
    @Column
    private Boolean editAdministrativeOffice;

    @Column
    private Boolean viewWorkOrders;
    @Column
    private Boolean editWorkOrder;
    @Column
    private Boolean editProjectType;

    @Column
    private Boolean viewWorkSubOrders;
    @Column
    private Boolean editWorkSubOrder;

    @Column
    private Boolean viewWorkDiaries;
    @Column
    private Boolean editWorkDiary;

    @Column
    private Boolean viewBalanceSheets;
    @Column
    private Boolean editBalanceSheet;

    // Employees
    @Column
    private Boolean editEmployeeSettings;
    @Column
    private Boolean editWorkTimeSettings;
    @Column
    private Boolean viewEmployees;
    @Column
    private Boolean editEmployee;
    @Column
    private Boolean viewEmployeesAttendance;
    @Column
    private Boolean viewEmployeesAttendanceDetails;

    @Column
    private Boolean editBank;
    @Column
    private Boolean editJobTitle;
    @Column
    private Boolean editTypeOfEmployment;
    @Column
    private Boolean editEducationDegree;

    // Miscellaneous
    @Column
    private Boolean viewLogins;
    // Documents
    @Column
    private Boolean viewInvoiceCopy;

    // Work attendance / Vacations
    @Column
    private Boolean viewWorkTimes;
    @Column
    private Boolean addWorkTime;
    @Column
    private Boolean confirmWorkTimes;
    @Column
    private Boolean confirmWorkTimesForManagedEmployees;
    @Column
    private Boolean editWorkTimes;
    @Column
    private Boolean addWorkLeave;

    @Column
    private Boolean addWorkLeaveApplication;

    @Column
    private Boolean confirmWorkLeaves;
    @Column
    private Boolean viewVacationApplications;
    @Column
    private Boolean confirmVacations;
    @Column
    private Boolean addVacationApplication;

    @Column
    private Boolean viewRevisionHistory;

    @Column
    private Boolean editWorkLeaveType;
    @Column
    private Boolean editPartialAbsenceType;

    @Column
    private Boolean editPdfForm;

    @Column
    private Boolean viewWorkPlans;
    @Column
    private Boolean editWorkPlans;

    @Column
    private Boolean viewWorkTimeBalanceSheets;
    @Column
    private Boolean editWorkTimeBalanceSheets;

    @Column
    private Boolean viewCompanies;
    @Column
    private Boolean editCompany;

    // POI
    @Column
    private Boolean viewPoi;
    @Column
    private Boolean editPoi;

    // REMINDER
    @Column
    private Boolean editReminderSettings;
    @Column
    private Boolean viewReminders;
    @Column
    private Boolean editReminder;

    @Column
    private Boolean viewPrivateReminders;

    // OFFERS
    @Column
    private Boolean editOfferSettings;
    @Column
    private Boolean viewOffers;
    @Column
    private Boolean editOffer;
    @Column
    private Boolean viewNorms;
    @Column
    private Boolean editNorm;
    @Column
    private Boolean convertOfferToProject;

    // PROCESS
    @Column
    private Boolean viewProcessModels;
    @Column
    private Boolean editProcessModel;
    @Column
    private Boolean viewProcesses;
    @Column
    private Boolean editProcess;
    @Column
    private Boolean viewFinishedProcesses;

    @Column
    private Boolean editGenericEntityTrigger;

    // DELIVERY DOCUMENTS
    @Column
    private Boolean viewDeliveryDocuments;
    // Uporabnik lahko vidi samo svoje dobavnice
    @Column(name = "view_own_delivery_documents")
    private Boolean viewOwnDeliveryDocuments;
    @Column
    private Boolean editDeliveryDocuments;

    // PLANNED ROUTES
    @Column
    private Boolean viewPlannedRoutes;
    @Column
    private Boolean editPlannedRoutes;

    // TEMPLATE ROUTES
    @Column
    private Boolean viewTemplateRoutes;
    @Column
    private Boolean editTemplateRoutes;

    // TRANSPORT
    @Column(name = "edit_transport_settings")
    private Boolean editTransportSettings;
    @Column(name = "view_transport_analytics")
    private Boolean viewTransportAnalytics;

    // ANALYTICS
    @Column
    private Boolean showAnalyticsPos;
    @Column
    private Boolean showAnalyticsCustomers;
    @Column
    private Boolean showAnalyticsLibraries;
    @Column
    private Boolean showAnalyticsSchedules;
    @Column
    private Boolean showAnalyticsProjects;
    ////////////
    //ANALITIKA
    @Column
    private Boolean showAnalyticsConstSites;
    @Column
    private Boolean showAnalyticsEmployees;
    @Column
    private Boolean showAnalyticsCompanies;
    @Column
    private Boolean showAnalyticsReminders;

    ////////////
    //OSTALE NASTAVITVE
    @Column
    private Boolean editAssetsDepreciationGroup;
    @Column
    private Boolean viewAssets;
    @Column
    private Boolean editAssets;

    @Column
    private Boolean editDoorControlSettings;

    @Column(name = "edit_ax_door_settings")
    private Boolean editAXDoorSettings;

    @Column(name = "edit_smart_consoles")
    private Boolean editSmartConsoles;

    @Column
    private Boolean editStripeSettings;

    @Column(name = "edit_layout")
    private Boolean editLayout;

    @Column(name = "edit_printers")
    private Boolean editPrinters;

    ////////////////////
    // priviliges
    @OneToMany(mappedBy = "groupSettings")
    private List<GroupGenericPrivilege> groupGenericPrivileges;

    @Column
    private Boolean editGenericEntityInsert;

    @OneToMany(mappedBy = "groupSettings")
    private List<PluginPrivilege> pluginPrivileges;

    // TRANSIENT
    @Transient
    private List<User> usersNotInGroup;
    // Column section end

    public GroupSettings() {}

    protected GroupSettings(final GroupSettingsBuilder<?, ?> b) {
        super(b);
        this.users = b.users;
        this.name = b.name;
        this.editHomeSettings = b.editHomeSettings;
        this.editPosSettings = b.editPosSettings;
        this.editFursSettings = b.editFursSettings;
        this.editMinimaxSettings = b.editMinimaxSettings;
        this.editVodExportSettings = b.editVodExportSettings;
        this.editActiveCampaignSettings = b.editActiveCampaignSettings;
        this.addNewBill = b.addNewBill;
        this.addNewAdvBill = b.addNewAdvBill;
        this.editPricingPolicy = b.editPricingPolicy;
        this.seeBills = b.seeBills;
        this.seeEveryoneAdvBills = b.seeEveryoneAdvBills;
        this.seePOSStartingBallance = b.seePOSStartingBallance;
        this.seePOSBallance = b.seePOSBallance;
        this.editProduct = b.editProduct;
        this.editProductCategory = b.editProductCategory;
        this.editGeneralSettings = b.editGeneralSettings;
        this.editDeviceSettings = b.editDeviceSettings;
        this.editUserSettings = b.editUserSettings;
        this.editModulesSettings = b.editModulesSettings;
        this.editGroups = b.editGroups;
        this.editElementCategory = b.editElementCategory;
        this.editNormCategory = b.editNormCategory;
        this.editPaymentTypes = b.editPaymentTypes;
        this.editSubscriptionTypes = b.editSubscriptionTypes;
        this.editCustomFields = b.editCustomFields;
        this.editDocumentClauses = b.editDocumentClauses;
        this.editBusinessPremises = b.editBusinessPremises;
        this.editLibrarySettings = b.editLibrarySettings;
        this.seeLibrary = b.seeLibrary;
        this.editLibraryElement = b.editLibraryElement;
        this.editCustomerSettings = b.editCustomerSettings;
        this.viewCustomer = b.viewCustomer;
        this.viewCustomer360 = b.viewCustomer360;
        this.editCustomer = b.editCustomer;
        this.viewCard = b.viewCard;
        this.editCard = b.editCard;
        this.viewSubscription = b.viewSubscription;
        this.editSubscription = b.editSubscription;
        this.viewSubscriptionInsight = b.viewSubscriptionInsight;
        this.viewSubscriptionMovements = b.viewSubscriptionMovements;
        this.viewSubscriptionContracts = b.viewSubscriptionContracts;
        this.editSubscriptionContract = b.editSubscriptionContract;
        this.viewSubscriptionContractMovements = b.viewSubscriptionContractMovements;
        this.viewCardReaderHistory = b.viewCardReaderHistory;
        this.viewMemberships = b.viewMemberships;
        this.editMembership = b.editMembership;
        this.sendSmsNotificationToCustomers = b.sendSmsNotificationToCustomers;
        this.viewRegistrationForms = b.viewRegistrationForms;
        this.editRegistrationForms = b.editRegistrationForms;
        this.editRegistrationFormType = b.editRegistrationFormType;
        this.editCustomerStatus = b.editCustomerStatus;
        this.editMerskaEnota = b.editMerskaEnota;
        this.editBackColor = b.editBackColor;
        this.editTemplate = b.editTemplate;
        this.editEmailTemplate = b.editEmailTemplate;
        this.editProductVat = b.editProductVat;
        this.viewCashiers = b.viewCashiers;
        this.editCashier = b.editCashier;
        this.editScheduleSettings = b.editScheduleSettings;
        this.viewPlaces = b.viewPlaces;
        this.editPlaces = b.editPlaces;
        this.viewEvents = b.viewEvents;
        this.editEvents = b.editEvents;
        this.finishEvents = b.finishEvents;
        this.assignEvents = b.assignEvents;
        this.confirmAttendance = b.confirmAttendance;
        this.editSchedulerSettings = b.editSchedulerSettings;
        this.viewWeek = b.viewWeek;
        this.viewReservationTemplates = b.viewReservationTemplates;
        this.editReservationTemplates = b.editReservationTemplates;
        this.viewUserTimetable = b.viewUserTimetable;
        this.editReservationTypes = b.editReservationTypes;
        this.editWorkFreeDays = b.editWorkFreeDays;
        this.editProvidedServices = b.editProvidedServices;
        this.viewProvidedServices = b.viewProvidedServices;
        this.editProvidedServiceCategories = b.editProvidedServiceCategories;
        this.editAppointments = b.editAppointments;
        this.viewAppointments = b.viewAppointments;
        this.editMailingSettings = b.editMailingSettings;
        this.editHepalSettings = b.editHepalSettings;
        this.editAnyGroupsSettings = b.editAnyGroupsSettings;
        this.viewAnyGroups = b.viewAnyGroups;
        this.editAnyGroups = b.editAnyGroups;
        this.deleteAnyGroups = b.deleteAnyGroups;
        this.viewEmployeeGroups = b.viewEmployeeGroups;
        this.editEmployeeGroup = b.editEmployeeGroup;
        this.deleteEmployeeGroup = b.deleteEmployeeGroup;
        this.editStockSettings = b.editStockSettings;
        this.viewWarehouses = b.viewWarehouses;
        this.editWarehouse = b.editWarehouse;
        this.viewWarehouseItems = b.viewWarehouseItems;
        this.editWarehouseItem = b.editWarehouseItem;
        this.viewItemDeliveries = b.viewItemDeliveries;
        this.addItemDelivery = b.addItemDelivery;
        this.viewProductCollections = b.viewProductCollections;
        this.editProductCollection = b.editProductCollection;
        this.viewItemReleases = b.viewItemReleases;
        this.addItemRelease = b.addItemRelease;
        this.confirmItemReleases = b.confirmItemReleases;
        this.viewVirtualWarehouses = b.viewVirtualWarehouses;
        this.editVirtualWarehouse = b.editVirtualWarehouse;
        this.returnMaterials = b.returnMaterials;
        this.linkMaterialsToWSO = b.linkMaterialsToWSO;
        this.viewInventories = b.viewInventories;
        this.editInventory = b.editInventory;
        this.startInventory = b.startInventory;
        this.endInventory = b.endInventory;
        this.finishInventory = b.finishInventory;
        this.editInventoryItemScan = b.editInventoryItemScan;
        this.editSuppAndManuCipher = b.editSuppAndManuCipher;
        this.addStockTransfer = b.addStockTransfer;
        this.confirmStockTransfer = b.confirmStockTransfer;
        this.confirmItemReturn = b.confirmItemReturn;
        this.editWhPriority = b.editWhPriority;
        this.editProjectSettings = b.editProjectSettings;
        this.editConstructionSettings = b.editConstructionSettings;
        this.editWorkOrderSettings = b.editWorkOrderSettings;
        this.viewProjects = b.viewProjects;
        this.editProject = b.editProject;
        this.viewConstructionSites = b.viewConstructionSites;
        this.editConstructionSite = b.editConstructionSite;
        this.viewConDiaries = b.viewConDiaries;
        this.editConDiary = b.editConDiary;
        this.editAdministrativeOffice = b.editAdministrativeOffice;
        this.viewWorkOrders = b.viewWorkOrders;
        this.editWorkOrder = b.editWorkOrder;
        this.editProjectType = b.editProjectType;
        this.viewWorkSubOrders = b.viewWorkSubOrders;
        this.editWorkSubOrder = b.editWorkSubOrder;
        this.viewWorkDiaries = b.viewWorkDiaries;
        this.editWorkDiary = b.editWorkDiary;
        this.viewBalanceSheets = b.viewBalanceSheets;
        this.editBalanceSheet = b.editBalanceSheet;
        this.editEmployeeSettings = b.editEmployeeSettings;
        this.editWorkTimeSettings = b.editWorkTimeSettings;
        this.viewEmployees = b.viewEmployees;
        this.editEmployee = b.editEmployee;
        this.viewEmployeesAttendance = b.viewEmployeesAttendance;
        this.viewEmployeesAttendanceDetails = b.viewEmployeesAttendanceDetails;
        this.editBank = b.editBank;
        this.editJobTitle = b.editJobTitle;
        this.editTypeOfEmployment = b.editTypeOfEmployment;
        this.editEducationDegree = b.editEducationDegree;
        this.viewLogins = b.viewLogins;
        this.viewInvoiceCopy = b.viewInvoiceCopy;
        this.viewWorkTimes = b.viewWorkTimes;
        this.addWorkTime = b.addWorkTime;
        this.confirmWorkTimes = b.confirmWorkTimes;
        this.confirmWorkTimesForManagedEmployees = b.confirmWorkTimesForManagedEmployees;
        this.editWorkTimes = b.editWorkTimes;
        this.addWorkLeave = b.addWorkLeave;
        this.addWorkLeaveApplication = b.addWorkLeaveApplication;
        this.confirmWorkLeaves = b.confirmWorkLeaves;
        this.viewVacationApplications = b.viewVacationApplications;
        this.confirmVacations = b.confirmVacations;
        this.addVacationApplication = b.addVacationApplication;
        this.viewRevisionHistory = b.viewRevisionHistory;
        this.editWorkLeaveType = b.editWorkLeaveType;
        this.editPartialAbsenceType = b.editPartialAbsenceType;
        this.editPdfForm = b.editPdfForm;
        this.viewWorkPlans = b.viewWorkPlans;
        this.editWorkPlans = b.editWorkPlans;
        this.viewWorkTimeBalanceSheets = b.viewWorkTimeBalanceSheets;
        this.editWorkTimeBalanceSheets = b.editWorkTimeBalanceSheets;
        this.viewCompanies = b.viewCompanies;
        this.editCompany = b.editCompany;
        this.viewPoi = b.viewPoi;
        this.editPoi = b.editPoi;
        this.editReminderSettings = b.editReminderSettings;
        this.viewReminders = b.viewReminders;
        this.editReminder = b.editReminder;
        this.viewPrivateReminders = b.viewPrivateReminders;
        this.editOfferSettings = b.editOfferSettings;
        this.viewOffers = b.viewOffers;
        this.editOffer = b.editOffer;
        this.viewNorms = b.viewNorms;
        this.editNorm = b.editNorm;
        this.convertOfferToProject = b.convertOfferToProject;
        this.viewProcessModels = b.viewProcessModels;
        this.editProcessModel = b.editProcessModel;
        this.viewProcesses = b.viewProcesses;
        this.editProcess = b.editProcess;
        this.viewFinishedProcesses = b.viewFinishedProcesses;
        this.editGenericEntityTrigger = b.editGenericEntityTrigger;
        this.viewDeliveryDocuments = b.viewDeliveryDocuments;
        this.viewOwnDeliveryDocuments = b.viewOwnDeliveryDocuments;
        this.editDeliveryDocuments = b.editDeliveryDocuments;
        this.viewPlannedRoutes = b.viewPlannedRoutes;
        this.editPlannedRoutes = b.editPlannedRoutes;
        this.viewTemplateRoutes = b.viewTemplateRoutes;
        this.editTemplateRoutes = b.editTemplateRoutes;
        this.editTransportSettings = b.editTransportSettings;
        this.viewTransportAnalytics = b.viewTransportAnalytics;
        this.showAnalyticsPos = b.showAnalyticsPos;
        this.showAnalyticsCustomers = b.showAnalyticsCustomers;
        this.showAnalyticsLibraries = b.showAnalyticsLibraries;
        this.showAnalyticsSchedules = b.showAnalyticsSchedules;
        this.showAnalyticsProjects = b.showAnalyticsProjects;
        this.showAnalyticsConstSites = b.showAnalyticsConstSites;
        this.showAnalyticsEmployees = b.showAnalyticsEmployees;
        this.showAnalyticsCompanies = b.showAnalyticsCompanies;
        this.showAnalyticsReminders = b.showAnalyticsReminders;
        this.editAssetsDepreciationGroup = b.editAssetsDepreciationGroup;
        this.viewAssets = b.viewAssets;
        this.editAssets = b.editAssets;
        this.editDoorControlSettings = b.editDoorControlSettings;
        this.editAXDoorSettings = b.editAXDoorSettings;
        this.editSmartConsoles = b.editSmartConsoles;
        this.editStripeSettings = b.editStripeSettings;
        this.editLayout = b.editLayout;
        this.editPrinters = b.editPrinters;
        this.groupGenericPrivileges = b.groupGenericPrivileges;
        this.editGenericEntityInsert = b.editGenericEntityInsert;
        this.pluginPrivileges = b.pluginPrivileges;
        this.usersNotInGroup = b.usersNotInGroup;
    }

    public static GroupSettingsBuilder<?, ?> builder() {
        return new GroupSettingsBuilderImpl();
    }

    public GroupSettingsBuilder<?, ?> toBuilder() {
        return new GroupSettingsBuilderImpl().$fillValuesFrom(this);
    }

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

    public void setAddItemDelivery(final Boolean addItemDelivery) {
        this.addItemDelivery = addItemDelivery;
    }

    public void setViewProductCollections(final Boolean viewProductCollections) {
        this.viewProductCollections = viewProductCollections;
    }

    public void setEditProductCollection(final Boolean editProductCollection) {
        this.editProductCollection = editProductCollection;
    }

    public void setViewItemReleases(final Boolean viewItemReleases) {
        this.viewItemReleases = viewItemReleases;
    }

    public void setAddItemRelease(final Boolean addItemRelease) {
        this.addItemRelease = addItemRelease;
    }

    public void setConfirmItemReleases(final Boolean confirmItemReleases) {
        this.confirmItemReleases = confirmItemReleases;
    }

    public void setViewVirtualWarehouses(final Boolean viewVirtualWarehouses) {
        this.viewVirtualWarehouses = viewVirtualWarehouses;
    }

    public void setEditVirtualWarehouse(final Boolean editVirtualWarehouse) {
        this.editVirtualWarehouse = editVirtualWarehouse;
    }

    public void setReturnMaterials(final Boolean returnMaterials) {
        this.returnMaterials = returnMaterials;
    }

    public void setLinkMaterialsToWSO(final Boolean linkMaterialsToWSO) {
        this.linkMaterialsToWSO = linkMaterialsToWSO;
    }

    public void setViewInventories(final Boolean viewInventories) {
        this.viewInventories = viewInventories;
    }

    public void setEditInventory(final Boolean editInventory) {
        this.editInventory = editInventory;
    }

    public void setStartInventory(final Boolean startInventory) {
        this.startInventory = startInventory;
    }

    public void setEndInventory(final Boolean endInventory) {
        this.endInventory = endInventory;
    }

    public void setFinishInventory(final Boolean finishInventory) {
        this.finishInventory = finishInventory;
    }

    public void setEditInventoryItemScan(final Boolean editInventoryItemScan) {
        this.editInventoryItemScan = editInventoryItemScan;
    }

    public void setEditSuppAndManuCipher(final Boolean editSupplierAndManufacturerCipher) {
        this.editSuppAndManuCipher = editSupplierAndManufacturerCipher;
    }

    public void setAddStockTransfer(final Boolean addStockTransfer) {
        this.addStockTransfer = addStockTransfer;
    }

    public void setConfirmStockTransfer(final Boolean confirmStockTransfer) {
        this.confirmStockTransfer = confirmStockTransfer;
    }

    public void setConfirmItemReturn(final Boolean confirmReturnOfMaterial) {
        this.confirmItemReturn = confirmReturnOfMaterial;
    }

    public void setEditWhPriority(final Boolean editWhPriority) {
        this.editWhPriority = editWhPriority;
    }

    public void setEditProjectSettings(final Boolean editProjectSettings) {
        this.editProjectSettings = editProjectSettings;
    }

    public void setEditConstructionSettings(final Boolean editConstructionSettings) {
        this.editConstructionSettings = editConstructionSettings;
    }

    public void setEditWorkOrderSettings(final Boolean editWorkOrderSettings) {
        this.editWorkOrderSettings = editWorkOrderSettings;
    }

    public void setViewProjects(final Boolean viewProjects) {
        this.viewProjects = viewProjects;
    }

    public void setEditProject(final Boolean editProject) {
        this.editProject = editProject;
    }

    public void setViewConstructionSites(final Boolean viewBuildingSites) {
        this.viewConstructionSites = viewBuildingSites;
    }

    public void setEditConstructionSite(final Boolean editConstructionSite) {
        this.editConstructionSite = editConstructionSite;
    }

    public void setViewConDiaries(final Boolean viewConstructionDiary) {
        this.viewConDiaries = viewConstructionDiary;
    }

    public void setEditConDiary(final Boolean editConstructionDiary) {
        this.editConDiary = editConstructionDiary;
    }

    public void setEditAdministrativeOffice(final Boolean editAdministrativeOffice) {
        this.editAdministrativeOffice = editAdministrativeOffice;
    }

    public void setViewWorkOrders(final Boolean viewWorkOrders) {
        this.viewWorkOrders = viewWorkOrders;
    }

    public void setEditWorkOrder(final Boolean editWorkOrder) {
        this.editWorkOrder = editWorkOrder;
    }

    public void setEditProjectType(final Boolean editProjectType) {
        this.editProjectType = editProjectType;
    }

    public void setViewWorkSubOrders(final Boolean viewWorkSubOrders) {
        this.viewWorkSubOrders = viewWorkSubOrders;
    }

    public void setEditWorkSubOrder(final Boolean editWorkSubOrder) {
        this.editWorkSubOrder = editWorkSubOrder;
    }

    public void setViewWorkDiaries(final Boolean viewWorkDiaries) {
        this.viewWorkDiaries = viewWorkDiaries;
    }

    public void setEditWorkDiary(final Boolean editWorkDiary) {
        this.editWorkDiary = editWorkDiary;
    }

    public void setViewBalanceSheets(final Boolean viewBalanceSheets) {
        this.viewBalanceSheets = viewBalanceSheets;
    }

    public void setEditBalanceSheet(final Boolean editBalanceSheet) {
        this.editBalanceSheet = editBalanceSheet;
    }

    public void setEditEmployeeSettings(final Boolean editEmployeeSettings) {
        this.editEmployeeSettings = editEmployeeSettings;
    }

    public void setEditWorkTimeSettings(final Boolean editWorkTimeSettings) {
        this.editWorkTimeSettings = editWorkTimeSettings;
    }

    public void setViewEmployees(final Boolean listEmployees) {
        this.viewEmployees = listEmployees;
    }

    public void setEditEmployee(final Boolean editEmployee) {
        this.editEmployee = editEmployee;
    }

    public void setViewEmployeesAttendance(final Boolean showEmployeesPresent) {
        this.viewEmployeesAttendance = showEmployeesPresent;
    }

    public void setViewEmployeesAttendanceDetails(final Boolean showEmployeesPresentDetails) {
        this.viewEmployeesAttendanceDetails = showEmployeesPresentDetails;
    }

    public void setEditBank(final Boolean editBank) {
        this.editBank = editBank;
    }

    public void setEditJobTitle(final Boolean editJobTitle) {
        this.editJobTitle = editJobTitle;
    }

    public void setEditTypeOfEmployment(final Boolean editTypeOfEmployment) {
        this.editTypeOfEmployment = editTypeOfEmployment;
    }

    public void setEditEducationDegree(final Boolean editEducationDegree) {
        this.editEducationDegree = editEducationDegree;
    }

    public void setViewLogins(final Boolean viewLogins) {
        this.viewLogins = viewLogins;
    }

    public void setViewInvoiceCopy(final Boolean viewWorkTimesInvoice) {
        this.viewInvoiceCopy = viewWorkTimesInvoice;
    }

    public void setViewWorkTimes(final Boolean viewWorkTimes) {
        this.viewWorkTimes = viewWorkTimes;
    }

    public void setAddWorkTime(final Boolean addWorkTime) {
        this.addWorkTime = addWorkTime;
    }

    public void setConfirmWorkTimes(final Boolean confirmWorkTimes) {
        this.confirmWorkTimes = confirmWorkTimes;
    }

    public void setConfirmWorkTimesForManagedEmployees(final Boolean confirmWorkTimesForManagedEmployees) {
        this.confirmWorkTimesForManagedEmployees = confirmWorkTimesForManagedEmployees;
    }

    public void setEditWorkTimes(final Boolean editWorkTimes) {
        this.editWorkTimes = editWorkTimes;
    }

    public void setAddWorkLeave(final Boolean addWorkLeave) {
        this.addWorkLeave = addWorkLeave;
    }

    public void setAddWorkLeaveApplication(final Boolean addWorkLeaveApplication) {
        this.addWorkLeaveApplication = addWorkLeaveApplication;
    }

    public void setConfirmWorkLeaves(final Boolean confirmWorkLeaves) {
        this.confirmWorkLeaves = confirmWorkLeaves;
    }

    public void setViewVacationApplications(final Boolean viewVacationApplications) {
        this.viewVacationApplications = viewVacationApplications;
    }

    public void setConfirmVacations(final Boolean confirmVacations) {
        this.confirmVacations = confirmVacations;
    }

    public void setAddVacationApplication(final Boolean addVacationApplication) {
        this.addVacationApplication = addVacationApplication;
    }

    public void setViewRevisionHistory(final Boolean viewRevisionHistory) {
        this.viewRevisionHistory = viewRevisionHistory;
    }

    public void setEditWorkLeaveType(final Boolean editWorkLeaveType) {
        this.editWorkLeaveType = editWorkLeaveType;
    }

    public void setEditPartialAbsenceType(final Boolean editPartialAbsenceType) {
        this.editPartialAbsenceType = editPartialAbsenceType;
    }

    public void setEditPdfForm(final Boolean editPdfForm) {
        this.editPdfForm = editPdfForm;
    }

    public void setViewWorkPlans(final Boolean viewWorkPlans) {
        this.viewWorkPlans = viewWorkPlans;
    }

    public void setEditWorkPlans(final Boolean editWorkPlans) {
        this.editWorkPlans = editWorkPlans;
    }

    public void setViewWorkTimeBalanceSheets(final Boolean viewWorkTimeBalanceSheets) {
        this.viewWorkTimeBalanceSheets = viewWorkTimeBalanceSheets;
    }

    public void setEditWorkTimeBalanceSheets(final Boolean editWorkTimeBalanceSheets) {
        this.editWorkTimeBalanceSheets = editWorkTimeBalanceSheets;
    }

    public void setViewCompanies(final Boolean viewCompanies) {
        this.viewCompanies = viewCompanies;
    }

    public void setEditCompany(final Boolean editCompany) {
        this.editCompany = editCompany;
    }

    public void setViewPoi(final Boolean viewPlacesOfInterest) {
        this.viewPoi = viewPlacesOfInterest;
    }

    public void setEditPoi(final Boolean editPlaceOfInterest) {
        this.editPoi = editPlaceOfInterest;
    }

    public void setEditReminderSettings(final Boolean editReminderSettings) {
        this.editReminderSettings = editReminderSettings;
    }

    public void setViewReminders(final Boolean viewReminders) {
        this.viewReminders = viewReminders;
    }

    public void setEditReminder(final Boolean editReminder) {
        this.editReminder = editReminder;
    }

    public void setViewPrivateReminders(final Boolean viewPrivateReminders) {
        this.viewPrivateReminders = viewPrivateReminders;
    }

    public void setEditOfferSettings(final Boolean editOfferSettings) {
        this.editOfferSettings = editOfferSettings;
    }

    public void setViewOffers(final Boolean viewOffers) {
        this.viewOffers = viewOffers;
    }

    public void setEditOffer(final Boolean editOffer) {
        this.editOffer = editOffer;
    }

    public void setViewNorms(final Boolean viewNorms) {
        this.viewNorms = viewNorms;
    }

    public void setEditNorm(final Boolean editNorm) {
        this.editNorm = editNorm;
    }

    public void setConvertOfferToProject(final Boolean convertOfferToProject) {
        this.convertOfferToProject = convertOfferToProject;
    }

    public void setViewProcessModels(final Boolean viewProcessModels) {
        this.viewProcessModels = viewProcessModels;
    }

    public void setEditProcessModel(final Boolean editProcessModel) {
        this.editProcessModel = editProcessModel;
    }

    public void setViewProcesses(final Boolean viewProcesses) {
        this.viewProcesses = viewProcesses;
    }

    public void setEditProcess(final Boolean editProcess) {
        this.editProcess = editProcess;
    }

    public void setViewFinishedProcesses(final Boolean viewFinishedProcesses) {
        this.viewFinishedProcesses = viewFinishedProcesses;
    }

    public void setEditGenericEntityTrigger(final Boolean editGenericEntityTrigger) {
        this.editGenericEntityTrigger = editGenericEntityTrigger;
    }

    public void setViewDeliveryDocuments(final Boolean viewDeliveryDocuments) {
        this.viewDeliveryDocuments = viewDeliveryDocuments;
    }

    public void setViewOwnDeliveryDocuments(final Boolean viewOwnDeliveryDocuments) {
        this.viewOwnDeliveryDocuments = viewOwnDeliveryDocuments;
    }

    public void setEditDeliveryDocuments(final Boolean editDeliveryDocuments) {
        this.editDeliveryDocuments = editDeliveryDocuments;
    }

    public void setViewPlannedRoutes(final Boolean viewPlannedRoutes) {
        this.viewPlannedRoutes = viewPlannedRoutes;
    }

    public void setEditPlannedRoutes(final Boolean editPlannedRoutes) {
        this.editPlannedRoutes = editPlannedRoutes;
    }

    public void setViewTemplateRoutes(final Boolean viewTemplateRoutes) {
        this.viewTemplateRoutes = viewTemplateRoutes;
    }

    public void setEditTemplateRoutes(final Boolean editTemplateRoutes) {
        this.editTemplateRoutes = editTemplateRoutes;
    }

    public void setEditTransportSettings(final Boolean editTransportSettings) {
        this.editTransportSettings = editTransportSettings;
    }

    public void setViewTransportAnalytics(final Boolean viewTransportAnalytics) {
        this.viewTransportAnalytics = viewTransportAnalytics;
    }

    public void setShowAnalyticsPos(final Boolean showAnalyticsPos) {
        this.showAnalyticsPos = showAnalyticsPos;
    }

    public void setShowAnalyticsCustomers(final Boolean showAnalyticsCustomers) {
        this.showAnalyticsCustomers = showAnalyticsCustomers;
    }

    public void setShowAnalyticsLibraries(final Boolean showAnalyticsLibraries) {
        this.showAnalyticsLibraries = showAnalyticsLibraries;
    }

    public void setShowAnalyticsSchedules(final Boolean showAnalyticsSchedules) {
        this.showAnalyticsSchedules = showAnalyticsSchedules;
    }

    public void setShowAnalyticsProjects(final Boolean showAnalyticsProjects) {
        this.showAnalyticsProjects = showAnalyticsProjects;
    }

    public void setShowAnalyticsConstSites(final Boolean showAnalyticsConstSites) {
        this.showAnalyticsConstSites = showAnalyticsConstSites;
    }

    public void setShowAnalyticsEmployees(final Boolean showAnalyticsEmployees) {
        this.showAnalyticsEmployees = showAnalyticsEmployees;
    }

    public void setShowAnalyticsCompanies(final Boolean showAnalyticsCompanies) {
        this.showAnalyticsCompanies = showAnalyticsCompanies;
    }

    public void setShowAnalyticsReminders(final Boolean showAnalyticsReminders) {
        this.showAnalyticsReminders = showAnalyticsReminders;
    }

    public void setEditAssetsDepreciationGroup(final Boolean editAssetsDepreciationGroup) {
        this.editAssetsDepreciationGroup = editAssetsDepreciationGroup;
    }

    public void setViewAssets(final Boolean viewAssets) {
        this.viewAssets = viewAssets;
    }

    public void setEditAssets(final Boolean editAssets) {
        this.editAssets = editAssets;
    }

    public void setEditDoorControlSettings(final Boolean editDoorControlSettings) {
        this.editDoorControlSettings = editDoorControlSettings;
    }

    public void setEditAXDoorSettings(final Boolean editAXDoorSettings) {
        this.editAXDoorSettings = editAXDoorSettings;
    }

    public void setEditSmartConsoles(final Boolean editSmartConsoles) {
        this.editSmartConsoles = editSmartConsoles;
    }

    public void setEditStripeSettings(final Boolean editStripeSettings) {
        this.editStripeSettings = editStripeSettings;
    }

    public void setEditLayout(final Boolean editLayout) {
        this.editLayout = editLayout;
    }

    public void setEditPrinters(final Boolean editPrinters) {
        this.editPrinters = editPrinters;
    }

    public void setGroupGenericPrivileges(final List<GroupGenericPrivilege> groupGenericPrivileges) {
        this.groupGenericPrivileges = groupGenericPrivileges;
    }

    public void setEditGenericEntityInsert(final Boolean editGenericEntityInsert) {
        this.editGenericEntityInsert = editGenericEntityInsert;
    }

    public void setPluginPrivileges(final List<PluginPrivilege> pluginPrivileges) {
        this.pluginPrivileges = pluginPrivileges;
    }

    public void setUsersNotInGroup(final List<User> usersNotInGroup) {
        this.usersNotInGroup = usersNotInGroup;
    }

    private static void $fillValuesFromInstanceIntoBuilder(final GroupSettings instance, final GroupSettingsBuilder<?, ?> b) {
        b.users = instance.users;
        b.name = instance.name;
        b.editHomeSettings = instance.editHomeSettings;
        b.editPosSettings = instance.editPosSettings;
        b.editFursSettings = instance.editFursSettings;
        b.editMinimaxSettings = instance.editMinimaxSettings;
        b.editVodExportSettings = instance.editVodExportSettings;
        b.editActiveCampaignSettings = instance.editActiveCampaignSettings;
        b.addNewBill = instance.addNewBill;
        b.addNewAdvBill = instance.addNewAdvBill;
        b.editPricingPolicy = instance.editPricingPolicy;
        b.seeBills = instance.seeBills;
        b.seeEveryoneAdvBills = instance.seeEveryoneAdvBills;
        b.seePOSStartingBallance = instance.seePOSStartingBallance;
        b.seePOSBallance = instance.seePOSBallance;
        b.editProduct = instance.editProduct;
        b.editProductCategory = instance.editProductCategory;
        b.editGeneralSettings = instance.editGeneralSettings;
        b.editDeviceSettings = instance.editDeviceSettings;
        b.editUserSettings = instance.editUserSettings;
        b.editModulesSettings = instance.editModulesSettings;
        b.editGroups = instance.editGroups;
        b.editElementCategory = instance.editElementCategory;
        b.editNormCategory = instance.editNormCategory;
        b.editPaymentTypes = instance.editPaymentTypes;
        b.editSubscriptionTypes = instance.editSubscriptionTypes;
        b.editCustomFields = instance.editCustomFields;
        b.editDocumentClauses = instance.editDocumentClauses;
        b.editBusinessPremises = instance.editBusinessPremises;
        b.editLibrarySettings = instance.editLibrarySettings;
        b.seeLibrary = instance.seeLibrary;
        b.editLibraryElement = instance.editLibraryElement;
        b.editCustomerSettings = instance.editCustomerSettings;
        b.viewCustomer = instance.viewCustomer;
        b.viewCustomer360 = instance.viewCustomer360;
        b.editCustomer = instance.editCustomer;
        b.viewCard = instance.viewCard;
        b.editCard = instance.editCard;
        b.viewSubscription = instance.viewSubscription;
        b.editSubscription = instance.editSubscription;
        b.viewSubscriptionInsight = instance.viewSubscriptionInsight;
        b.viewSubscriptionMovements = instance.viewSubscriptionMovements;
        b.viewSubscriptionContracts = instance.viewSubscriptionContracts;
        b.editSubscriptionContract = instance.editSubscriptionContract;
        b.viewSubscriptionContractMovements = instance.viewSubscriptionContractMovements;
        b.viewCardReaderHistory = instance.viewCardReaderHistory;
        b.viewMemberships = instance.viewMemberships;
        b.editMembership = instance.editMembership;
        b.sendSmsNotificationToCustomers = instance.sendSmsNotificationToCustomers;
        b.viewRegistrationForms = instance.viewRegistrationForms;
        b.editRegistrationForms = instance.editRegistrationForms;
        b.editRegistrationFormType = instance.editRegistrationFormType;
        b.editCustomerStatus = instance.editCustomerStatus;
        b.editMerskaEnota = instance.editMerskaEnota;
        b.editBackColor = instance.editBackColor;
        b.editTemplate = instance.editTemplate;
        b.editEmailTemplate = instance.editEmailTemplate;
        b.editProductVat = instance.editProductVat;
        b.viewCashiers = instance.viewCashiers;
        b.editCashier = instance.editCashier;
        b.editScheduleSettings = instance.editScheduleSettings;
        b.viewPlaces = instance.viewPlaces;
        b.editPlaces = instance.editPlaces;
        b.viewEvents = instance.viewEvents;
        b.editEvents = instance.editEvents;
        b.finishEvents = instance.finishEvents;
        b.assignEvents = instance.assignEvents;
        b.confirmAttendance = instance.confirmAttendance;
        b.editSchedulerSettings = instance.editSchedulerSettings;
        b.viewWeek = instance.viewWeek;
        b.viewReservationTemplates = instance.viewReservationTemplates;
        b.editReservationTemplates = instance.editReservationTemplates;
        b.viewUserTimetable = instance.viewUserTimetable;
        b.editReservationTypes = instance.editReservationTypes;
        b.editWorkFreeDays = instance.editWorkFreeDays;
        b.editProvidedServices = instance.editProvidedServices;
        b.viewProvidedServices = instance.viewProvidedServices;
        b.editProvidedServiceCategories = instance.editProvidedServiceCategories;
        b.editAppointments = instance.editAppointments;
        b.viewAppointments = instance.viewAppointments;
        b.editMailingSettings = instance.editMailingSettings;
        b.editHepalSettings = instance.editHepalSettings;
        b.editAnyGroupsSettings = instance.editAnyGroupsSettings;
        b.viewAnyGroups = instance.viewAnyGroups;
        b.editAnyGroups = instance.editAnyGroups;
        b.deleteAnyGroups = instance.deleteAnyGroups;
        b.viewEmployeeGroups = instance.viewEmployeeGroups;
        b.editEmployeeGroup = instance.editEmployeeGroup;
        b.deleteEmployeeGroup = instance.deleteEmployeeGroup;
        b.editStockSettings = instance.editStockSettings;
        b.viewWarehouses = instance.viewWarehouses;
        b.editWarehouse = instance.editWarehouse;
        b.viewWarehouseItems = instance.viewWarehouseItems;
        b.editWarehouseItem = instance.editWarehouseItem;
        b.viewItemDeliveries = instance.viewItemDeliveries;
        b.addItemDelivery = instance.addItemDelivery;
        b.viewProductCollections = instance.viewProductCollections;
        b.editProductCollection = instance.editProductCollection;
        b.viewItemReleases = instance.viewItemReleases;
        b.addItemRelease = instance.addItemRelease;
        b.confirmItemReleases = instance.confirmItemReleases;
        b.viewVirtualWarehouses = instance.viewVirtualWarehouses;
        b.editVirtualWarehouse = instance.editVirtualWarehouse;
        b.returnMaterials = instance.returnMaterials;
        b.linkMaterialsToWSO = instance.linkMaterialsToWSO;
        b.viewInventories = instance.viewInventories;
        b.editInventory = instance.editInventory;
        b.startInventory = instance.startInventory;
        b.endInventory = instance.endInventory;
        b.finishInventory = instance.finishInventory;
        b.editInventoryItemScan = instance.editInventoryItemScan;
        b.editSuppAndManuCipher = instance.editSuppAndManuCipher;
        b.addStockTransfer = instance.addStockTransfer;
        b.confirmStockTransfer = instance.confirmStockTransfer;
        b.confirmItemReturn = instance.confirmItemReturn;
        b.editWhPriority = instance.editWhPriority;
        b.editProjectSettings = instance.editProjectSettings;
        b.editConstructionSettings = instance.editConstructionSettings;
        b.editWorkOrderSettings = instance.editWorkOrderSettings;
        b.viewProjects = instance.viewProjects;
        b.editProject = instance.editProject;
        b.viewConstructionSites = instance.viewConstructionSites;
        b.editConstructionSite = instance.editConstructionSite;
        b.viewConDiaries = instance.viewConDiaries;
        b.editConDiary = instance.editConDiary;
        b.editAdministrativeOffice = instance.editAdministrativeOffice;
        b.viewWorkOrders = instance.viewWorkOrders;
        b.editWorkOrder = instance.editWorkOrder;
        b.editProjectType = instance.editProjectType;
        b.viewWorkSubOrders = instance.viewWorkSubOrders;
        b.editWorkSubOrder = instance.editWorkSubOrder;
        b.viewWorkDiaries = instance.viewWorkDiaries;
        b.editWorkDiary = instance.editWorkDiary;
        b.viewBalanceSheets = instance.viewBalanceSheets;
        b.editBalanceSheet = instance.editBalanceSheet;
        b.editEmployeeSettings = instance.editEmployeeSettings;
        b.editWorkTimeSettings = instance.editWorkTimeSettings;
        b.viewEmployees = instance.viewEmployees;
        b.editEmployee = instance.editEmployee;
        b.viewEmployeesAttendance = instance.viewEmployeesAttendance;
        b.viewEmployeesAttendanceDetails = instance.viewEmployeesAttendanceDetails;
        b.editBank = instance.editBank;
        b.editJobTitle = instance.editJobTitle;
        b.editTypeOfEmployment = instance.editTypeOfEmployment;
        b.editEducationDegree = instance.editEducationDegree;
        b.viewLogins = instance.viewLogins;
        b.viewInvoiceCopy = instance.viewInvoiceCopy;
        b.viewWorkTimes = instance.viewWorkTimes;
        b.addWorkTime = instance.addWorkTime;
        b.confirmWorkTimes = instance.confirmWorkTimes;
        b.confirmWorkTimesForManagedEmployees = instance.confirmWorkTimesForManagedEmployees;
        b.editWorkTimes = instance.editWorkTimes;
        b.addWorkLeave = instance.addWorkLeave;
        b.addWorkLeaveApplication = instance.addWorkLeaveApplication;
        b.confirmWorkLeaves = instance.confirmWorkLeaves;
        b.viewVacationApplications = instance.viewVacationApplications;
        b.confirmVacations = instance.confirmVacations;
        b.addVacationApplication = instance.addVacationApplication;
        b.viewRevisionHistory = instance.viewRevisionHistory;
        b.editWorkLeaveType = instance.editWorkLeaveType;
        b.editPartialAbsenceType = instance.editPartialAbsenceType;
        b.editPdfForm = instance.editPdfForm;
        b.viewWorkPlans = instance.viewWorkPlans;
        b.editWorkPlans = instance.editWorkPlans;
        b.viewWorkTimeBalanceSheets = instance.viewWorkTimeBalanceSheets;
        b.editWorkTimeBalanceSheets = instance.editWorkTimeBalanceSheets;
        b.viewCompanies = instance.viewCompanies;
        b.editCompany = instance.editCompany;
        b.viewPoi = instance.viewPoi;
        b.editPoi = instance.editPoi;
        b.editReminderSettings = instance.editReminderSettings;
        b.viewReminders = instance.viewReminders;
        b.editReminder = instance.editReminder;
        b.viewPrivateReminders = instance.viewPrivateReminders;
        b.editOfferSettings = instance.editOfferSettings;
        b.viewOffers = instance.viewOffers;
        b.editOffer = instance.editOffer;
        b.viewNorms = instance.viewNorms;
        b.editNorm = instance.editNorm;
        b.convertOfferToProject = instance.convertOfferToProject;
        b.viewProcessModels = instance.viewProcessModels;
        b.editProcessModel = instance.editProcessModel;
        b.viewProcesses = instance.viewProcesses;
        b.editProcess = instance.editProcess;
        b.viewFinishedProcesses = instance.viewFinishedProcesses;
        b.editGenericEntityTrigger = instance.editGenericEntityTrigger;
        b.viewDeliveryDocuments = instance.viewDeliveryDocuments;
        b.viewOwnDeliveryDocuments = instance.viewOwnDeliveryDocuments;
        b.editDeliveryDocuments = instance.editDeliveryDocuments;
        b.viewPlannedRoutes = instance.viewPlannedRoutes;
        b.editPlannedRoutes = instance.editPlannedRoutes;
        b.viewTemplateRoutes = instance.viewTemplateRoutes;
        b.editTemplateRoutes = instance.editTemplateRoutes;
        b.editTransportSettings = instance.editTransportSettings;
        b.viewTransportAnalytics = instance.viewTransportAnalytics;
        b.showAnalyticsPos = instance.showAnalyticsPos;
        b.showAnalyticsCustomers = instance.showAnalyticsCustomers;
        b.showAnalyticsLibraries = instance.showAnalyticsLibraries;
        b.showAnalyticsSchedules = instance.showAnalyticsSchedules;
        b.showAnalyticsProjects = instance.showAnalyticsProjects;
        b.showAnalyticsConstSites = instance.showAnalyticsConstSites;
        b.showAnalyticsEmployees = instance.showAnalyticsEmployees;
        b.showAnalyticsCompanies = instance.showAnalyticsCompanies;
        b.showAnalyticsReminders = instance.showAnalyticsReminders;
        b.editAssetsDepreciationGroup = instance.editAssetsDepreciationGroup;
        b.viewAssets = instance.viewAssets;
        b.editAssets = instance.editAssets;
        b.editDoorControlSettings = instance.editDoorControlSettings;
        b.editAXDoorSettings = instance.editAXDoorSettings;
        b.editSmartConsoles = instance.editSmartConsoles;
        b.editStripeSettings = instance.editStripeSettings;
        b.editLayout = instance.editLayout;
        b.editPrinters = instance.editPrinters;
        b.groupGenericPrivileges = instance.groupGenericPrivileges;
        b.editGenericEntityInsert = instance.editGenericEntityInsert;
        b.pluginPrivileges = instance.pluginPrivileges;
        b.usersNotInGroup = instance.usersNotInGroup;
    }

    // Builder section start
    // Concrete builder returned by the builder factory
    private static final class GroupSettingsBuilderImpl
            extends GroupSettingsBuilder<GroupSettings, GroupSettingsBuilderImpl> {
        private GroupSettingsBuilderImpl() {}

        @Override
        protected GroupSettingsBuilderImpl self() {
            return this;
        }

        @Override
        public GroupSettings build() {
            return new GroupSettings(this);
        }
    }

    public abstract static class GroupSettingsBuilder<C extends GroupSettings, B extends GroupSettingsBuilder<C, B>>
            extends BaseModel.BaseModelBuilder<C, B> {
        private List<User> users;
        private String name;
        private Boolean editHomeSettings;
        private Boolean editPosSettings;
        private Boolean editFursSettings;
        private Boolean editMinimaxSettings;
        private Boolean editVodExportSettings;
        private Boolean editActiveCampaignSettings;
        private Boolean addNewBill;
        private Boolean addNewAdvBill;
        private Boolean editPricingPolicy;
        private Boolean seeBills;
        private Boolean seeEveryoneAdvBills;
        private Boolean seePOSStartingBallance;
        private Boolean seePOSBallance;
        private Boolean editProduct;
        private Boolean editProductCategory;
        private Boolean editGeneralSettings;
        private Boolean editDeviceSettings;
        private Boolean editUserSettings;
        private Boolean editModulesSettings;
        private Boolean editGroups;
        private Boolean editElementCategory;
        private Boolean editNormCategory;
        private Boolean editPaymentTypes;
        private Boolean editSubscriptionTypes;
        private Boolean editCustomFields;
        private Boolean editDocumentClauses;
        private Boolean editBusinessPremises;
        private Boolean editLibrarySettings;
        private Boolean seeLibrary;
        private Boolean editLibraryElement;
        private Boolean editCustomerSettings;
        private Boolean viewCustomer;
        private Boolean viewCustomer360;
        private Boolean editCustomer;
        private Boolean viewCard;
        private Boolean editCard;
        private Boolean viewSubscription;
        private Boolean editSubscription;
        private Boolean viewSubscriptionInsight;
        private Boolean viewSubscriptionMovements;
        private Boolean viewSubscriptionContracts;
        private Boolean editSubscriptionContract;
        private Boolean viewSubscriptionContractMovements;
        private Boolean viewCardReaderHistory;
        private Boolean viewMemberships;
        private Boolean editMembership;
        private Boolean sendSmsNotificationToCustomers;
        private Boolean viewRegistrationForms;
        private Boolean editRegistrationForms;
        private Boolean editRegistrationFormType;
        private Boolean editCustomerStatus;
        private Boolean editMerskaEnota;
        private Boolean editBackColor;
        private Boolean editTemplate;
        private Boolean editEmailTemplate;
        private Boolean editProductVat;
        private Boolean viewCashiers;
        private Boolean editCashier;
        private Boolean editScheduleSettings;
        private Boolean viewPlaces;
        private Boolean editPlaces;
        private Boolean viewEvents;
        private Boolean editEvents;
        private Boolean finishEvents;
        private Boolean assignEvents;
        private Boolean confirmAttendance;
        private Boolean editSchedulerSettings;
        private Boolean viewWeek;
        private Boolean viewReservationTemplates;
        private Boolean editReservationTemplates;
        private Boolean viewUserTimetable;
        private Boolean editReservationTypes;
        private Boolean editWorkFreeDays;
        private Boolean editProvidedServices;
        private Boolean viewProvidedServices;
        private Boolean editProvidedServiceCategories;
        private Boolean editAppointments;
        private Boolean viewAppointments;
        private Boolean editMailingSettings;
        private Boolean editHepalSettings;
        private Boolean editAnyGroupsSettings;
        private Boolean viewAnyGroups;
        private Boolean editAnyGroups;
        private Boolean deleteAnyGroups;
        private Boolean viewEmployeeGroups;
        private Boolean editEmployeeGroup;
        private Boolean deleteEmployeeGroup;
        private Boolean editStockSettings;
        private Boolean viewWarehouses;
        private Boolean editWarehouse;
        private Boolean viewWarehouseItems;
        private Boolean editWarehouseItem;
        private Boolean viewItemDeliveries;
        private Boolean addItemDelivery;
        private Boolean viewProductCollections;
        private Boolean editProductCollection;
        private Boolean viewItemReleases;
        private Boolean addItemRelease;
        private Boolean confirmItemReleases;
        private Boolean viewVirtualWarehouses;
        private Boolean editVirtualWarehouse;
        private Boolean returnMaterials;
        private Boolean linkMaterialsToWSO;
        private Boolean viewInventories;
        private Boolean editInventory;
        private Boolean startInventory;
        private Boolean endInventory;
        private Boolean finishInventory;
        private Boolean editInventoryItemScan;
        private Boolean editSuppAndManuCipher;
        private Boolean addStockTransfer;
        private Boolean confirmStockTransfer;
        private Boolean confirmItemReturn;
        private Boolean editWhPriority;
        private Boolean editProjectSettings;
        private Boolean editConstructionSettings;
        private Boolean editWorkOrderSettings;
        private Boolean viewProjects;
        private Boolean editProject;
        private Boolean viewConstructionSites;
        private Boolean editConstructionSite;
        private Boolean viewConDiaries;
        private Boolean editConDiary;
        private Boolean editAdministrativeOffice;
        private Boolean viewWorkOrders;
        private Boolean editWorkOrder;
        private Boolean editProjectType;
        private Boolean viewWorkSubOrders;
        private Boolean editWorkSubOrder;
        private Boolean viewWorkDiaries;
        private Boolean editWorkDiary;
        private Boolean viewBalanceSheets;
        private Boolean editBalanceSheet;
        private Boolean editEmployeeSettings;
        private Boolean editWorkTimeSettings;
        private Boolean viewEmployees;
        private Boolean editEmployee;
        private Boolean viewEmployeesAttendance;
        private Boolean viewEmployeesAttendanceDetails;
        private Boolean editBank;
        private Boolean editJobTitle;
        private Boolean editTypeOfEmployment;
        private Boolean editEducationDegree;
        private Boolean viewLogins;
        private Boolean viewInvoiceCopy;
        private Boolean viewWorkTimes;
        private Boolean addWorkTime;
        private Boolean confirmWorkTimes;
        private Boolean confirmWorkTimesForManagedEmployees;
        private Boolean editWorkTimes;
        private Boolean addWorkLeave;
        private Boolean addWorkLeaveApplication;
        private Boolean confirmWorkLeaves;
        private Boolean viewVacationApplications;
        private Boolean confirmVacations;
        private Boolean addVacationApplication;
        private Boolean viewRevisionHistory;
        private Boolean editWorkLeaveType;
        private Boolean editPartialAbsenceType;
        private Boolean editPdfForm;
        private Boolean viewWorkPlans;
        private Boolean editWorkPlans;
        private Boolean viewWorkTimeBalanceSheets;
        private Boolean editWorkTimeBalanceSheets;
        private Boolean viewCompanies;
        private Boolean editCompany;
        private Boolean viewPoi;
        private Boolean editPoi;
        private Boolean editReminderSettings;
        private Boolean viewReminders;
        private Boolean editReminder;
        private Boolean viewPrivateReminders;
        private Boolean editOfferSettings;
        private Boolean viewOffers;
        private Boolean editOffer;
        private Boolean viewNorms;
        private Boolean editNorm;
        private Boolean convertOfferToProject;
        private Boolean viewProcessModels;
        private Boolean editProcessModel;
        private Boolean viewProcesses;
        private Boolean editProcess;
        private Boolean viewFinishedProcesses;
        private Boolean editGenericEntityTrigger;
        private Boolean viewDeliveryDocuments;
        private Boolean viewOwnDeliveryDocuments;
        private Boolean editDeliveryDocuments;
        private Boolean viewPlannedRoutes;
        private Boolean editPlannedRoutes;
        private Boolean viewTemplateRoutes;
        private Boolean editTemplateRoutes;
        private Boolean editTransportSettings;
        private Boolean viewTransportAnalytics;
        private Boolean showAnalyticsPos;
        private Boolean showAnalyticsCustomers;
        private Boolean showAnalyticsLibraries;
        private Boolean showAnalyticsSchedules;
        private Boolean showAnalyticsProjects;
        private Boolean showAnalyticsConstSites;
        private Boolean showAnalyticsEmployees;
        private Boolean showAnalyticsCompanies;
        private Boolean showAnalyticsReminders;
        private Boolean editAssetsDepreciationGroup;
        private Boolean viewAssets;
        private Boolean editAssets;
        private Boolean editDoorControlSettings;
        private Boolean editAXDoorSettings;
        private Boolean editSmartConsoles;
        private Boolean editStripeSettings;
        private Boolean editLayout;
        private Boolean editPrinters;
        private List<GroupGenericPrivilege> groupGenericPrivileges;
        private Boolean editGenericEntityInsert;
        private List<PluginPrivilege> pluginPrivileges;
        private List<User> usersNotInGroup;

        // Copies the values of an existing instance into this builder
        @Override
        protected B $fillValuesFrom(final C instance) {
            super.$fillValuesFrom(instance);
            $fillValuesFromInstanceIntoBuilder(instance, this);
            return self();
        }

        public B editProjectSettings(Boolean editProjectSettings) {
            this.editProjectSettings = editProjectSettings;
            return self();
        }

        public B editConstructionSettings(Boolean editConstructionSettings) {
            this.editConstructionSettings = editConstructionSettings;
            return self();
        }

        public B editWorkOrderSettings(Boolean editWorkOrderSettings) {
            this.editWorkOrderSettings = editWorkOrderSettings;
            return self();
        }

        public B viewProjects(Boolean viewProjects) {
            this.viewProjects = viewProjects;
            return self();
        }

        public B editProject(Boolean editProject) {
            this.editProject = editProject;
            return self();
        }

        public B viewConstructionSites(Boolean viewConstructionSites) {
            this.viewConstructionSites = viewConstructionSites;
            return self();
        }

        public B editConstructionSite(Boolean editConstructionSite) {
            this.editConstructionSite = editConstructionSite;
            return self();
        }

        public B viewConDiaries(Boolean viewConDiaries) {
            this.viewConDiaries = viewConDiaries;
            return self();
        }

        public B editConDiary(Boolean editConDiary) {
            this.editConDiary = editConDiary;
            return self();
        }

        public B editAdministrativeOffice(Boolean editAdministrativeOffice) {
            this.editAdministrativeOffice = editAdministrativeOffice;
            return self();
        }

        public B viewWorkOrders(Boolean viewWorkOrders) {
            this.viewWorkOrders = viewWorkOrders;
            return self();
        }

        public B editWorkOrder(Boolean editWorkOrder) {
            this.editWorkOrder = editWorkOrder;
            return self();
        }

        public B editProjectType(Boolean editProjectType) {
            this.editProjectType = editProjectType;
            return self();
        }

        public B viewWorkSubOrders(Boolean viewWorkSubOrders) {
            this.viewWorkSubOrders = viewWorkSubOrders;
            return self();
        }

        public B editWorkSubOrder(Boolean editWorkSubOrder) {
            this.editWorkSubOrder = editWorkSubOrder;
            return self();
        }

        public B viewWorkDiaries(Boolean viewWorkDiaries) {
            this.viewWorkDiaries = viewWorkDiaries;
            return self();
        }

        public B editWorkDiary(Boolean editWorkDiary) {
            this.editWorkDiary = editWorkDiary;
            return self();
        }

        public B viewBalanceSheets(Boolean viewBalanceSheets) {
            this.viewBalanceSheets = viewBalanceSheets;
            return self();
        }

        public B editBalanceSheet(Boolean editBalanceSheet) {
            this.editBalanceSheet = editBalanceSheet;
            return self();
        }

        public B editEmployeeSettings(Boolean editEmployeeSettings) {
            this.editEmployeeSettings = editEmployeeSettings;
            return self();
        }

        public B editWorkTimeSettings(Boolean editWorkTimeSettings) {
            this.editWorkTimeSettings = editWorkTimeSettings;
            return self();
        }

        public B viewEmployees(Boolean viewEmployees) {
            this.viewEmployees = viewEmployees;
            return self();
        }

        public B editEmployee(Boolean editEmployee) {
            this.editEmployee = editEmployee;
            return self();
        }

        public B viewEmployeesAttendance(Boolean viewEmployeesAttendance) {
            this.viewEmployeesAttendance = viewEmployeesAttendance;
            return self();
        }

        public B viewEmployeesAttendanceDetails(Boolean viewEmployeesAttendanceDetails) {
            this.viewEmployeesAttendanceDetails = viewEmployeesAttendanceDetails;
            return self();
        }

        public B editBank(Boolean editBank) {
            this.editBank = editBank;
            return self();
        }

        public B editJobTitle(Boolean editJobTitle) {
            this.editJobTitle = editJobTitle;
            return self();
        }

        public B editTypeOfEmployment(Boolean editTypeOfEmployment) {
            this.editTypeOfEmployment = editTypeOfEmployment;
            return self();
        }

        public B editEducationDegree(Boolean editEducationDegree) {
            this.editEducationDegree = editEducationDegree;
            return self();
        }

        public B viewLogins(Boolean viewLogins) {
            this.viewLogins = viewLogins;
            return self();
        }

        public B viewInvoiceCopy(Boolean viewInvoiceCopy) {
            this.viewInvoiceCopy = viewInvoiceCopy;
            return self();
        }

        public B viewWorkTimes(Boolean viewWorkTimes) {
            this.viewWorkTimes = viewWorkTimes;
            return self();
        }

        public B addWorkTime(Boolean addWorkTime) {
            this.addWorkTime = addWorkTime;
            return self();
        }

        public B confirmWorkTimes(Boolean confirmWorkTimes) {
            this.confirmWorkTimes = confirmWorkTimes;
            return self();
        }

        public B confirmWorkTimesForManagedEmployees(Boolean confirmWorkTimesForManagedEmployees) {
            this.confirmWorkTimesForManagedEmployees = confirmWorkTimesForManagedEmployees;
            return self();
        }

        public B editWorkTimes(Boolean editWorkTimes) {
            this.editWorkTimes = editWorkTimes;
            return self();
        }

        public B addWorkLeave(Boolean addWorkLeave) {
            this.addWorkLeave = addWorkLeave;
            return self();
        }

        public B addWorkLeaveApplication(Boolean addWorkLeaveApplication) {
            this.addWorkLeaveApplication = addWorkLeaveApplication;
            return self();
        }

        public B confirmWorkLeaves(Boolean confirmWorkLeaves) {
            this.confirmWorkLeaves = confirmWorkLeaves;
            return self();
        }

        public B viewVacationApplications(Boolean viewVacationApplications) {
            this.viewVacationApplications = viewVacationApplications;
            return self();
        }

        public B confirmVacations(Boolean confirmVacations) {
            this.confirmVacations = confirmVacations;
            return self();
        }

        public B addVacationApplication(Boolean addVacationApplication) {
            this.addVacationApplication = addVacationApplication;
            return self();
        }

        public B viewRevisionHistory(Boolean viewRevisionHistory) {
            this.viewRevisionHistory = viewRevisionHistory;
            return self();
        }

        public B editWorkLeaveType(Boolean editWorkLeaveType) {
            this.editWorkLeaveType = editWorkLeaveType;
            return self();
        }

        public B editPartialAbsenceType(Boolean editPartialAbsenceType) {
            this.editPartialAbsenceType = editPartialAbsenceType;
            return self();
        }

        public B editPdfForm(Boolean editPdfForm) {
            this.editPdfForm = editPdfForm;
            return self();
        }

        public B viewWorkPlans(Boolean viewWorkPlans) {
            this.viewWorkPlans = viewWorkPlans;
            return self();
        }

        public B editWorkPlans(Boolean editWorkPlans) {
            this.editWorkPlans = editWorkPlans;
            return self();
        }

        public B viewWorkTimeBalanceSheets(Boolean viewWorkTimeBalanceSheets) {
            this.viewWorkTimeBalanceSheets = viewWorkTimeBalanceSheets;
            return self();
        }

        public B editWorkTimeBalanceSheets(Boolean editWorkTimeBalanceSheets) {
            this.editWorkTimeBalanceSheets = editWorkTimeBalanceSheets;
            return self();
        }

        public B viewCompanies(Boolean viewCompanies) {
            this.viewCompanies = viewCompanies;
            return self();
        }

        public B editCompany(Boolean editCompany) {
            this.editCompany = editCompany;
            return self();
        }

        public B viewPoi(Boolean viewPoi) {
            this.viewPoi = viewPoi;
            return self();
        }

        public B editPoi(Boolean editPoi) {
            this.editPoi = editPoi;
            return self();
        }

        public B editReminderSettings(Boolean editReminderSettings) {
            this.editReminderSettings = editReminderSettings;
            return self();
        }

        public B viewReminders(Boolean viewReminders) {
            this.viewReminders = viewReminders;
            return self();
        }

        public B editReminder(Boolean editReminder) {
            this.editReminder = editReminder;
            return self();
        }

        public B viewPrivateReminders(Boolean viewPrivateReminders) {
            this.viewPrivateReminders = viewPrivateReminders;
            return self();
        }

        public B editOfferSettings(Boolean editOfferSettings) {
            this.editOfferSettings = editOfferSettings;
            return self();
        }

        public B viewOffers(Boolean viewOffers) {
            this.viewOffers = viewOffers;
            return self();
        }

        public B editOffer(Boolean editOffer) {
            this.editOffer = editOffer;
            return self();
        }

        public B viewNorms(Boolean viewNorms) {
            this.viewNorms = viewNorms;
            return self();
        }

        public B editNorm(Boolean editNorm) {
            this.editNorm = editNorm;
            return self();
        }

        public B convertOfferToProject(Boolean convertOfferToProject) {
            this.convertOfferToProject = convertOfferToProject;
            return self();
        }

        public B viewProcessModels(Boolean viewProcessModels) {
            this.viewProcessModels = viewProcessModels;
            return self();
        }

        public B editProcessModel(Boolean editProcessModel) {
            this.editProcessModel = editProcessModel;
            return self();
        }

        public B viewProcesses(Boolean viewProcesses) {
            this.viewProcesses = viewProcesses;
            return self();
        }

        public B editProcess(Boolean editProcess) {
            this.editProcess = editProcess;
            return self();
        }

        public B viewFinishedProcesses(Boolean viewFinishedProcesses) {
            this.viewFinishedProcesses = viewFinishedProcesses;
            return self();
        }

        public B editGenericEntityTrigger(Boolean editGenericEntityTrigger) {
            this.editGenericEntityTrigger = editGenericEntityTrigger;
            return self();
        }

        public B viewDeliveryDocuments(Boolean viewDeliveryDocuments) {
            this.viewDeliveryDocuments = viewDeliveryDocuments;
            return self();
        }

        public B viewOwnDeliveryDocuments(Boolean viewOwnDeliveryDocuments) {
            this.viewOwnDeliveryDocuments = viewOwnDeliveryDocuments;
            return self();
        }

        public B editDeliveryDocuments(Boolean editDeliveryDocuments) {
            this.editDeliveryDocuments = editDeliveryDocuments;
            return self();
        }

        public B viewPlannedRoutes(Boolean viewPlannedRoutes) {
            this.viewPlannedRoutes = viewPlannedRoutes;
            return self();
        }

        public B editPlannedRoutes(Boolean editPlannedRoutes) {
            this.editPlannedRoutes = editPlannedRoutes;
            return self();
        }

        public B viewTemplateRoutes(Boolean viewTemplateRoutes) {
            this.viewTemplateRoutes = viewTemplateRoutes;
            return self();
        }

        public B editTemplateRoutes(Boolean editTemplateRoutes) {
            this.editTemplateRoutes = editTemplateRoutes;
            return self();
        }

        public B editTransportSettings(Boolean editTransportSettings) {
            this.editTransportSettings = editTransportSettings;
            return self();
        }

        public B viewTransportAnalytics(Boolean viewTransportAnalytics) {
            this.viewTransportAnalytics = viewTransportAnalytics;
            return self();
        }

        public B showAnalyticsPos(Boolean showAnalyticsPos) {
            this.showAnalyticsPos = showAnalyticsPos;
            return self();
        }

        public B showAnalyticsCustomers(Boolean showAnalyticsCustomers) {
            this.showAnalyticsCustomers = showAnalyticsCustomers;
            return self();
        }

        public B showAnalyticsLibraries(Boolean showAnalyticsLibraries) {
            this.showAnalyticsLibraries = showAnalyticsLibraries;
            return self();
        }

        public B showAnalyticsSchedules(Boolean showAnalyticsSchedules) {
            this.showAnalyticsSchedules = showAnalyticsSchedules;
            return self();
        }

        public B showAnalyticsProjects(Boolean showAnalyticsProjects) {
            this.showAnalyticsProjects = showAnalyticsProjects;
            return self();
        }

        public B showAnalyticsConstSites(Boolean showAnalyticsConstSites) {
            this.showAnalyticsConstSites = showAnalyticsConstSites;
            return self();
        }

        public B showAnalyticsEmployees(Boolean showAnalyticsEmployees) {
            this.showAnalyticsEmployees = showAnalyticsEmployees;
            return self();
        }

        public B showAnalyticsCompanies(Boolean showAnalyticsCompanies) {
            this.showAnalyticsCompanies = showAnalyticsCompanies;
            return self();
        }

        public B showAnalyticsReminders(Boolean showAnalyticsReminders) {
            this.showAnalyticsReminders = showAnalyticsReminders;
            return self();
        }

        public B editAssetsDepreciationGroup(Boolean editAssetsDepreciationGroup) {
            this.editAssetsDepreciationGroup = editAssetsDepreciationGroup;
            return self();
        }

        public B viewAssets(Boolean viewAssets) {
            this.viewAssets = viewAssets;
            return self();
        }

        public B editAssets(Boolean editAssets) {
            this.editAssets = editAssets;
            return self();
        }

        public B editDoorControlSettings(Boolean editDoorControlSettings) {
            this.editDoorControlSettings = editDoorControlSettings;
            return self();
        }

        public B editAXDoorSettings(Boolean editAXDoorSettings) {
            this.editAXDoorSettings = editAXDoorSettings;
            return self();
        }

        public B editSmartConsoles(Boolean editSmartConsoles) {
            this.editSmartConsoles = editSmartConsoles;
            return self();
        }

        public B editStripeSettings(Boolean editStripeSettings) {
            this.editStripeSettings = editStripeSettings;
            return self();
        }

        public B editLayout(Boolean editLayout) {
            this.editLayout = editLayout;
            return self();
        }

        public B editPrinters(Boolean editPrinters) {
            this.editPrinters = editPrinters;
            return self();
        }
    }
}
