package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;
import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.GroupGenericPrivilegeSimpleDto;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class GroupSettingsDisplay extends ScrollPane {
    @FXML
    private VBox posContainer;
    @FXML
    private VBox customersContainer;
    @FXML
    private VBox libraryContainer;
    @FXML
    private VBox scheduleContainer;
    @FXML
    private VBox stockContainer;
    @FXML
    private VBox projectsContainer;
    @FXML
    private VBox groupsContainer;
    @FXML
    private VBox employeesContainer;
    @FXML
    private VBox companiesContainer;
    @FXML
    private VBox codeRegistersContainer;
    @FXML
    private VBox remindersContainer;
    @FXML
    private VBox offersContainer;
    @FXML
    private VBox crmContainer;
    @FXML
    private VBox processesContainer;
    @FXML
    private VBox transportationContainer;
    @FXML
    private VBox assetsContainer;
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

    public void updateFields(LightweightGroupSettingsDto groupSettings) {
        if (groupSettings != null) {
            this.analyticsPos.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsPos()));
            this.analyticsCustomers.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsCustomers()));
            this.analyticsLibraries.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsLibraries()));
            this.analyticsSchedules.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsSchedules()));
            this.analyticsProjects.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsProjects()));
            this.analyticsConstSites.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsConstSites()));
            this.analyticsEmployees.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsEmployees()));
            this.analyticsCompanies.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsCompanies()));
            this.analyticsReminders.setSelected(BooleanUtils.isTrue(groupSettings.getShowAnalyticsReminders()));
            this.addBill.setSelected(BooleanUtils.isTrue(groupSettings.getAddNewBill()));
            this.seeBill.setSelected(BooleanUtils.isTrue(groupSettings.getSeeBills()));
            this.addAdvBill.setSelected(BooleanUtils.isTrue(groupSettings.getAddNewAdvBill()));
            this.seeAdvBill.setSelected(BooleanUtils.isTrue(groupSettings.getSeeEveryoneAdvBills()));
            this.seeStartBallance.setSelected(BooleanUtils.isTrue(groupSettings.getSeePOSStartingBallance()));
            this.seeBallance.setSelected(BooleanUtils.isTrue(groupSettings.getSeePOSBallance()));
            this.viewCompany.setSelected(BooleanUtils.isTrue(groupSettings.getViewCompanies()));
            this.editCompany.setSelected(BooleanUtils.isTrue(groupSettings.getEditCompany()));
            this.viewPoi.setSelected(BooleanUtils.isTrue(groupSettings.getViewPoi()));
            this.editPoi.setSelected(BooleanUtils.isTrue(groupSettings.getEditPoi()));
            this.viewCustomer.setSelected(BooleanUtils.isTrue(groupSettings.getViewCustomer()));
            this.viewCustomerDetails.setSelected(BooleanUtils.isTrue(groupSettings.getViewCustomer360()));
            this.editCustomer.setSelected(BooleanUtils.isTrue(groupSettings.getEditCustomer()));
            this.viewCard.setSelected(BooleanUtils.isTrue(groupSettings.getViewCard()));
            this.editCard.setSelected(BooleanUtils.isTrue(groupSettings.getEditCard()));
            this.viewSubscriptions.setSelected(BooleanUtils.isTrue(groupSettings.getViewSubscription()));
            this.editSubscriptions.setSelected(BooleanUtils.isTrue(groupSettings.getEditSubscription()));
            this.viewSubscriptionsInsight.setSelected(BooleanUtils.isTrue(groupSettings.getViewSubscriptionInsight()));
            this.viewSubscriptionsMovements.setSelected(BooleanUtils.isTrue(groupSettings.getViewSubscriptionMovements()));
            this.seeLib.setSelected(BooleanUtils.isTrue(groupSettings.getSeeLibrary()));
            this.editLibElement.setSelected(BooleanUtils.isTrue(groupSettings.getEditLibraryElement()));
            this.editProduct.setSelected(BooleanUtils.isTrue(groupSettings.getEditProduct()));
            this.editPricingPolicy.setSelected(BooleanUtils.isTrue(groupSettings.getEditPricingPolicy()));
            this.editGeneralSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditGeneralSettings()));
            this.editModulesSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditModulesSettings()));
            this.editMailSettings.setSelected(BooleanUtils.isTrue(groupSettings.getEditMailingSettings()));
            this.editPlace.setSelected(BooleanUtils.isTrue(groupSettings.getEditPlaces()));
            this.editEvent.setSelected(BooleanUtils.isTrue(groupSettings.getEditEvents()));
            this.finishEvent.setSelected(BooleanUtils.isTrue(groupSettings.getFinishEvents()));
            this.assignEvent.setSelected(BooleanUtils.isTrue(groupSettings.getAssignEvents()));
            this.confirmAttendance.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmAttendance()));
            this.editSchedulerSettings.setSelected(BooleanUtils.isTrue(groupSettings.getEditSchedulerSettings()));
            this.viewAnyGroup.setSelected(BooleanUtils.isTrue(groupSettings.getViewAnyGroups()));
            this.editAnyGroup.setSelected(BooleanUtils.isTrue(groupSettings.getEditAnyGroups()));
            this.deleteAnyGroup.setSelected(BooleanUtils.isTrue(groupSettings.getDeleteAnyGroups()));
            this.viewEmployeeGroup.setSelected(BooleanUtils.isTrue(groupSettings.getViewEmployeeGroups()));
            this.editEmployeeGroup.setSelected(BooleanUtils.isTrue(groupSettings.getEditEmployeeGroup()));
            this.deleteEmployeeGroup.setSelected(BooleanUtils.isTrue(groupSettings.getDeleteEmployeeGroup()));
            this.editDeviceSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditDeviceSettings()));
            this.editUserSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditUserSettings()));
            this.editGroupSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditGroups()));
            this.editHomeSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditHomeSettings()));
            this.editPosSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditPosSettings()));
            this.editFursSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditFursSettings()));
            this.editBusinessPremiseSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditBusinessPremises()));
            this.editProjectSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditProjectSettings()));
            this.editWorkOrderSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkOrderSettings()));
            this.editConstructionSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditConstructionSettings()));
            this.editStockSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditStockSettings()));
            this.editAnyGroupSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditAnyGroupsSettings()));
            this.editCustomerSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditCustomerSettings()));
            this.editHepalSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditHepalSettings()));
            this.editScheduleSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditScheduleSettings()));
            this.editLibrarySett.setSelected(BooleanUtils.isTrue(groupSettings.getEditLibrarySettings()));
            this.editEmployeeSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditEmployeeSettings()));
            this.editWorkTimeSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkTimeSettings()));
            this.editReminderSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditReminderSettings()));
            this.editOfferSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditOfferSettings()));
            this.editDoorControlSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditDoorControlSettings()));
            this.editAxDoorSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditAXDoorSettings()));
            this.editSmartConsoleSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditSmartConsoles()));
            this.editStripeSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditStripeSettings()));
            this.editMinimaxSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditMinimaxSettings()));
            this.editVodExportSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditVodExportSettings()));
            this.editActiveCampaignSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditActiveCampaignSettings()));
            this.editElementCategory.setSelected(BooleanUtils.isTrue(groupSettings.getEditElementCategory()));
            this.editPayType.setSelected(BooleanUtils.isTrue(groupSettings.getEditPaymentTypes()));
            this.editProductCategory.setSelected(BooleanUtils.isTrue(groupSettings.getEditProductCategory()));
            this.editMerskaEnota.setSelected(BooleanUtils.isTrue(groupSettings.getEditMerskaEnota()));
            this.editProductColor.setSelected(BooleanUtils.isTrue(groupSettings.getEditBackColor()));
            this.editTemplates.setSelected(BooleanUtils.isTrue(groupSettings.getEditTemplate()));
            this.editEmailTemplates.setSelected(BooleanUtils.isTrue(groupSettings.getEditEmailTemplate()));
            this.editProductVat.setSelected(BooleanUtils.isTrue(groupSettings.getEditProductVat()));
            this.viewCashiers.setSelected(BooleanUtils.isTrue(groupSettings.getViewCashiers()));
            this.editCashier.setSelected(BooleanUtils.isTrue(groupSettings.getEditCashier()));
            this.editSubType.setSelected(BooleanUtils.isTrue(groupSettings.getEditSubscriptionTypes()));
            this.viewWarehouses.setSelected(BooleanUtils.isTrue(groupSettings.getViewWarehouses()));
            this.editWarehouse.setSelected(BooleanUtils.isTrue(groupSettings.getEditWarehouse()));
            this.viewWarehouseItems.setSelected(BooleanUtils.isTrue(groupSettings.getViewWarehouseItems()));
            this.editWarehouseItem.setSelected(BooleanUtils.isTrue(groupSettings.getEditWarehouseItem()));
            this.viewItemDeliveries.setSelected(BooleanUtils.isTrue(groupSettings.getViewItemDeliveries()));
            this.addItemDelivery.setSelected(BooleanUtils.isTrue(groupSettings.getAddItemDelivery()));
            this.viewItemReleases.setSelected(BooleanUtils.isTrue(groupSettings.getViewItemReleases()));
            this.addItemRelease.setSelected(BooleanUtils.isTrue(groupSettings.getAddItemRelease()));
            this.confirmItemReleases.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmItemReleases()));
            this.returnMaterials.setSelected(BooleanUtils.isTrue(groupSettings.getReturnMaterials()));
            this.viewProductCollections.setSelected(BooleanUtils.isTrue(groupSettings.getViewProductCollections()));
            this.editProductCollection.setSelected(BooleanUtils.isTrue(groupSettings.getEditProductCollection()));
            this.editReservationTemplate.setSelected(BooleanUtils.isTrue(groupSettings.getEditReservationTemplates()));
            this.viewReservationTemplates.setSelected(BooleanUtils.isTrue(groupSettings.getViewReservationTemplates()));
            this.viewPlaces.setSelected(BooleanUtils.isTrue(groupSettings.getViewPlaces()));
            this.viewEvents.setSelected(BooleanUtils.isTrue(groupSettings.getViewEvents()));
            this.viewWeek.setSelected(BooleanUtils.isTrue(groupSettings.getViewWeek()));
            this.viewProjects.setSelected(BooleanUtils.isTrue(groupSettings.getViewProjects()));
            this.editProject.setSelected(BooleanUtils.isTrue(groupSettings.getEditProject()));
            this.viewConstructionSites.setSelected(BooleanUtils.isTrue(groupSettings.getViewConstructionSites()));
            this.editConstructionSite.setSelected(BooleanUtils.isTrue(groupSettings.getEditConstructionSite()));
            this.viewConDiaries.setSelected(BooleanUtils.isTrue(groupSettings.getViewConDiaries()));
            this.editConDiary.setSelected(BooleanUtils.isTrue(groupSettings.getEditConDiary()));
            this.viewWorkOrders.setSelected(BooleanUtils.isTrue(groupSettings.getViewWorkOrders()));
            this.editWorkOrder.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkOrder()));
            this.viewEmployees.setSelected(BooleanUtils.isTrue(groupSettings.getViewEmployees()));
            this.editEmployee.setSelected(BooleanUtils.isTrue(groupSettings.getEditEmployee()));
            this.viewEmployeesAttendance.setSelected(BooleanUtils.isTrue(groupSettings.getViewEmployeesAttendance()));
            this.viewEmployeesAttendanceDetails.setSelected(BooleanUtils.isTrue(groupSettings.getViewEmployeesAttendanceDetails()));
            this.editBank.setSelected(BooleanUtils.isTrue(groupSettings.getEditBank()));
            this.editJobTitle.setSelected(BooleanUtils.isTrue(groupSettings.getEditJobTitle()));
            this.editTypeOfEmployment.setSelected(BooleanUtils.isTrue(groupSettings.getEditTypeOfEmployment()));
            this.editEducationDegree.setSelected(BooleanUtils.isTrue(groupSettings.getEditEducationDegree()));
            this.editAdministrativeOffice.setSelected(BooleanUtils.isTrue(groupSettings.getEditAdministrativeOffice()));
            this.viewCardReaderHistory.setSelected(BooleanUtils.isTrue(groupSettings.getViewCardReaderHistory()));
            this.addWorkTime.setSelected(BooleanUtils.isTrue(groupSettings.getAddWorkTime()));
            this.confirmWorkTimes.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmWorkTimes()));
            this.confirmWorkTimesForManagedEmployees
                    .setSelected(BooleanUtils.isTrue(groupSettings.getConfirmWorkTimesForManagedEmployees()));
            this.editWorkTimes.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkTimes()));
            this.viewWorkTimes.setSelected(BooleanUtils.isTrue(groupSettings.getViewWorkTimes()));
            this.addWorkLeave.setSelected(BooleanUtils.isTrue(groupSettings.getAddWorkLeave()));
            this.addWorkLeaveApplication.setSelected(BooleanUtils.isTrue(groupSettings.getAddWorkLeaveApplication()));
            this.confirmWorkLeave.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmWorkLeaves()));
            this.addVacationApplication.setSelected(BooleanUtils.isTrue(groupSettings.getAddVacationApplication()));
            this.viewVacationApplications.setSelected(BooleanUtils.isTrue(groupSettings.getViewVacationApplications()));
            this.confirmVacation.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmVacations()));
            this.editSubscriptionContracts.setSelected(BooleanUtils.isTrue(groupSettings.getEditSubscriptionContract()));
            this.viewSubscriptionContracts.setSelected(BooleanUtils.isTrue(groupSettings.getViewSubscriptionContracts()));
            this.viewSubscriptionContractMovements
                    .setSelected(BooleanUtils.isTrue(groupSettings.getViewSubscriptionContractMovements()));
            this.viewMemberships.setSelected(BooleanUtils.isTrue(groupSettings.getViewMemberships()));
            this.editMemberships.setSelected(BooleanUtils.isTrue(groupSettings.getEditMembership()));
            this.viewRegistrationForms.setSelected(BooleanUtils.isTrue(groupSettings.getViewRegistrationForms()));
            this.editRegistrationForms.setSelected(BooleanUtils.isTrue(groupSettings.getEditRegistrationForms()));
            this.editRegistrationFormTypes.setSelected(BooleanUtils.isTrue(groupSettings.getEditRegistrationFormType()));
            this.editCustomerStatuses.setSelected(BooleanUtils.isTrue(groupSettings.getEditCustomerStatus()));
            this.editProvidedServiceCategory
                    .setSelected(BooleanUtils.isTrue(groupSettings.getEditProvidedServiceCategories()));
            this.sendSmsNotificationToCustomers
                    .setSelected(BooleanUtils.isTrue(groupSettings.getSendSmsNotificationToCustomers()));
            this.viewUserTimetable.setSelected(BooleanUtils.isTrue(groupSettings.getViewUserTimetable()));
            this.editReservationType.setSelected(BooleanUtils.isTrue(groupSettings.getEditReservationTypes()));
            this.editWorkFreeDay.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkFreeDays()));
            this.editProvidedServices.setSelected(BooleanUtils.isTrue(groupSettings.getEditProvidedServices()));
            this.viewProvidedServices.setSelected(BooleanUtils.isTrue(groupSettings.getViewProvidedServices()));
            this.editAppointments.setSelected(BooleanUtils.isTrue(groupSettings.getEditAppointments()));
            this.viewAppointments.setSelected(BooleanUtils.isTrue(groupSettings.getViewAppointments()));
            this.viewLogins.setSelected(BooleanUtils.isTrue(groupSettings.getViewLogins()));
            this.viewInvoiceCopy.setSelected(BooleanUtils.isTrue(groupSettings.getViewInvoiceCopy()));
            this.editCustomField.setSelected(BooleanUtils.isTrue(groupSettings.getEditCustomFields()));
            this.viewReminders.setSelected(BooleanUtils.isTrue(groupSettings.getViewReminders()));
            this.editReminder.setSelected(BooleanUtils.isTrue(groupSettings.getEditReminder()));
            this.viewPrivateReminders.setSelected(BooleanUtils.isTrue(groupSettings.getViewPrivateReminders()));
            this.editDocumentClause.setSelected(BooleanUtils.isTrue(groupSettings.getEditDocumentClauses()));
            this.editProjectType.setSelected(BooleanUtils.isTrue(groupSettings.getEditProjectType()));
            this.viewWorkSubOrders.setSelected(BooleanUtils.isTrue(groupSettings.getViewWorkSubOrders()));
            this.editWorkSubOrder.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkSubOrder()));
            this.viewWorkDiaries.setSelected(BooleanUtils.isTrue(groupSettings.getViewWorkDiaries()));
            this.editWorkDiary.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkDiary()));
            this.viewBalanceSheets.setSelected(BooleanUtils.isTrue(groupSettings.getViewBalanceSheets()));
            this.editBalanceSheet.setSelected(BooleanUtils.isTrue(groupSettings.getEditBalanceSheet()));
            this.viewVirtualWarehouses.setSelected(BooleanUtils.isTrue(groupSettings.getViewVirtualWarehouses()));
            this.editVirtualWarehouse.setSelected(BooleanUtils.isTrue(groupSettings.getEditVirtualWarehouse()));
            this.linkMaterialsToWSO.setSelected(BooleanUtils.isTrue(groupSettings.getLinkMaterialsToWSO()));
            this.viewOffers.setSelected(BooleanUtils.isTrue(groupSettings.getViewOffers()));
            this.editOffer.setSelected(BooleanUtils.isTrue(groupSettings.getEditOffer()));
            this.editNormCategory.setSelected(BooleanUtils.isTrue(groupSettings.getEditNormCategory()));
            this.viewNorms.setSelected(BooleanUtils.isTrue(groupSettings.getViewNorms()));
            this.editNorm.setSelected(BooleanUtils.isTrue(groupSettings.getEditNorm()));
            this.convertOfferToProject.setSelected(BooleanUtils.isTrue(groupSettings.getConvertOfferToProject()));
            this.viewRevisionHistory.setSelected(BooleanUtils.isTrue(groupSettings.getViewRevisionHistory()));
            this.viewInventories.setSelected(BooleanUtils.isTrue(groupSettings.getViewInventories()));
            this.editInventory.setSelected(BooleanUtils.isTrue(groupSettings.getEditInventory()));
            this.startInventory.setSelected(BooleanUtils.isTrue(groupSettings.getStartInventory()));
            this.endInventory.setSelected(BooleanUtils.isTrue(groupSettings.getEndInventory()));
            this.finishInventory.setSelected(BooleanUtils.isTrue(groupSettings.getFinishInventory()));
            this.editInventoryItemScan.setSelected(BooleanUtils.isTrue(groupSettings.getEditInventoryItemScan()));
            this.editSuppAndManuCipher.setSelected(BooleanUtils.isTrue(groupSettings.getEditSuppAndManuCipher()));
            this.addStockTransfer.setSelected(BooleanUtils.isTrue(groupSettings.getAddStockTransfer()));
            this.confirmStockTransfer.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmStockTransfer()));
            this.confirmItemReturn.setSelected(BooleanUtils.isTrue(groupSettings.getConfirmItemReturn()));
            this.editWhPriority.setSelected(BooleanUtils.isTrue(groupSettings.getEditWhPriority()));
            this.editWorkLeaveType.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkLeaveType()));
            this.editPartialAbsenceType.setSelected(BooleanUtils.isTrue(groupSettings.getEditPartialAbsenceType()));
            this.editPdfForm.setSelected(BooleanUtils.isTrue(groupSettings.getEditPdfForm()));
            this.viewWorkPlans.setSelected(BooleanUtils.isTrue(groupSettings.getViewWorkPlans()));
            this.editWorkPlans.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkPlans()));
            this.viewWorkTimeBalanceSheets.setSelected(BooleanUtils.isTrue(groupSettings.getViewWorkTimeBalanceSheets()));
            this.editWorkTimeBalanceSheets.setSelected(BooleanUtils.isTrue(groupSettings.getEditWorkTimeBalanceSheets()));
            this.editAssetDepreciationGroup
                    .setSelected(BooleanUtils.isTrue(groupSettings.getEditAssetsDepreciationGroup()));
            this.viewProcessModels.setSelected(BooleanUtils.isTrue(groupSettings.getViewProcessModels()));
            this.editProcessModel.setSelected(BooleanUtils.isTrue(groupSettings.getEditProcessModel()));
            this.viewProcesses.setSelected(BooleanUtils.isTrue(groupSettings.getViewProcesses()));
            this.editProcess.setSelected(BooleanUtils.isTrue(groupSettings.getEditProcess()));
            this.viewFinishedProcesses.setSelected(BooleanUtils.isTrue(groupSettings.getViewFinishedProcesses()));
            this.viewDeliveryDocuments.setSelected(BooleanUtils.isTrue(groupSettings.getViewDeliveryDocuments()));
            this.viewOwnDeliveryDocuments.setSelected(BooleanUtils.isTrue(groupSettings.getViewOwnDeliveryDocuments()));
            this.editDeliveryDocuments.setSelected(BooleanUtils.isTrue(groupSettings.getEditDeliveryDocuments()));
            this.viewPlannedRoutes.setSelected(BooleanUtils.isTrue(groupSettings.getViewPlannedRoutes()));
            this.editPlannedRoutes.setSelected(BooleanUtils.isTrue(groupSettings.getEditPlannedRoutes()));
            this.viewTemplateRoutes.setSelected(BooleanUtils.isTrue(groupSettings.getViewTemplateRoutes()));
            this.editTemplateRoutes.setSelected(BooleanUtils.isTrue(groupSettings.getViewTemplateRoutes()));
            this.editTemplateRoutes.setSelected(BooleanUtils.isTrue(groupSettings.getEditTemplateRoutes()));
            this.editGenericEntityTrigger.setSelected(BooleanUtils.isTrue(groupSettings.getEditGenericEntityTrigger()));
            this.editGenericEntityInsert.setSelected(BooleanUtils.isTrue(groupSettings.getEditGenericEntityInsert()));
            this.viewTransportAnalyticsSett.setSelected(BooleanUtils.isTrue(groupSettings.getViewTransportAnalytics()));
            this.editPrintersSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditPrinters()));
            this.editLayoutSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditLayout()));
            this.editTransportSett.setSelected(BooleanUtils.isTrue(groupSettings.getEditTransportSettings()));
            this.viewAssets.setSelected(BooleanUtils.isTrue(groupSettings.getViewAssets()));
            this.editAssets.setSelected(BooleanUtils.isTrue(groupSettings.getEditAssets()));

            if (groupSettings.getGroupGenericPrivileges() != null) {
                // order by entity name, then by label text
                groupSettings.getGroupGenericPrivileges().sort((o1, o2) -> {
                    if (o1.getDataEntityName().equals(o2.getDataEntityName()))
                        return o1.getPrivilegeLabelText().compareTo(o2.getPrivilegeLabelText());
                    else
                        return o1.getDataEntityName().compareTo(o2.getDataEntityName());
                });

                for (GroupGenericPrivilegeSimpleDto priv : groupSettings.getGroupGenericPrivileges()) {
                    HorizontalCheckboxDtoInput input = new HorizontalCheckboxDtoInput();
                    input.setGroupGenericPrivilege(priv);
                    input.setLabel(priv.getPrivilegeLabelText().toUpperCase());
                    input.setInputWidth(40.0d);
                    input.setSelected(BooleanUtils.isTrue(priv.getHasPrivilege()));

                    this.genericPrivilegeCbs.add(input);

                    if (Module.POS.equals(priv.getModule())) {
                        this.posContainer.getChildren().add(input);
                    } else if (Module.OFFERS.equals(priv.getModule())) {
                        this.offersContainer.getChildren().add(input);
                    } else if (Module.CUSTOMERS.equals(priv.getModule())) {
                        this.customersContainer.getChildren().add(input);
                    } else if (Module.GROUPS.equals(priv.getModule())) {
                        this.groupsContainer.getChildren().add(input);
                    } else if (Module.LIBRARY.equals(priv.getModule())) {
                        this.libraryContainer.getChildren().add(input);
                    } else if (Module.SCHEDULER.equals(priv.getModule())) {
                        this.scheduleContainer.getChildren().add(input);
                    } else if (Module.STOCK.equals(priv.getModule())) {
                        this.stockContainer.getChildren().add(input);
                    } else if (Module.PROJECTS.equals(priv.getModule())) {
                        this.projectsContainer.getChildren().add(input);
                    } else if (Module.EMPLOYEES.equals(priv.getModule())) {
                        this.employeesContainer.getChildren().add(input);
                    } else if (Module.COMPANIES.equals(priv.getModule())) {
                        this.companiesContainer.getChildren().add(input);
                    } else if (Module.REMINDERS.equals(priv.getModule())) {
                        this.remindersContainer.getChildren().add(input);
                    } else if (Module.CRM.equals(priv.getModule())) {
                        this.crmContainer.getChildren().add(input);
                    } else if (Module.PROCESSES.equals(priv.getModule())) {
                        this.processesContainer.getChildren().add(input);
                    } else if (Module.TRANSPORTATION.equals(priv.getModule())) {
                        this.transportationContainer.getChildren().add(input);
                    } else if (Module.CODE_REGISTER.equals(priv.getModule())) {
                        this.codeRegistersContainer.getChildren().add(input);
                    } else if (Module.FIXED_ASSETS.equals(priv.getModule())) {
                        this.assetsContainer.getChildren().add(input);
                    }

                }
            }

            if (groupSettings.getPluginPrivileges() != null) {
                this.pluginPrivsToCheckBoxesMap.forEach((pluginName, cbs) -> {
                    cbs.forEach((privilege, cb) -> {
                        boolean val = groupSettings.getPluginPrivileges().stream()
                                .anyMatch(pp -> pp.getPluginName().equals(pluginName) && pp.getPrivilege().equals(privilege));
                        cb.setSelected(val);
                    });
                });
            }

        }
    }

}
