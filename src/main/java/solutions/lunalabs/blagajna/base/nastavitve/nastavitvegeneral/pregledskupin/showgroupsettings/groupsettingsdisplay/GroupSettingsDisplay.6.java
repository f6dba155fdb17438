package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;
import java.util.List;
import java.util.Map;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;

public class GroupSettingsDisplay extends ScrollPane {

	// CONDIARY SETTINGS PRIVILEGES
    @FXML
    private HorizontalCheckboxDtoInput editConDiary;
	// EMPLOYEES SETTINGS
    @FXML
    private HorizontalCheckboxDtoInput viewWorkOrders;
    @FXML
    private HorizontalCheckboxDtoInput editWorkOrder;
    @FXML
    private HorizontalCheckboxDtoInput viewEmployees;
    @FXML
    private HorizontalCheckboxDtoInput editEmployee;
	@FXML
	private HorizontalCheckboxDtoInput viewEmployeesAttendance;
	@FXML
	private HorizontalCheckboxDtoInput viewEmployeesAttendanceDetails;
	// Banks settings
	@FXML
	private HorizontalCheckboxDtoInput editBank;
	@FXML
	private HorizontalCheckboxDtoInput editJobTitle;
	@FXML
	private HorizontalCheckboxDtoInput editTypeOfEmployment;
	@FXML
	private HorizontalCheckboxDtoInput editEducationDegree;
	@FXML
	private HorizontalCheckboxDtoInput editAdministrativeOffice;
	@FXML
	private HorizontalCheckboxDtoInput viewCardReaderHistory;

	@FXML
	private HorizontalCheckboxDtoInput addWorkTime;
	@FXML
	private HorizontalCheckboxDtoInput confirmWorkTimes;
	@FXML
	private HorizontalCheckboxDtoInput confirmWorkTimesForManagedEmployees;
	@FXML
	private HorizontalCheckboxDtoInput editWorkTimes;
	@FXML
	private HorizontalCheckboxDtoInput viewWorkTimes;
	@FXML
	private HorizontalCheckboxDtoInput addWorkLeave;
	@FXML
	private HorizontalCheckboxDtoInput addWorkLeaveApplication;
	@FXML
	private HorizontalCheckboxDtoInput confirmWorkLeave;
	@FXML
	private HorizontalCheckboxDtoInput addVacationApplication;
	@FXML
	private HorizontalCheckboxDtoInput viewVacationApplications;
	@FXML
	private HorizontalCheckboxDtoInput confirmVacation;
	// SUBSCRIPTIONS START
	@FXML
	private HorizontalCheckboxDtoInput editSubscriptionContracts;
	@FXML
	private HorizontalCheckboxDtoInput viewSubscriptionContracts;
	@FXML
	private HorizontalCheckboxDtoInput viewSubscriptionContractMovements;
	@FXML
	private HorizontalCheckboxDtoInput viewMemberships;
	@FXML
	private HorizontalCheckboxDtoInput editMemberships;

	@FXML
	private HorizontalCheckboxDtoInput viewRegistrationForms;
	@FXML
	private HorizontalCheckboxDtoInput editRegistrationForms;
	@FXML
	private HorizontalCheckboxDtoInput editRegistrationFormTypes;
	// SUBSCRIPTIONS END

	@FXML
	private HorizontalCheckboxDtoInput editReservationType;
	@FXML
	private HorizontalCheckboxDtoInput editWorkFreeDay;
	@FXML
	private HorizontalCheckboxDtoInput viewProvidedServices;
	@FXML
	private HorizontalCheckboxDtoInput editProvidedServices;

	// SCHEDULE SETTINGS
	@FXML
	private HorizontalCheckboxDtoInput editAppointments;
	@FXML
	private HorizontalCheckboxDtoInput viewAppointments;
	@FXML
	private HorizontalCheckboxDtoInput viewUserTimetable;

	// Audit
	@FXML
	private HorizontalCheckboxDtoInput viewLogins;
	@FXML
	private HorizontalCheckboxDtoInput viewInvoiceCopy;
	@FXML
	private HorizontalCheckboxDtoInput editCustomField;

	// CRM
	@FXML
	private HorizontalCheckboxDtoInput viewReminders;
	@FXML
	private HorizontalCheckboxDtoInput editReminder;
	@FXML
	private HorizontalCheckboxDtoInput viewPrivateReminders;
	@FXML
	private HorizontalCheckboxDtoInput editCustomerStatuses;
	@FXML
	private HorizontalCheckboxDtoInput editProvidedServiceCategory;
	@FXML
	private HorizontalCheckboxDtoInput sendSmsNotificationToCustomers;

