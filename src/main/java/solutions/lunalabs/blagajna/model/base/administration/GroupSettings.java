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

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;
import solutions.lunalabs.blagajna.model.base.User;

/**
 * The GroupSettings entity. It declares the mapped user membership and the long list
 * of boolean permission flags that control which areas of the application a group may
 * view or edit, along with the related collections of privileges.
 */
@Audited
@Entity
@Table
public class GroupSettings extends BaseModel {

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

    @Column
    private Boolean viewLogins;
    @Column
    private Boolean viewInvoiceCopy;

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
    @Column
    private Boolean showAnalyticsConstSites;
    @Column
    private Boolean showAnalyticsEmployees;
    @Column
    private Boolean showAnalyticsCompanies;
    @Column
    private Boolean showAnalyticsReminders;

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

}
