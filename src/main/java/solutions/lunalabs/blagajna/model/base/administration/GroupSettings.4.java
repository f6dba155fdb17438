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

@Audited
@Entity
@Table
public class GroupSettings extends BaseModel {
    //user priviledge column definition
    @ManyToMany(cascade = {CascadeType.REFRESH})
    @JoinTable(name = "group_user",
            joinColumns = @JoinColumn(name = "group_id"),
            inverseJoinColumns = @JoinColumn(name = "user_id"))
    private List<User> users;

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
    @OneToMany(mappedBy = "groupSettings")
    private List<GroupGenericPrivilege> groupGenericPrivileges;
    @Column
    private Boolean editGenericEntityInsert;

    @OneToMany(mappedBy = "groupSettings")
    private List<PluginPrivilege> pluginPrivileges;

    @Transient
    private List<User> usersNotInGroup;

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

    public GroupSettings() {}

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
    }
}
