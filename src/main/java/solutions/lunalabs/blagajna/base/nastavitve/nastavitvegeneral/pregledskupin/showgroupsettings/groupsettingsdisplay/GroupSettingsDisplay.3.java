package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;

import java.util.List;
import java.util.stream.Collectors;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.base.GroupGenericPrivilegeSimpleDto;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.PluginPrivilegeDto;

public class GroupSettingsDisplay extends ScrollPane {
    @FXML
    private HorizontalCheckboxDtoInput analyticsPos;
    @FXML
    private HorizontalCheckboxDtoInput analyticsCustomers;
    @FXML
    private HorizontalCheckboxDtoInput analyticsLibraries;
    @FXML
    private HorizontalCheckboxDtoInput analyticsSchedules;
    @FXML
    private HorizontalCheckboxDtoInput analyticsProjects;
    @FXML
    private HorizontalCheckboxDtoInput analyticsConstSites;
    @FXML
    private HorizontalCheckboxDtoInput analyticsEmployees;
    @FXML
    private HorizontalCheckboxDtoInput analyticsCompanies;
    @FXML
    private HorizontalCheckboxDtoInput analyticsReminders;
    @FXML
    private HorizontalCheckboxDtoInput addBill;
    @FXML
    private HorizontalCheckboxDtoInput seeBill;
    @FXML
    private HorizontalCheckboxDtoInput addAdvBill;
    @FXML
    private HorizontalCheckboxDtoInput seeAdvBill;
    @FXML
    private HorizontalCheckboxDtoInput editPricingPolicy;
    @FXML
    private HorizontalCheckboxDtoInput seeStartBallance;
    @FXML
    private HorizontalCheckboxDtoInput seeBallance;
    @FXML
    private HorizontalCheckboxDtoInput viewCompany;
    @FXML
    private HorizontalCheckboxDtoInput editCompany;
    @FXML
    private HorizontalCheckboxDtoInput viewPoi;
    @FXML
    private HorizontalCheckboxDtoInput editPoi;
    @FXML
    private HorizontalCheckboxDtoInput viewCustomer;
    @FXML
    private HorizontalCheckboxDtoInput viewCustomerDetails;
    @FXML
    private HorizontalCheckboxDtoInput editCustomer;
    @FXML
    private HorizontalCheckboxDtoInput viewSubscriptions;
    @FXML
    private HorizontalCheckboxDtoInput editSubscriptions;
    @FXML
    private HorizontalCheckboxDtoInput viewSubscriptionsInsight;
    @FXML
    private HorizontalCheckboxDtoInput viewSubscriptionsMovements;
    @FXML
    private HorizontalCheckboxDtoInput viewCard;
    @FXML
    private HorizontalCheckboxDtoInput editCard;
    @FXML
    private HorizontalCheckboxDtoInput seeLib;
    @FXML
    private HorizontalCheckboxDtoInput editLibElement;
    @FXML
    private HorizontalCheckboxDtoInput editProduct;
    @FXML
    private HorizontalCheckboxDtoInput editGeneralSett;
    @FXML
    private HorizontalCheckboxDtoInput editModulesSett;
    @FXML
    private HorizontalCheckboxDtoInput editMailSettings;
    @FXML
    private HorizontalCheckboxDtoInput editPlace;
    @FXML
    private HorizontalCheckboxDtoInput editEvent;
    @FXML
    private HorizontalCheckboxDtoInput finishEvent;
    @FXML
    private HorizontalCheckboxDtoInput assignEvent;
    @FXML
    private HorizontalCheckboxDtoInput confirmAttendance;
    @FXML
    private HorizontalCheckboxDtoInput editSchedulerSettings;
    @FXML
    private HorizontalCheckboxDtoInput viewAnyGroup;
    @FXML
    private HorizontalCheckboxDtoInput editAnyGroup;
    @FXML
    private HorizontalCheckboxDtoInput deleteAnyGroup;
    @FXML
    private HorizontalCheckboxDtoInput viewEmployeeGroup;
    @FXML
    private HorizontalCheckboxDtoInput editEmployeeGroup;
    @FXML
    private HorizontalCheckboxDtoInput deleteEmployeeGroup;
    @FXML
    private HorizontalCheckboxDtoInput editDeviceSett;
    @FXML
    private HorizontalCheckboxDtoInput editUserSett;
    @FXML
    private HorizontalCheckboxDtoInput editGroupSett;
    @FXML
    private HorizontalCheckboxDtoInput editHomeSett;
    @FXML
    private HorizontalCheckboxDtoInput editPosSett;
    @FXML
    private HorizontalCheckboxDtoInput editFursSett;
    @FXML
    private HorizontalCheckboxDtoInput editBusinessPremiseSett;
    @FXML
    private HorizontalCheckboxDtoInput editProjectSett;
    @FXML
    private HorizontalCheckboxDtoInput editWorkOrderSett;
    @FXML
    private HorizontalCheckboxDtoInput editConstructionSett;
    @FXML
    private HorizontalCheckboxDtoInput editStockSett;
    @FXML
    private HorizontalCheckboxDtoInput editAnyGroupSett;
    @FXML
    private HorizontalCheckboxDtoInput editCustomerSett;
    @FXML
    private HorizontalCheckboxDtoInput editHepalSett;
    @FXML
    private HorizontalCheckboxDtoInput editScheduleSett;

