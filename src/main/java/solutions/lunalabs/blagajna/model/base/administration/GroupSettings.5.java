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

    // Column section start
    // Projects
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
    // Column section end

    // Builder section start
    public static abstract class GroupSettingsBuilder<C extends GroupSettings, B extends GroupSettingsBuilder<C, B>>
            extends BaseModelBuilder<C, B> {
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