	// PROJECTS
	@FXML
	private HorizontalCheckboxDtoInput editDocumentClause;
	@FXML
	private HorizontalCheckboxDtoInput editProjectType;

	@FXML
	private HorizontalCheckboxDtoInput viewWorkSubOrders;
	@FXML
	private HorizontalCheckboxDtoInput editWorkSubOrder;
	@FXML
	private HorizontalCheckboxDtoInput viewWorkDiaries;
	@FXML
	private HorizontalCheckboxDtoInput editWorkDiary;
	@FXML
	private HorizontalCheckboxDtoInput viewBalanceSheets;
	@FXML
	private HorizontalCheckboxDtoInput editBalanceSheet;
	@FXML
	private HorizontalCheckboxDtoInput viewVirtualWarehouses;
	@FXML
	private HorizontalCheckboxDtoInput editVirtualWarehouse;
	@FXML
	private HorizontalCheckboxDtoInput linkMaterialsToWSO;

	private List<TitledPane> allPanes;

	public HorizontalCheckboxDtoInput getEditConDiary() {
		return editConDiary;
	}

	public HorizontalCheckboxDtoInput getViewWorkOrders() {
		return viewWorkOrders;
	}

	public HorizontalCheckboxDtoInput getEditWorkOrder() {
		return editWorkOrder;
	}

	public HorizontalCheckboxDtoInput getViewEmployees() {
		return viewEmployees;
	}

	public HorizontalCheckboxDtoInput getEditEmployee() {
		return editEmployee;
	}

	public HorizontalCheckboxDtoInput getViewEmployeesAttendance() {
		return viewEmployeesAttendance;
	}

	public HorizontalCheckboxDtoInput getViewEmployeesAttendanceDetails() {
		return viewEmployeesAttendanceDetails;
	}

	public HorizontalCheckboxDtoInput getEditBank() {
		return editBank;
	}

	public HorizontalCheckboxDtoInput getEditJobTitle() {
		return editJobTitle;
	}

	public HorizontalCheckboxDtoInput getEditTypeOfEmployment() {
		return editTypeOfEmployment;
	}

	public HorizontalCheckboxDtoInput getEditEducationDegree() {
		return editEducationDegree;
	}

	public HorizontalCheckboxDtoInput getEditAdministrativeOffice() {
		return editAdministrativeOffice;
	}

	public HorizontalCheckboxDtoInput getViewCardReaderHistory() {
		return viewCardReaderHistory;
	}

	public HorizontalCheckboxDtoInput getAddWorkTime() {
		return addWorkTime;
	}

	public HorizontalCheckboxDtoInput getConfirmWorkTimes() {
		return confirmWorkTimes;
	}

	public HorizontalCheckboxDtoInput getConfirmWorkTimesForManagedEmployees() {
		return confirmWorkTimesForManagedEmployees;
	}

	public HorizontalCheckboxDtoInput getEditWorkTimes() {
		return editWorkTimes;
	}

	public HorizontalCheckboxDtoInput getViewWorkTimes() {
		return viewWorkTimes;
	}

	public HorizontalCheckboxDtoInput getAddWorkLeave() {
		return addWorkLeave;
	}

	public HorizontalCheckboxDtoInput getAddWorkLeaveApplication() {
		return addWorkLeaveApplication;
	}

	public HorizontalCheckboxDtoInput getConfirmWorkLeave() {
		return confirmWorkLeave;
	}

	public HorizontalCheckboxDtoInput getAddVacationApplication() {
		return addVacationApplication;
	}

	public HorizontalCheckboxDtoInput getViewVacationApplications() {
		return viewVacationApplications;
	}

	public HorizontalCheckboxDtoInput getConfirmVacation() {
		return confirmVacation;
	}

	public HorizontalCheckboxDtoInput getEditSubscriptionContracts() {
		return editSubscriptionContracts;
	}

	public HorizontalCheckboxDtoInput getViewSubscriptionContracts() {
		return viewSubscriptionContracts;
	}

	public HorizontalCheckboxDtoInput getViewSubscriptionContractMovements() {
		return viewSubscriptionContractMovements;
	}

	public HorizontalCheckboxDtoInput getViewMemberships() {
		return viewMemberships;
	}