    public void attachValues(LightweightGroupSettingsDto groupSettings) {
        if (groupSettings == null) {
            groupSettings = new LightweightGroupSettingsDto();
        }
        groupSettings.setShowAnalyticsPos(analyticsPos.getSelected());
        groupSettings.setShowAnalyticsCustomers(analyticsCustomers.getSelected());
        groupSettings.setShowAnalyticsLibraries(analyticsLibraries.getSelected());
        groupSettings.setShowAnalyticsSchedules(analyticsSchedules.getSelected());
        groupSettings.setShowAnalyticsProjects(analyticsProjects.getSelected());
        groupSettings.setShowAnalyticsConstSites(analyticsConstSites.getSelected());
        groupSettings.setShowAnalyticsEmployees(analyticsEmployees.getSelected());
        groupSettings.setShowAnalyticsCompanies(analyticsCompanies.getSelected());
        groupSettings.setShowAnalyticsReminders(analyticsReminders.getSelected());
        groupSettings.setAddNewBill(addBill.getSelected());
        groupSettings.setSeeBills(seeBill.getSelected());
        groupSettings.setAddNewAdvBill(addAdvBill.getSelected());
        groupSettings.setSeeEveryoneAdvBills(seeAdvBill.getSelected());
        groupSettings.setSeePOSStartingBallance(seeStartBallance.getSelected());
        groupSettings.setSeePOSBallance(seeBallance.getSelected());
        groupSettings.setViewCompanies(viewCompany.getSelected());
        groupSettings.setEditCompany(editCompany.getSelected());
        groupSettings.setViewPoi(viewPoi.getSelected());
        groupSettings.setEditPoi(editPoi.getSelected());
        groupSettings.setViewCustomer(viewCustomer.getSelected());
        groupSettings.setViewCustomer360(viewCustomerDetails.getSelected());
        groupSettings.setEditCustomer(editCustomer.getSelected());
        groupSettings.setViewCard(viewCard.getSelected());
        groupSettings.setEditCard(editCard.getSelected());
        groupSettings.setViewSubscription(viewSubscriptions.getSelected());
        groupSettings.setEditSubscription(editSubscriptions.getSelected());
        groupSettings.setViewSubscriptionInsight(viewSubscriptionsInsight.getSelected());
        groupSettings.setViewSubscriptionMovements(viewSubscriptionsMovements.getSelected());
        groupSettings.setSeeLibrary(seeLib.getSelected());
        groupSettings.setEditLibraryElement(editLibElement.getSelected());
        groupSettings.setEditProduct(editProduct.getSelected());
        groupSettings.setEditPricingPolicy(editPricingPolicy.getSelected());
        groupSettings.setEditProductCategory(editProductCategory.getSelected());
        groupSettings.setEditGeneralSettings(editGeneralSett.getSelected());
        groupSettings.setEditModulesSettings(editModulesSett.getSelected());
        groupSettings.setEditMailingSettings(editMailSettings.getSelected());
        groupSettings.setEditPlaces(editPlace.getSelected());
        groupSettings.setEditEvents(editEvent.getSelected());
        groupSettings.setFinishEvents(finishEvent.getSelected());
        groupSettings.setAssignEvents(assignEvent.getSelected());
        groupSettings.setConfirmAttendance(confirmAttendance.getSelected());
        groupSettings.setEditSchedulerSettings(editSchedulerSettings.getSelected());
        groupSettings.setViewAnyGroups(viewAnyGroup.getSelected());
        groupSettings.setEditAnyGroups(editAnyGroup.getSelected());
        groupSettings.setDeleteAnyGroups(deleteAnyGroup.getSelected());
        groupSettings.setViewEmployeeGroups(viewEmployeeGroup.getSelected());
        groupSettings.setEditEmployeeGroup(editEmployeeGroup.getSelected());
        groupSettings.setDeleteEmployeeGroup(deleteEmployeeGroup.getSelected());
        groupSettings.setEditDeviceSettings(editDeviceSett.getSelected());
        groupSettings.setEditUserSettings(editUserSett.getSelected());
        groupSettings.setEditGroups(editGroupSett.getSelected());
        groupSettings.setEditHomeSettings(editHomeSett.getSelected());
        groupSettings.setEditPosSettings(editPosSett.getSelected());
        groupSettings.setEditFursSettings(editFursSett.getSelected());
        groupSettings.setEditBusinessPremises(editBusinessPremiseSett.getSelected());
        groupSettings.setEditProjectSettings(editProjectSett.getSelected());
        groupSettings.setEditWorkOrderSettings(editWorkOrderSett.getSelected());
        groupSettings.setEditConstructionSettings(editConstructionSett.getSelected());
        groupSettings.setEditStockSettings(editStockSett.getSelected());
        groupSettings.setEditAnyGroupsSettings(editAnyGroupSett.getSelected());
        groupSettings.setEditCustomerSettings(editCustomerSett.getSelected());
        groupSettings.setEditHepalSettings(editHepalSett.getSelected());
        groupSettings.setEditScheduleSettings(editScheduleSett.getSelected());
        groupSettings.setEditLibrarySettings(editLibrarySett.getSelected());
        groupSettings.setEditEmployeeSettings(editEmployeeSett.getSelected());
        groupSettings.setEditWorkTimeSettings(editWorkTimeSett.getSelected());
        groupSettings.setEditReminderSettings(editReminderSett.getSelected());
        groupSettings.setEditOfferSettings(editOfferSett.getSelected());
        groupSettings.setEditDoorControlSettings(editDoorControlSett.getSelected());
        groupSettings.setEditAXDoorSettings(editAxDoorSett.getSelected());
        groupSettings.setEditSmartConsoles(editSmartConsoleSett.getSelected());
        groupSettings.setEditStripeSettings(editStripeSett.getSelected());
        groupSettings.setEditMinimaxSettings(editMinimaxSett.getSelected());
        groupSettings.setEditVodExportSettings(editVodExportSett.getSelected());
        groupSettings.setEditActiveCampaignSettings(editActiveCampaignSett.getSelected());
        groupSettings.setEditElementCategory(editElementCategory.getSelected());
        groupSettings.setEditPaymentTypes(editPayType.getSelected());
        groupSettings.setEditMerskaEnota(editMerskaEnota.getSelected());
        groupSettings.setEditBackColor(editProductColor.getSelected());
        groupSettings.setEditTemplate(editTemplates.getSelected());
        groupSettings.setEditEmailTemplate(editEmailTemplates.getSelected());
        groupSettings.setEditProductVat(editProductVat.getSelected());
        groupSettings.setViewCashiers(viewCashiers.getSelected());
        groupSettings.setEditCashier(editCashier.getSelected());
        groupSettings.setEditSubscriptionTypes(editSubType.getSelected());
        groupSettings.setViewWarehouses(viewWarehouses.getSelected());
        groupSettings.setEditWarehouse(editWarehouse.getSelected());
        groupSettings.setViewWarehouseItems(viewWarehouseItems.getSelected());
        groupSettings.setEditWarehouseItem(editWarehouseItem.getSelected());
        groupSettings.setViewItemDeliveries(viewItemDeliveries.getSelected());
        groupSettings.setAddItemDelivery(addItemDelivery.getSelected());
        groupSettings.setViewItemReleases(viewItemReleases.getSelected());
        groupSettings.setAddItemRelease(addItemRelease.getSelected());
        groupSettings.setConfirmItemReleases(confirmItemReleases.getSelected());
        groupSettings.setReturnMaterials(returnMaterials.getSelected());
        groupSettings.setViewProductCollections(viewProductCollections.getSelected());
        groupSettings.setEditProductCollection(editProductCollection.getSelected());
        groupSettings.setEditReservationTemplates(editReservationTemplate.getSelected());
        groupSettings.setViewReservationTemplates(viewReservationTemplates.getSelected());
        groupSettings.setViewPlaces(viewPlaces.getSelected());
        groupSettings.setViewEvents(viewEvents.getSelected());
        groupSettings.setViewWeek(viewWeek.getSelected());
        groupSettings.setViewProjects(viewProjects.getSelected());
        groupSettings.setEditProject(editProject.getSelected());
        groupSettings.setViewConstructionSites(viewConstructionSites.getSelected());
        groupSettings.setEditConstructionSite(editConstructionSite.getSelected());
        groupSettings.setViewConDiaries(viewConDiaries.getSelected());
        groupSettings.setEditConDiary(editConDiary.getSelected());
        groupSettings.setViewWorkOrders(viewWorkOrders.getSelected());
        groupSettings.setEditWorkOrder(editWorkOrder.getSelected());
        groupSettings.setViewEmployees(viewEmployees.getSelected());
        groupSettings.setEditEmployee(editEmployee.getSelected());
        groupSettings.setViewEmployeesAttendance(viewEmployeesAttendance.getSelected());
        groupSettings.setViewEmployeesAttendanceDetails(viewEmployeesAttendanceDetails.getSelected());
        groupSettings.setEditBank(editBank.getSelected());
        groupSettings.setEditJobTitle(editJobTitle.getSelected());
        groupSettings.setEditTypeOfEmployment(editTypeOfEmployment.getSelected());
        groupSettings.setEditEducationDegree(editEducationDegree.getSelected());
        groupSettings.setEditAdministrativeOffice(editAdministrativeOffice.getSelected());
        groupSettings.setViewCardReaderHistory(viewCardReaderHistory.getSelected());
        groupSettings.setAddWorkTime(addWorkTime.getSelected());
        groupSettings.setConfirmWorkTimes(confirmWorkTimes.getSelected());
        groupSettings.setConfirmWorkTimesForManagedEmployees(confirmWorkTimesForManagedEmployees.getSelected());
        groupSettings.setEditWorkTimes(editWorkTimes.getSelected());
        groupSettings.setViewWorkTimes(viewWorkTimes.getSelected());
        groupSettings.setAddWorkLeave(addWorkLeave.getSelected());
        groupSettings.setAddWorkLeaveApplication(addWorkLeaveApplication.getSelected());
        groupSettings.setConfirmWorkLeaves(confirmWorkLeave.getSelected());
        groupSettings.setAddVacationApplication(addVacationApplication.getSelected());
        groupSettings.setViewVacationApplications(viewVacationApplications.getSelected());
        groupSettings.setConfirmVacations(confirmVacation.getSelected());
        groupSettings.setEditSubscriptionContract(editSubscriptionContracts.getSelected());
        groupSettings.setViewSubscriptionContracts(viewSubscriptionContracts.getSelected());
        groupSettings.setViewSubscriptionContractMovements(viewSubscriptionContractMovements.getSelected());
        groupSettings.setSendSmsNotificationToCustomers(sendSmsNotificationToCustomers.getSelected());
        groupSettings.setViewMemberships(viewMemberships.getSelected());
        groupSettings.setEditMembership(editMemberships.getSelected());
        groupSettings.setViewRegistrationForms(viewRegistrationForms.getSelected());
        groupSettings.setEditRegistrationForms(editRegistrationForms.getSelected());
        groupSettings.setEditRegistrationFormType(editRegistrationFormTypes.getSelected());
        groupSettings.setEditCustomerStatus(editCustomerStatuses.getSelected());
        groupSettings.setEditProvidedServiceCategories(editProvidedServiceCategory.getSelected());
        groupSettings.setViewUserTimetable(viewUserTimetable.getSelected());
        groupSettings.setEditReservationTypes(editReservationType.getSelected());
        groupSettings.setEditWorkFreeDays(editWorkFreeDay.getSelected());
        groupSettings.setEditProvidedServices(editProvidedServices.getSelected());
        groupSettings.setViewProvidedServices(viewProvidedServices.getSelected());
        groupSettings.setEditAppointments(editAppointments.getSelected());
        groupSettings.setViewAppointments(viewAppointments.getSelected());
        groupSettings.setViewLogins(viewLogins.getSelected());
        groupSettings.setViewInvoiceCopy(viewInvoiceCopy.getSelected());
        groupSettings.setEditCustomFields(editCustomField.getSelected());
        groupSettings.setViewReminders(viewReminders.getSelected());
        groupSettings.setEditReminder(editReminder.getSelected());
        groupSettings.setViewPrivateReminders(viewPrivateReminders.getSelected());
        groupSettings.setEditDocumentClauses(editDocumentClause.getSelected());
        groupSettings.setEditProjectType(editProjectType.getSelected());
        groupSettings.setViewWorkSubOrders(viewWorkSubOrders.getSelected());
        groupSettings.setEditWorkSubOrder(editWorkSubOrder.getSelected());
        groupSettings.setViewWorkDiaries(viewWorkDiaries.getSelected());
        groupSettings.setEditWorkDiary(editWorkDiary.getSelected());
        groupSettings.setViewBalanceSheets(viewBalanceSheets.getSelected());
        groupSettings.setEditBalanceSheet(editBalanceSheet.getSelected());
        groupSettings.setViewVirtualWarehouses(viewVirtualWarehouses.getSelected());
        groupSettings.setEditVirtualWarehouse(editVirtualWarehouse.getSelected());
        groupSettings.setLinkMaterialsToWSO(linkMaterialsToWSO.getSelected());
        groupSettings.setViewOffers(viewOffers.getSelected());
        groupSettings.setEditOffer(editOffer.getSelected());
        groupSettings.setEditNormCategory(editNormCategory.getSelected());
        groupSettings.setViewNorms(viewNorms.getSelected());
        groupSettings.setEditNorm(editNorm.getSelected());
        groupSettings.setConvertOfferToProject(convertOfferToProject.getSelected());
        groupSettings.setViewRevisionHistory(viewRevisionHistory.getSelected());
        groupSettings.setViewInventories(viewInventories.getSelected());
        groupSettings.setEditInventory(editInventory.getSelected());
        groupSettings.setStartInventory(startInventory.getSelected());
        groupSettings.setEndInventory(endInventory.getSelected());
        groupSettings.setFinishInventory(finishInventory.getSelected());
        groupSettings.setEditInventoryItemScan(editInventoryItemScan.getSelected());
        groupSettings.setEditSuppAndManuCipher(editSuppAndManuCipher.getSelected());
        groupSettings.setAddStockTransfer(addStockTransfer.getSelected());
        groupSettings.setConfirmStockTransfer(confirmStockTransfer.getSelected());
        groupSettings.setConfirmItemReturn(confirmItemReturn.getSelected());
        groupSettings.setEditWhPriority(editWhPriority.getSelected());
        groupSettings.setEditWorkLeaveType(editWorkLeaveType.getSelected());
        groupSettings.setEditPartialAbsenceType(editPartialAbsenceType.getSelected());
        groupSettings.setEditPdfForm(editPdfForm.getSelected());
        groupSettings.setViewWorkPlans(viewWorkPlans.getSelected());
        groupSettings.setEditWorkPlans(editWorkPlans.getSelected());
        groupSettings.setViewWorkTimeBalanceSheets(viewWorkTimeBalanceSheets.getSelected());
        groupSettings.setEditWorkTimeBalanceSheets(editWorkTimeBalanceSheets.getSelected());
        groupSettings.setEditAssetsDepreciationGroup(editAssetDepreciationGroup.getSelected());
        groupSettings.setViewProcessModels(viewProcessModels.getSelected());
        groupSettings.setEditProcessModel(editProcessModel.getSelected());
        groupSettings.setViewProcesses(viewProcesses.getSelected());
        groupSettings.setEditProcess(editProcess.getSelected());
        groupSettings.setViewFinishedProcesses(viewFinishedProcesses.getSelected());
        groupSettings.setViewDeliveryDocuments(viewDeliveryDocuments.getSelected());
        groupSettings.setViewOwnDeliveryDocuments(viewOwnDeliveryDocuments.getSelected());
        groupSettings.setEditDeliveryDocuments(editDeliveryDocuments.getSelected());
        groupSettings.setViewPlannedRoutes(viewPlannedRoutes.getSelected());
        groupSettings.setEditPlannedRoutes(editPlannedRoutes.getSelected());
        groupSettings.setViewTemplateRoutes(viewTemplateRoutes.getSelected());
        groupSettings.setEditTemplateRoutes(editTemplateRoutes.getSelected());
        groupSettings.setEditGenericEntityTrigger(editGenericEntityTrigger.getSelected());
        groupSettings.setEditGenericEntityInsert(editGenericEntityInsert.getSelected());
        groupSettings.setViewTransportAnalytics(viewTransportAnalyticsSett.getSelected());
        groupSettings.setEditPrinters(editPrintersSett.getSelected());
        groupSettings.setEditLayout(editLayoutSett.getSelected());
        groupSettings.setEditTransportSettings(editTransportSett.getSelected());
        groupSettings.setViewAssets(viewAssets.getSelected());
        groupSettings.setEditAssets(editAssets.getSelected());

        for (HorizontalCheckboxDtoInput input : this.genericPrivilegeCbs) {
            GroupGenericPrivilegeSimpleDto priv = input.getGroupGenericPrivilege();
            priv.setHasPrivilege(input.isSelected());
        }
        groupSettings.setPluginPrivileges(null);
        List<PluginPrivilegeDto> privs = this.pluginPrivsToCheckBoxesMap
                .entrySet()
                .stream()
                .flatMap(entry -> {
                    String pluginName = entry.getKey();
                    return entry
                            .getValue()
                            .entrySet()
                            .stream()
                            .filter(privilegeEntry -> ((HorizontalCheckboxDtoInput) privilegeEntry.getValue()).getSelected())
                            .map(privilegeEntry -> {
                                PluginPrivilegeDto dto = new PluginPrivilegeDto();
                                dto.setPrivilege(privilegeEntry.getKey());
                                dto.setPluginName(pluginName);
                                return dto;
                            });
                })
                .collect(Collectors.toList());

        groupSettings.setPluginPrivileges(privs);
    }
}
