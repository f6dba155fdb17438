package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;

import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;

import lombok.Getter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;

public class GroupSettingsDisplay  extends ScrollPane {

    @Getter
    @FXML
    private VBox advancedBillContainer;
    @Getter
    @FXML
    private VBox posContainer;
    @Getter
    @FXML
    private VBox customersContainer;
    @Getter
    @FXML
    private VBox libraryContainer;
    @Getter
    @FXML
    private VBox scheduleContainer;
    @Getter
    @FXML
    private VBox stockContainer;
    @Getter
    @FXML
    private VBox projectsContainer;
    @Getter
    @FXML
    private VBox groupsContainer;
    @Getter
    @FXML
    private VBox employeesContainer;
    @Getter
    @FXML
    private VBox companiesContainer;
    @Getter
    @FXML
    private VBox settingsContainer;
    @Getter
    @FXML
    private VBox codeRegistersContainer;
    @Getter
    @FXML
    private VBox integrationsContainer;
    @Getter
    @FXML
    private VBox auditContainer;
    @Getter
    @FXML
    private VBox remindersContainer;
    @Getter
    @FXML
    private VBox offersContainer;
    @Getter
    @FXML
    private VBox crmContainer;
    @Getter
    @FXML
    private VBox processesContainer;
    @Getter
    @FXML
    private VBox transportationContainer;
    @Getter
    @FXML
    private VBox genericEntityContainer;
    @Getter
    @FXML
    private VBox assetsContainer;

    @Getter
    @FXML
    private HorizontalCheckboxDtoInput homeSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput billSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput advancedBillSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput posSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput customersSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput librarySelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput scheduleSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput stockSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput projectsSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput groupsSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput employeesSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput companiesSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput settingsSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput codeRegistersSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput integrationsSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput auditSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput remindersSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput offersSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput crmSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput processesSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput transportationSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput genericEntitySelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput assetsSelectAllCb;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsPos;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsCustomers;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsLibraries;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsSchedules;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsProjects;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsConstSites;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsEmployees;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsCompanies;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput analyticsReminders;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput addBill;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeBill;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput addAdvBill;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeAdvBill;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput editPricingPolicy;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeStartBallance;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeBallance;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput viewCompany;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput editCompany;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput viewPoi;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput editPoi;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput viewCustomer;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput viewCustomerDetails;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput editCustomer;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput viewSubscriptions;

    public HorizontalCheckboxDtoInput getEditSubscriptions() {
        return editSubscriptions;
    }

    public HorizontalCheckboxDtoInput getViewSubscriptionsInsight() {
        return viewSubscriptionsInsight;
    }

    public HorizontalCheckboxDtoInput getViewSubscriptionsMovements() {
        return viewSubscriptionsMovements;
    }

    public HorizontalCheckboxDtoInput getViewCard() {
        return viewCard;
    }

    public HorizontalCheckboxDtoInput getEditCard() {
        return editCard;
    }

    public HorizontalCheckboxDtoInput getSeeLib() {
        return seeLib;
    }

    public HorizontalCheckboxDtoInput getEditLibElement() {
        return editLibElement;
    }

    public HorizontalCheckboxDtoInput getEditProduct() {
        return editProduct;
    }

    public HorizontalCheckboxDtoInput getEditGeneralSett() {
        return editGeneralSett;
    }

    public HorizontalCheckboxDtoInput getEditModulesSett() {
        return editModulesSett;
    }

    public HorizontalCheckboxDtoInput getEditMailSettings() {
        return editMailSettings;
    }

    public HorizontalCheckboxDtoInput getEditPlace() {
        return editPlace;
    }

    public HorizontalCheckboxDtoInput getEditEvent() {
        return editEvent;
    }

    public HorizontalCheckboxDtoInput getFinishEvent() {
        return finishEvent;
    }

    public HorizontalCheckboxDtoInput getAssignEvent() {
        return assignEvent;
    }

    public HorizontalCheckboxDtoInput getConfirmAttendance() {
        return confirmAttendance;
    }

    public HorizontalCheckboxDtoInput getEditSchedulerSettings() {
        return editSchedulerSettings;
    }

    public HorizontalCheckboxDtoInput getViewAnyGroup() {
        return viewAnyGroup;
    }

    public HorizontalCheckboxDtoInput getEditAnyGroup() {
        return editAnyGroup;
    }

    public HorizontalCheckboxDtoInput getDeleteAnyGroup() {
        return deleteAnyGroup;
    }

    public HorizontalCheckboxDtoInput getViewEmployeeGroup() {
        return viewEmployeeGroup;
    }

    public HorizontalCheckboxDtoInput getEditEmployeeGroup() {
        return editEmployeeGroup;
    }

    public HorizontalCheckboxDtoInput getDeleteEmployeeGroup() {
        return deleteEmployeeGroup;
    }

    public HorizontalCheckboxDtoInput getEditDeviceSett() {
        return editDeviceSett;
    }

    public HorizontalCheckboxDtoInput getEditUserSett() {
        return editUserSett;
    }

    public HorizontalCheckboxDtoInput getEditGroupSett() {
        return editGroupSett;
    }

    public HorizontalCheckboxDtoInput getEditHomeSett() {
        return editHomeSett;
    }

    public HorizontalCheckboxDtoInput getEditPosSett() {
        return editPosSett;
    }

    public HorizontalCheckboxDtoInput getEditFursSett() {
        return editFursSett;
    }

    public HorizontalCheckboxDtoInput getEditBusinessPremiseSett() {
        return editBusinessPremiseSett;
    }

    public HorizontalCheckboxDtoInput getEditProjectSett() {
        return editProjectSett;
    }

