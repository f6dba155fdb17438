package solutions.lunalabs.blagajna.model.base.administration;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.envers.Audited;

import solutions.lunalabs.blagajna.model.BaseModel;

@Audited
@Entity
@Table
public class GroupSettings extends BaseModel {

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

    @Column
    private Boolean viewPoi;

    @Column
    private Boolean editPoi;

    @Column
    private Boolean editReminderSettings;

    @Column
    private Boolean viewReminders;

    @Column
    private Boolean editReminder;

    @Column
    private Boolean viewPrivateReminders;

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

    @Column
    private Boolean viewDeliveryDocuments;

    // Uporabnik lahko vidi samo svoje dobavnice
    @Column(name = "view_own_delivery_documents")
    private Boolean viewOwnDeliveryDocuments;

    @Column
    private Boolean editDeliveryDocuments;

    @Column
    private Boolean viewPlannedRoutes;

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

}