	public HorizontalCheckboxDtoInput getEditMemberships() {
		return editMemberships;
	}

	public HorizontalCheckboxDtoInput getViewRegistrationForms() {
		return viewRegistrationForms;
	}

	public HorizontalCheckboxDtoInput getEditRegistrationForms() {
		return editRegistrationForms;
	}

	public HorizontalCheckboxDtoInput getEditRegistrationFormTypes() {
		return editRegistrationFormTypes;
	}

	public HorizontalCheckboxDtoInput getEditCustomerStatuses() {
		return editCustomerStatuses;
	}

	public HorizontalCheckboxDtoInput getEditProvidedServiceCategory() {
		return editProvidedServiceCategory;
	}

	public HorizontalCheckboxDtoInput getSendSmsNotificationToCustomers() {
		return sendSmsNotificationToCustomers;
	}

	public HorizontalCheckboxDtoInput getViewUserTimetable() {
		return viewUserTimetable;
	}

	public HorizontalCheckboxDtoInput getEditReservationType() {
		return editReservationType;
	}

	public HorizontalCheckboxDtoInput getEditWorkFreeDay() {
		return editWorkFreeDay;
	}

	public HorizontalCheckboxDtoInput getViewProvidedServices() {
		return viewProvidedServices;
	}

	public HorizontalCheckboxDtoInput getEditProvidedServices() {
		return editProvidedServices;
	}

	public HorizontalCheckboxDtoInput getEditAppointments() {
		return editAppointments;
	}

	public HorizontalCheckboxDtoInput getViewAppointments() {
		return viewAppointments;
	}

	public HorizontalCheckboxDtoInput getViewLogins() {
		return viewLogins;
	}

	public HorizontalCheckboxDtoInput getViewInvoiceCopy() {
		return viewInvoiceCopy;
	}

	public HorizontalCheckboxDtoInput getEditCustomField() {
		return editCustomField;
	}

	public HorizontalCheckboxDtoInput getViewReminders() {
		return viewReminders;
	}

	public HorizontalCheckboxDtoInput getEditReminder() {
		return editReminder;
	}

	public HorizontalCheckboxDtoInput getViewPrivateReminders() {
		return viewPrivateReminders;
	}

	public HorizontalCheckboxDtoInput getEditDocumentClause() {
		return editDocumentClause;
	}

	public HorizontalCheckboxDtoInput getEditProjectType() {
		return editProjectType;
	}

	public HorizontalCheckboxDtoInput getViewWorkSubOrders() {
		return viewWorkSubOrders;
	}

	public HorizontalCheckboxDtoInput getEditWorkSubOrder() {
		return editWorkSubOrder;
	}

	public HorizontalCheckboxDtoInput getViewWorkDiaries() {
		return viewWorkDiaries;
	}

	public HorizontalCheckboxDtoInput getEditWorkDiary() {
		return editWorkDiary;
	}

	public HorizontalCheckboxDtoInput getViewBalanceSheets() {
		return viewBalanceSheets;
	}

	public HorizontalCheckboxDtoInput getEditBalanceSheet() {
		return editBalanceSheet;
	}

	public HorizontalCheckboxDtoInput getViewVirtualWarehouses() {
		return viewVirtualWarehouses;
	}

	public HorizontalCheckboxDtoInput getEditVirtualWarehouse() {
		return editVirtualWarehouse;
	}

	public HorizontalCheckboxDtoInput getLinkMaterialsToWSO() {
		return linkMaterialsToWSO;
	}

	public HorizontalCheckboxDtoInput getViewOffers() {
		return viewOffers;
	}

	public HorizontalCheckboxDtoInput getEditOffer() {
		return editOffer;
	}

	public HorizontalCheckboxDtoInput getEditNormCategory() {
		return editNormCategory;
	}

	public HorizontalCheckboxDtoInput getViewNorms() {
		return viewNorms;
	}

	public HorizontalCheckboxDtoInput getEditNorm() {
		return editNorm;
	}

	public HorizontalCheckboxDtoInput getConvertOfferToProject() {
		return convertOfferToProject;
	}

	public HorizontalCheckboxDtoInput getViewRevisionHistory() {
		return viewRevisionHistory;
	}

	public HorizontalCheckboxDtoInput getViewInventories() {
		return viewInventories;
	}

	public HorizontalCheckboxDtoInput getEditInventory() {
		return editInventory;
	}

