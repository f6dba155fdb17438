/*
 * Holds one user group's permission flags, carried per session, as a plain data object extending
 * BaseDtoModel. It has one String name, a long run of Boolean flags and two lists of further
 * privilege objects. The class-level Lombok @Getter and @Setter generate an accessor pair for
 * every field. The only hand-written code is the setter for viewVirtualWarehouses at the end. The
 * class has no logic, defaults or validation, so every field stays null until a caller or mapper
 * sets it.
 */
package solutions.lunalabs.hermes.model.base;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.BaseDtoModel;

/*
 * Privilege flags of a user group for editing settings and managing customers, subscriptions,
 * scheduling, stock, transport and analytics, plus the generic and plugin privilege lists.
 */
@Getter
@Setter
public class GroupSettingsForSessionDto extends BaseDtoModel {

  /**
   * The only text field, stored as given, with no trimming or null check. Lombok generates getName
   * and setName for it.
   */
  @Setter
  private String name;
  /**
   * Every flag uses the Boolean wrapper rather than boolean, so an unset flag is null, not false.
   * A check written as if (dto.getEditHomeSettings()) unboxes and throws NullPointerException when
   * the flag was never set. Boolean.TRUE.equals(dto.getEditHomeSettings()) treats null as denied
   * instead. For a Boolean wrapper Lombok names the getter getX, not isX.
   */
  @Setter
  private Boolean editHomeSettings;
  @Setter
  private Boolean editPosSettings;
  @Setter
  private Boolean editFursSettings;
  @Setter
  private Boolean editMinimaxSettings;
  @Setter
  private Boolean editVodExportSettings;
  @Setter
  private Boolean editActiveCampaignSettings;
  @Setter
  private Boolean addNewBill;
  @Setter
  private Boolean addNewAdvBill;
  @Setter
  private Boolean editPricingPolicy;
  @Setter
  private Boolean seeBills;
  @Setter
  private Boolean seeEveryoneAdvBills;
  /**
   * Accessors keep the field spelling exactly, so this flag is read through
   * getSeePOSStartingBallance. Renaming the field renames the generated methods and breaks every
   * caller.
   */
  @Setter
  private Boolean seePOSStartingBallance;
  @Setter
  private Boolean seePOSBallance;
  @Setter
  private Boolean editProduct;
  @Setter
  private Boolean editProductCategory;
  @Setter
  private Boolean editGeneralSettings;
  @Setter
  private Boolean editDeviceSettings;
  @Setter
  private Boolean editUserSettings;
  @Setter
  private Boolean editModulesSettings;
  @Setter
  private Boolean editGroups;
  @Setter
  private Boolean editElementCategory;
  @Setter
  private Boolean editNormCategory;
  @Setter
  private Boolean editPaymentTypes;
  @Setter
  private Boolean editSubscriptionTypes;
  @Setter
  private Boolean editCustomFields;
  @Setter
  private Boolean editDocumentClauses;
  @Setter
  private Boolean editBusinessPremises;
  @Setter
  private Boolean editLibrarySettings;
  @Setter
  private Boolean seeLibrary;
  @Setter
  private Boolean editLibraryElement;
  @Setter
  private Boolean editCustomerSettings;
  @Setter
  private Boolean viewCustomer;
  @Setter
  private Boolean viewCustomer360;
  @Setter
  private Boolean editCustomer;
  @Setter
  private Boolean viewCard;
  @Setter
  private Boolean editCard;
  @Setter
  private Boolean viewSubscription;
  @Setter
  private Boolean editSubscription;
  @Setter
  private Boolean viewSubscriptionInsight;
  @Setter
  private Boolean viewSubscriptionMovements;
  @Setter
  private Boolean viewSubscriptionContracts;
  @Setter
  private Boolean viewSubscriptionContractMovements;
  @Setter
  private Boolean editSubscriptionContract;
  @Setter
  private Boolean viewCardReaderHistory;
  @Setter
  private Boolean viewMemberships;
  @Setter
  private Boolean editMembership;
  @Setter
  private Boolean sendSmsNotificationToCustomers;
  @Setter
  private Boolean viewRegistrationForms;
  @Setter
  private Boolean editRegistrationForms;
  @Setter
  private Boolean editRegistrationFormType;
  @Setter
  private Boolean editCustomerStatus;
  /**
   * The flag name is used as it stands, giving getEditMerskaEnota and setEditMerskaEnota.
   */
  @Setter
  private Boolean editMerskaEnota;
  @Setter
  private Boolean editBackColor;
  @Setter
  private Boolean editTemplate;
  @Setter
  private Boolean editEmailTemplate;
  @Setter
  private Boolean editProductVat;
  @Setter
  private Boolean viewCashiers;
  @Setter
  private Boolean editCashier;
  @Setter
  private Boolean editScheduleSettings;
  @Setter
  private Boolean viewPlaces;
  @Setter
  private Boolean editPlaces;
  @Setter
  private Boolean viewEvents;
  @Setter
  private Boolean editEvents;
  @Setter
  private Boolean finishEvents;
  @Setter
  private Boolean assignEvents;
  @Setter
  private Boolean confirmAttendance;
  @Setter
  private Boolean editSchedulerSettings;
  @Setter
  private Boolean viewWeek;
  @Setter
  private Boolean viewReservationTemplates;
  @Setter
  private Boolean editReservationTemplates;
  @Setter
  private Boolean viewUserTimetable;
  @Setter
  private Boolean editReservationTypes;
  @Setter
  private Boolean editWorkFreeDays;
  @Setter
  private Boolean editProvidedServices;
  @Setter
  private Boolean viewProvidedServices;
  @Setter
  private Boolean editProvidedServiceCategories;
  @Setter
  private Boolean editAppointments;
  @Setter
  private Boolean viewAppointments;
  @Setter
  private Boolean editMailingSettings;
  @Setter
  private Boolean editHepalSettings;
  /**
   * Three separate flags cover viewing, editing and deleting any groups. The employee-group flags
   * that follow are independent fields, and nothing in this class links one set to the other.
   */
  @Setter
  private Boolean editAnyGroupsSettings;
  @Setter
  private Boolean viewAnyGroups;
  @Setter
  private Boolean editAnyGroups;
  @Setter
  private Boolean deleteAnyGroups;
  @Setter
  private Boolean viewEmployeeGroups;
  @Setter
  private Boolean editEmployeeGroup;
  @Setter
  private Boolean deleteEmployeeGroup;
  @Setter
  private Boolean editStockSettings;
  @Setter
  private Boolean viewWarehouses;
  @Setter
  private Boolean editWarehouse;
  @Setter
  private Boolean viewWarehouseItems;
  @Setter
  private Boolean editWarehouseItem;
  @Setter
  private Boolean viewItemDeliveries;
  @Setter
  private Boolean addItemDelivery;
  @Setter
  private Boolean viewProductCollections;
  @Setter
  private Boolean editProductCollection;
  @Setter
  private Boolean viewItemReleases;
  @Setter
  private Boolean addItemRelease;
  @Setter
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
  /**
   * Like every flag here, this is just a stored value that callers decide how to use. The class
   * itself never reads or combines its own flags.
   */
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
  @Getter
  private Boolean viewTemplateRoutes;
  @Getter
  private Boolean editTemplateRoutes;
  @Getter
  private Boolean editTransportSettings;
  @Getter
  private Boolean viewTransportAnalytics;
  /**
   * The showAnalytics flags are independent of one another. Setting one leaves the others null
   * unless they are set explicitly.
   */
  @Getter
  private Boolean showAnalyticsPos;
  @Getter
  private Boolean showAnalyticsCustomers;
  @Getter
  private Boolean showAnalyticsLibraries;
  @Getter
  private Boolean showAnalyticsSchedules;
  @Getter
  private Boolean showAnalyticsProjects;
  @Getter
  private Boolean showAnalyticsConstSites;
  @Getter
  private Boolean showAnalyticsEmployees;
  @Getter
  private Boolean showAnalyticsCompanies;
  @Getter
  private Boolean showAnalyticsReminders;
  @Getter
  private Boolean editAssetsDepreciationGroup;
  @Getter
  private Boolean viewAssets;
  @Getter
  private Boolean editAssets;
  @Getter
  private Boolean editDoorControlSettings;
  @Getter
  private Boolean editAXDoorSettings;
  @Getter
  private Boolean editSmartConsoles;
  @Getter
  private Boolean editStripeSettings;
  @Getter
  private Boolean editLayout;
  @Getter
  private Boolean editPrinters;
  /**
   * The Lombok getter returns the stored list reference itself, not a copy. A caller that adds or
   * removes entries changes this DTO's contents. The field is null until set, so iterating
   * getGroupGenericPrivileges() on a fresh instance throws NullPointerException.
   */
  @Getter
  private List<GroupGenericPrivilegeSimpleDto> groupGenericPrivileges;
  /**
   * This flag sits between the two list fields but is an ordinary Boolean with a generated getter
   * and setter.
   */
  @Getter
  private Boolean editGenericEntityInsert;
  /**
   * Same behaviour as the generic list above: the generated getter hands out the live reference,
   * and the field is null until setPluginPrivileges is called with a list.
   */
  @Getter
  private List<PluginPrivilegeDto> pluginPrivileges;

  /**
   * Lombok checks for an existing method with the generated name before creating one. Because this
   * method exists, Lombok skips its own setViewVirtualWarehouses and this body is the setter that
   * runs. It stores the argument unchanged, null included, so its behaviour matches the generated
   * setters of the other flags. Any extra logic added here would affect this one field only.
   */
  public void setViewVirtualWarehouses(final Boolean viewVirtualWarehouses) {
    this.viewVirtualWarehouses = viewVirtualWarehouses;
  }
}