    public HorizontalCheckboxDtoInput getEditWorkOrderSett() {
        return editWorkOrderSett;
    }

    public HorizontalCheckboxDtoInput getEditConstructionSett() {
        return editConstructionSett;
    }

    public HorizontalCheckboxDtoInput getEditStockSett() {
        return editStockSett;
    }

    public HorizontalCheckboxDtoInput getEditAnyGroupSett() {
        return editAnyGroupSett;
    }

    public HorizontalCheckboxDtoInput getEditCustomerSett() {
        return editCustomerSett;
    }

    public HorizontalCheckboxDtoInput getEditHepalSett() {
        return editHepalSett;
    }

    public HorizontalCheckboxDtoInput getEditScheduleSett() {
        return editScheduleSett;
    }

    public HorizontalCheckboxDtoInput getEditLibrarySett() {
        return editLibrarySett;
    }

    public HorizontalCheckboxDtoInput getEditEmployeeSett() {
        return editEmployeeSett;
    }

    public HorizontalCheckboxDtoInput getEditWorkTimeSett() {
        return editWorkTimeSett;
    }

    public HorizontalCheckboxDtoInput getEditReminderSett() {
        return editReminderSett;
    }

    public HorizontalCheckboxDtoInput getEditOfferSett() {
        return editOfferSett;
    }

    public HorizontalCheckboxDtoInput getEditDoorControlSett() {
        return editDoorControlSett;
    }

    public HorizontalCheckboxDtoInput getEditAxDoorSett() {
        return editAxDoorSett;
    }

    public HorizontalCheckboxDtoInput getEditSmartConsoleSett() {
        return editSmartConsoleSett;
    }

    public HorizontalCheckboxDtoInput getEditStripeSett() {
        return editStripeSett;
    }

    public HorizontalCheckboxDtoInput getEditMinimaxSett() {
        return editMinimaxSett;
    }

    public HorizontalCheckboxDtoInput getEditVodExportSett() {
        return editVodExportSett;
    }

    public HorizontalCheckboxDtoInput getEditActiveCampaignSett() {
        return editActiveCampaignSett;
    }

    public HorizontalCheckboxDtoInput getEditTransportSett() {
        return editTransportSett;
    }

    public HorizontalCheckboxDtoInput getEditPayType() {
        return editPayType;
    }

    public HorizontalCheckboxDtoInput getEditElementCategory() {
        return editElementCategory;
    }

    public HorizontalCheckboxDtoInput getEditProductCategory() {
        return editProductCategory;
    }

    public HorizontalCheckboxDtoInput getEditMerskaEnota() {
        return editMerskaEnota;
    }

    public HorizontalCheckboxDtoInput getEditProductColor() {
        return editProductColor;
    }

    public HorizontalCheckboxDtoInput getEditTemplates() {
        return editTemplates;
    }

    public HorizontalCheckboxDtoInput getEditEmailTemplates() {
        return editEmailTemplates;
    }

    public HorizontalCheckboxDtoInput getEditProductVat() {
        return editProductVat;
    }

    public HorizontalCheckboxDtoInput getViewCashiers() {
        return viewCashiers;
    }

    public HorizontalCheckboxDtoInput getEditCashier() {
        return editCashier;
    }

    public HorizontalCheckboxDtoInput getEditSubType() {
        return editSubType;
    }

    public HorizontalCheckboxDtoInput getViewWarehouses() {
        return viewWarehouses;
    }

    public HorizontalCheckboxDtoInput getEditWarehouse() {
        return editWarehouse;
    }

    public HorizontalCheckboxDtoInput getViewWarehouseItems() {
        return viewWarehouseItems;
    }

    public HorizontalCheckboxDtoInput getEditWarehouseItem() {
        return editWarehouseItem;
    }

    public HorizontalCheckboxDtoInput getViewItemDeliveries() {
        return viewItemDeliveries;
    }

    public HorizontalCheckboxDtoInput getAddItemDelivery() {
        return addItemDelivery;
    }

    public HorizontalCheckboxDtoInput getViewItemReleases() {
        return viewItemReleases;
    }

    public HorizontalCheckboxDtoInput getAddItemRelease() {
        return addItemRelease;
    }

    public HorizontalCheckboxDtoInput getConfirmItemReleases() {
        return confirmItemReleases;
    }

    public HorizontalCheckboxDtoInput getReturnMaterials() {
        return returnMaterials;
    }

    public HorizontalCheckboxDtoInput getViewProductCollections() {
        return viewProductCollections;
    }

    public HorizontalCheckboxDtoInput getEditProductCollection() {
        return editProductCollection;
    }

    public HorizontalCheckboxDtoInput getEditReservationTemplate() {
        return editReservationTemplate;
    }

    public HorizontalCheckboxDtoInput getViewReservationTemplates() {
        return viewReservationTemplates;
    }

    public HorizontalCheckboxDtoInput getViewPlaces() {
        return viewPlaces;
    }

    public HorizontalCheckboxDtoInput getViewEvents() {
        return viewEvents;
    }

    public HorizontalCheckboxDtoInput getViewWeek() {
        return viewWeek;
    }

    public HorizontalCheckboxDtoInput getViewProjects() {
        return viewProjects;
    }

    public HorizontalCheckboxDtoInput getEditProject() {
        return editProject;
    }

    public HorizontalCheckboxDtoInput getViewConstructionSites() {
        return viewConstructionSites;
    }

    public HorizontalCheckboxDtoInput getEditConstructionSite() {
        return editConstructionSite;
    }

    public HorizontalCheckboxDtoInput getViewConDiaries() {
        return viewConDiaries;
    }

}