	public HorizontalCheckboxDtoInput getStartInventory() {
		return startInventory;
	}

	public HorizontalCheckboxDtoInput getEndInventory() {
		return endInventory;
	}

	public HorizontalCheckboxDtoInput getFinishInventory() {
		return finishInventory;
	}

	public HorizontalCheckboxDtoInput getEditInventoryItemScan() {
		return editInventoryItemScan;
	}

	public HorizontalCheckboxDtoInput getEditSuppAndManuCipher() {
		return editSuppAndManuCipher;
	}

	public HorizontalCheckboxDtoInput getAddStockTransfer() {
		return addStockTransfer;
	}

	public HorizontalCheckboxDtoInput getConfirmStockTransfer() {
		return confirmStockTransfer;
	}

	public HorizontalCheckboxDtoInput getConfirmItemReturn() {
		return confirmItemReturn;
	}

	public HorizontalCheckboxDtoInput getEditWhPriority() {
		return editWhPriority;
	}

	public HorizontalCheckboxDtoInput getEditWorkLeaveType() {
		return editWorkLeaveType;
	}

	public HorizontalCheckboxDtoInput getEditPartialAbsenceType() {
		return editPartialAbsenceType;
	}

	public HorizontalCheckboxDtoInput getEditPdfForm() {
		return editPdfForm;
	}

	public HorizontalCheckboxDtoInput getViewWorkPlans() {
		return viewWorkPlans;
	}

	public HorizontalCheckboxDtoInput getEditWorkPlans() {
		return editWorkPlans;
	}

	public HorizontalCheckboxDtoInput getViewWorkTimeBalanceSheets() {
		return viewWorkTimeBalanceSheets;
	}

	public HorizontalCheckboxDtoInput getEditWorkTimeBalanceSheets() {
		return editWorkTimeBalanceSheets;
	}

	public HorizontalCheckboxDtoInput getEditAssetDepreciationGroup() {
		return editAssetDepreciationGroup;
	}

	public HorizontalCheckboxDtoInput getViewProcessModels() {
		return viewProcessModels;
	}

	public HorizontalCheckboxDtoInput getEditProcessModel() {
		return editProcessModel;
	}

	public HorizontalCheckboxDtoInput getViewProcesses() {
		return viewProcesses;
	}

	public HorizontalCheckboxDtoInput getEditProcess() {
		return editProcess;
	}

	public HorizontalCheckboxDtoInput getViewFinishedProcesses() {
		return viewFinishedProcesses;
	}

	public HorizontalCheckboxDtoInput getViewDeliveryDocuments() {
		return viewDeliveryDocuments;
	}

	public HorizontalCheckboxDtoInput getViewOwnDeliveryDocuments() {
		return viewOwnDeliveryDocuments;
	}

	public HorizontalCheckboxDtoInput getEditDeliveryDocuments() {
		return editDeliveryDocuments;
	}

	public HorizontalCheckboxDtoInput getViewPlannedRoutes() {
		return viewPlannedRoutes;
	}

	public HorizontalCheckboxDtoInput getEditPlannedRoutes() {
		return editPlannedRoutes;
	}

	public HorizontalCheckboxDtoInput getViewTemplateRoutes() {
		return viewTemplateRoutes;
	}

	public HorizontalCheckboxDtoInput getEditTemplateRoutes() {
		return editTemplateRoutes;
	}

	public HorizontalCheckboxDtoInput getEditGenericEntityTrigger() {
		return editGenericEntityTrigger;
	}

	public HorizontalCheckboxDtoInput getEditGenericEntityInsert() {
		return editGenericEntityInsert;
	}

	public HorizontalCheckboxDtoInput getViewTransportAnalyticsSett() {
		return viewTransportAnalyticsSett;
	}

	public HorizontalCheckboxDtoInput getEditPrintersSett() {
		return editPrintersSett;
	}

	public HorizontalCheckboxDtoInput getEditLayoutSett() {
		return editLayoutSett;
	}

	public HorizontalCheckboxDtoInput getViewAssets() {
		return viewAssets;
	}

	public HorizontalCheckboxDtoInput getEditAssets() {
		return editAssets;
	}

	public List<HorizontalCheckboxDtoInput> getGenericPrivilegeCbs() {
		return genericPrivilegeCbs;
	}

	public List<TitledPane> getAllPanes() {
		return allPanes;
	}

	public Map<TitledPane, List<HorizontalCheckboxDtoInput>> getPaneToCheckBoxesMap() {
		return paneToCheckBoxesMap;
	}

	public Map<String, Map<String, HorizontalCheckboxDtoInput>> getPluginPrivsToCheckBoxesMap() {
		return pluginPrivsToCheckBoxesMap;
	}

	public List<VBox> getPluginPrivContainers() {
		return pluginPrivContainers;
	}

	public List<HorizontalCheckboxDtoInput> getPluginSelectAllCbs() {
		return pluginSelectAllCbs;
	}

	private void onWrapperSelectAll(final VBox container, final HorizontalCheckboxDtoInput selectAll,
									ActionEvent event) {
		selectCheckboxes(container, selectAll.getSelected());
	}

	private void onAssetsSelectAll(ActionEvent event) {
		selectCheckboxes(assetsContainer, assetsSelectAllCb.getSelected());
	}

	private void onGenericEntitySelectAll(ActionEvent event) {
		selectCheckboxes(genericEntityContainer, genericEntitySelectAllCb.getSelected());
	}

	private void onTransportationSelectAll(ActionEvent event) {
		selectCheckboxes(transportationContainer, transportationSelectAllCb.getSelected());
	}

	private void onProcessesSelectAll(ActionEvent event) {
		selectCheckboxes(processesContainer, processesSelectAllCb.getSelected());
	}

	private void onCrmSelectAll(ActionEvent event) {
		selectCheckboxes(crmContainer, crmSelectAllCb.getSelected());
	}

	private void onOffersSelectAll(ActionEvent event) {
		selectCheckboxes(offersContainer, offersSelectAllCb.getSelected());
	}

	private void onRemindersSelectAll(ActionEvent event) {
		selectCheckboxes(remindersContainer, remindersSelectAllCb.getSelected());
	}

	private void onAuditSelectAll(ActionEvent event) {
		selectCheckboxes(auditContainer, auditSelectAllCb.getSelected());
	}

	private void onIntegrationsSelectAll(ActionEvent event) {
		selectCheckboxes(integrationsContainer, integrationsSelectAllCb.getSelected());
	}

	private void onCodeRegistersSelectAll(ActionEvent event) {
		selectCheckboxes(codeRegistersContainer, codeRegistersSelectAllCb.getSelected());
	}

	private void onSettingsSelectAll(ActionEvent event) {
		selectCheckboxes(settingsContainer, settingsSelectAllCb.getSelected());
	}

	private void onCompaniesSelectAll(ActionEvent event) {
		selectCheckboxes(companiesContainer, companiesSelectAllCb.getSelected());
	}

	private void onEmployeesSelectAll(ActionEvent event) {
		selectCheckboxes(employeesContainer, employeesSelectAllCb.getSelected());
	}

	private void onGroupsSelectAll(ActionEvent event) {
		selectCheckboxes(groupsContainer, groupsSelectAllCb.getSelected());
	}

	private void onProjectsSelectAll(ActionEvent event) {
		selectCheckboxes(projectsContainer, projectsSelectAllCb.getSelected());
	}

	private void onStockSelectAll(ActionEvent event) {
		selectCheckboxes(stockContainer, stockSelectAllCb.getSelected());
	}

	private void onScheduleSelectAll(ActionEvent event) {
		selectCheckboxes(scheduleContainer, scheduleSelectAllCb.getSelected());
	}

	private void onLibrarySelectAll(ActionEvent event) {
		selectCheckboxes(libraryContainer, librarySelectAllCb.getSelected());
	}

	private void onCustomersSelectAll(ActionEvent event) {
		selectCheckboxes(customersContainer, customersSelectAllCb.getSelected());
	}

	private void onPosSelectAll(ActionEvent event) {
		selectCheckboxes(posContainer, posSelectAllCb.getSelected());
	}

	private void onAdvancedBillSelectAll(ActionEvent event) {
		selectCheckboxes(advancedBillContainer, advancedBillSelectAllCb.getSelected());
	}

	private void onBillSelectAll(ActionEvent event) {
		selectCheckboxes(billContainer, billSelectAllCb.getSelected());
	}

	private void onHomeSelectAll(ActionEvent event) {
		selectCheckboxes(homeContainer, homeSelectAllCb.getSelected());
	}

	private void onFilterChanged(ObservableValue observable, String oldValue, String newValue) {
		filterPrivileges(newValue);
	}
}
