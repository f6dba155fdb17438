package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;

import java.util.ArrayList;
import java.util.List;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.VBox;

import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;

public class GroupSettingsDisplay extends ScrollPane {

    @FXML private VBox mainVBox;
    @FXML private TextField filterTextField;
    @FXML private Accordion privilegesAccordion;
    @FXML private TitledPane homePane;
    @FXML private TitledPane billPane;
    @FXML private TitledPane advancedBillPane;
    @FXML private TitledPane posPane;
    @FXML private TitledPane customersPane;
    @FXML private TitledPane libraryPane;
    @FXML private TitledPane schedulePane;
    @FXML private TitledPane stockPane;
    @FXML private TitledPane projectsPane;
    @FXML private TitledPane groupsPane;
    @FXML private TitledPane employeesPane;
    @FXML private TitledPane companiesPane;
    @FXML private TitledPane settingsPane;
    @FXML private TitledPane codeRegistersPane;
    @FXML private TitledPane integrationsPane;
    @FXML private TitledPane auditPane;
    @FXML private TitledPane remindersPane;
    @FXML private TitledPane offersPane;
    @FXML private TitledPane crmPane;
    @FXML private TitledPane processesPane;
    @FXML private TitledPane transportationPane;
    @FXML private TitledPane genericEntityPane;
    @FXML private TitledPane assetsPane;
    @FXML private VBox homeContainer;
    @FXML private VBox billContainer;
    @FXML private VBox advancedBillContainer;
    @FXML private VBox posContainer;
    @FXML private VBox customersContainer;
    @FXML private VBox libraryContainer;
    @FXML private VBox scheduleContainer;
    @FXML private VBox stockContainer;
    @FXML private VBox projectsContainer;
    @FXML private VBox groupsContainer;
    @FXML private VBox employeesContainer;
    @FXML private VBox companiesContainer;
    @FXML private VBox settingsContainer;
    @FXML private VBox codeRegistersContainer;
    @FXML private VBox integrationsContainer;
    @FXML private VBox auditContainer;
    @FXML private VBox remindersContainer;
    @FXML private VBox offersContainer;
    @FXML private VBox crmContainer;
    @FXML private VBox processesContainer;
    @FXML private VBox transportationContainer;
    @FXML private VBox genericEntityContainer;
    @FXML private VBox assetsContainer;
    @FXML private HorizontalCheckboxDtoInput homeSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput billSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput advancedBillSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput posSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput customersSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput librarySelectAllCb;
    @FXML private HorizontalCheckboxDtoInput scheduleSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput stockSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput projectsSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput groupsSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput employeesSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput companiesSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput settingsSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput codeRegistersSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput integrationsSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput auditSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput remindersSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput offersSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput crmSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput processesSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput transportationSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput genericEntitySelectAllCb;
    @FXML private HorizontalCheckboxDtoInput assetsSelectAllCb;
    @FXML private HorizontalCheckboxDtoInput analyticsPos;
    @FXML private HorizontalCheckboxDtoInput analyticsCustomers;
    @FXML private HorizontalCheckboxDtoInput analyticsLibraries;
    @FXML private HorizontalCheckboxDtoInput analyticsSchedules;
    @FXML private HorizontalCheckboxDtoInput addBill;

    private List<VBox> pluginPrivContainers = new ArrayList<>();
    private List<HorizontalCheckboxDtoInput> pluginSelectAllCbs = new ArrayList<>();

    /**
     * Disables all possibility to edit displayed data.
     */
    public void setupAsReadOnly() {

        mainVBox.getChildren().removeAll(
            homeSelectAllCb, billSelectAllCb, advancedBillSelectAllCb, posSelectAllCb, customersSelectAllCb,
            librarySelectAllCb, scheduleSelectAllCb, stockSelectAllCb, projectsSelectAllCb, groupsSelectAllCb,
            employeesSelectAllCb, companiesSelectAllCb, settingsSelectAllCb, codeRegistersSelectAllCb,
            integrationsSelectAllCb, auditSelectAllCb, remindersSelectAllCb, offersSelectAllCb, crmSelectAllCb,
            processesSelectAllCb, genericEntitySelectAllCb, transportationSelectAllCb, assetsSelectAllCb);

        // remove plugin select all checkboxes
        this.mainVBox.getChildren().removeAll(this.pluginSelectAllCbs);

        disableCheckBoxes(homeContainer);
        disableCheckBoxes(billContainer);
        disableCheckBoxes(advancedBillContainer);
        disableCheckBoxes(posContainer);
        disableCheckBoxes(customersContainer);
        disableCheckBoxes(libraryContainer);
        disableCheckBoxes(scheduleContainer);
        disableCheckBoxes(stockContainer);
        disableCheckBoxes(projectsContainer);
        disableCheckBoxes(groupsContainer);
        disableCheckBoxes(employeesContainer);
        disableCheckBoxes(companiesContainer);
        disableCheckBoxes(settingsContainer);
        disableCheckBoxes(codeRegistersContainer);
        disableCheckBoxes(integrationsContainer);
        disableCheckBoxes(auditContainer);
        disableCheckBoxes(remindersContainer);
        disableCheckBoxes(offersContainer);
        disableCheckBoxes(crmContainer);
        disableCheckBoxes(processesContainer);
        disableCheckBoxes(transportationContainer);
        disableCheckBoxes(genericEntityContainer);
        disableCheckBoxes(assetsContainer);

        // disable plugin privilege containers
        this.pluginPrivContainers.forEach(this::disableCheckBoxes);
    }

    private void selectCheckboxes(VBox container, boolean selected) {
        for (Node node : container.getChildren()) {
            if (node instanceof HorizontalCheckboxDtoInput cb) {
                cb.setSelected(selected);
            }
        }
    }

    private void disableCheckBoxes(VBox container) {
        for (Node node : container.getChildren()) {
            if (node instanceof HorizontalCheckboxDtoInput checkbox) {
                checkbox.setEditable(false);
            }
        }
    }

    public void setMainVBox(final VBox mainVBox) {
        this.mainVBox = mainVBox;
    }

    public void setFilterTextField(final TextField filterTextField) {
        this.filterTextField = filterTextField;
    }

    public void setPrivilegesAccordion(final Accordion privilegesAccordion) {
        this.privilegesAccordion = privilegesAccordion;
    }

    public void setHomePane(final TitledPane homePane) {
        this.homePane = homePane;
    }

    public void setBillPane(final TitledPane billPane) {
        this.billPane = billPane;
    }

    public void setAdvancedBillPane(final TitledPane advancedBillPane) {
        this.advancedBillPane = advancedBillPane;
    }

    public void setPosPane(final TitledPane posPane) {
        this.posPane = posPane;
    }

    public void setCustomersPane(final TitledPane customersPane) {
        this.customersPane = customersPane;
    }

    public void setLibraryPane(final TitledPane libraryPane) {
        this.libraryPane = libraryPane;
    }

    public void setSchedulePane(final TitledPane schedulePane) {
        this.schedulePane = schedulePane;
    }

    public void setStockPane(final TitledPane stockPane) {
        this.stockPane = stockPane;
    }

    public void setProjectsPane(final TitledPane projectsPane) {
        this.projectsPane = projectsPane;
    }

    public void setGroupsPane(final TitledPane groupsPane) {
        this.groupsPane = groupsPane;
    }

    public void setEmployeesPane(final TitledPane employeesPane) {
        this.employeesPane = employeesPane;
    }

    public void setCompaniesPane(final TitledPane companiesPane) {
        this.companiesPane = companiesPane;
    }

    public void setSettingsPane(final TitledPane settingsPane) {
        this.settingsPane = settingsPane;
    }

    public void setCodeRegistersPane(final TitledPane codeRegistersPane) {
        this.codeRegistersPane = codeRegistersPane;
    }

    public void setIntegrationsPane(final TitledPane integrationsPane) {
        this.integrationsPane = integrationsPane;
    }

    public void setAuditPane(final TitledPane auditPane) {
        this.auditPane = auditPane;
    }

    public void setRemindersPane(final TitledPane remindersPane) {
        this.remindersPane = remindersPane;
    }

    public void setOffersPane(final TitledPane offersPane) {
        this.offersPane = offersPane;
    }

    public void setCrmPane(final TitledPane crmPane) {
        this.crmPane = crmPane;
    }

    public void setProcessesPane(final TitledPane processesPane) {
        this.processesPane = processesPane;
    }

    public void setTransportationPane(final TitledPane transportationPane) {
        this.transportationPane = transportationPane;
    }

    public void setGenericEntityPane(final TitledPane genericEntityPane) {
        this.genericEntityPane = genericEntityPane;
    }

    public void setAssetsPane(final TitledPane assetsPane) {
        this.assetsPane = assetsPane;
    }

    public void setHomeContainer(final VBox homeContainer) {
        this.homeContainer = homeContainer;
    }

    public void setBillContainer(final VBox billContainer) {
        this.billContainer = billContainer;
    }

    public void setAdvancedBillContainer(final VBox advancedBillContainer) {
        this.advancedBillContainer = advancedBillContainer;
    }

    public void setPosContainer(final VBox posContainer) {
        this.posContainer = posContainer;
    }

    public void setCustomersContainer(final VBox customersContainer) {
        this.customersContainer = customersContainer;
    }

    public void setLibraryContainer(final VBox libraryContainer) {
        this.libraryContainer = libraryContainer;
    }

    public void setScheduleContainer(final VBox scheduleContainer) {
        this.scheduleContainer = scheduleContainer;
    }

    public void setStockContainer(final VBox stockContainer) {
        this.stockContainer = stockContainer;
    }

    public void setProjectsContainer(final VBox projectsContainer) {
        this.projectsContainer = projectsContainer;
    }

    public void setGroupsContainer(final VBox groupsContainer) {
        this.groupsContainer = groupsContainer;
    }

    public void setEmployeesContainer(final VBox employeesContainer) {
        this.employeesContainer = employeesContainer;
    }

    public void setCompaniesContainer(final VBox companiesContainer) {
        this.companiesContainer = companiesContainer;
    }

    public void setSettingsContainer(final VBox settingsContainer) {
        this.settingsContainer = settingsContainer;
    }

    public void setCodeRegistersContainer(final VBox codeRegistersContainer) {
        this.codeRegistersContainer = codeRegistersContainer;
    }

    public void setIntegrationsContainer(final VBox integrationsContainer) {
        this.integrationsContainer = integrationsContainer;
    }

    public void setAuditContainer(final VBox auditContainer) {
        this.auditContainer = auditContainer;
    }

    public void setRemindersContainer(final VBox remindersContainer) {
        this.remindersContainer = remindersContainer;
    }

    public void setOffersContainer(final VBox offersContainer) {
        this.offersContainer = offersContainer;
    }

    public void setCrmContainer(final VBox crmContainer) {
        this.crmContainer = crmContainer;
    }

    public void setProcessesContainer(final VBox processesContainer) {
        this.processesContainer = processesContainer;
    }

    public void setTransportationContainer(final VBox transportationContainer) {
        this.transportationContainer = transportationContainer;
    }

    public void setGenericEntityContainer(final VBox genericEntityContainer) {
        this.genericEntityContainer = genericEntityContainer;
    }

    public void setAssetsContainer(final VBox assetsContainer) {
        this.assetsContainer = assetsContainer;
    }

    public void setHomeSelectAllCb(final HorizontalCheckboxDtoInput homeSelectAllCb) {
        this.homeSelectAllCb = homeSelectAllCb;
    }

    public void setBillSelectAllCb(final HorizontalCheckboxDtoInput billSelectAllCb) {
        this.billSelectAllCb = billSelectAllCb;
    }

    public void setAdvancedBillSelectAllCb(final HorizontalCheckboxDtoInput advancedBillSelectAllCb) {
        this.advancedBillSelectAllCb = advancedBillSelectAllCb;
    }

    public void setPosSelectAllCb(final HorizontalCheckboxDtoInput posSelectAllCb) {
        this.posSelectAllCb = posSelectAllCb;
    }

    public void setCustomersSelectAllCb(final HorizontalCheckboxDtoInput customersSelectAllCb) {
        this.customersSelectAllCb = customersSelectAllCb;
    }

    public void setLibrarySelectAllCb(final HorizontalCheckboxDtoInput librarySelectAllCb) {
        this.librarySelectAllCb = librarySelectAllCb;
    }

    public void setScheduleSelectAllCb(final HorizontalCheckboxDtoInput scheduleSelectAllCb) {
        this.scheduleSelectAllCb = scheduleSelectAllCb;
    }

    public void setStockSelectAllCb(final HorizontalCheckboxDtoInput stockSelectAllCb) {
        this.stockSelectAllCb = stockSelectAllCb;
    }

    public void setProjectsSelectAllCb(final HorizontalCheckboxDtoInput projectsSelectAllCb) {
        this.projectsSelectAllCb = projectsSelectAllCb;
    }

    public void setGroupsSelectAllCb(final HorizontalCheckboxDtoInput groupsSelectAllCb) {
        this.groupsSelectAllCb = groupsSelectAllCb;
    }

    public void setEmployeesSelectAllCb(final HorizontalCheckboxDtoInput employeesSelectAllCb) {
        this.employeesSelectAllCb = employeesSelectAllCb;
    }

    public void setCompaniesSelectAllCb(final HorizontalCheckboxDtoInput companiesSelectAllCb) {
        this.companiesSelectAllCb = companiesSelectAllCb;
    }

    public void setSettingsSelectAllCb(final HorizontalCheckboxDtoInput settingsSelectAllCb) {
        this.settingsSelectAllCb = settingsSelectAllCb;
    }

    public void setCodeRegistersSelectAllCb(final HorizontalCheckboxDtoInput codeRegistersSelectAllCb) {
        this.codeRegistersSelectAllCb = codeRegistersSelectAllCb;
    }

    public void setIntegrationsSelectAllCb(final HorizontalCheckboxDtoInput integrationsSelectAllCb) {
        this.integrationsSelectAllCb = integrationsSelectAllCb;
    }

    public void setAuditSelectAllCb(final HorizontalCheckboxDtoInput auditSelectAllCb) {
        this.auditSelectAllCb = auditSelectAllCb;
    }

    public void setRemindersSelectAllCb(final HorizontalCheckboxDtoInput remindersSelectAllCb) {
        this.remindersSelectAllCb = remindersSelectAllCb;
    }

    public void setOffersSelectAllCb(final HorizontalCheckboxDtoInput offersSelectAllCb) {
        this.offersSelectAllCb = offersSelectAllCb;
    }

    public void setCrmSelectAllCb(final HorizontalCheckboxDtoInput crmSelectAllCb) {
        this.crmSelectAllCb = crmSelectAllCb;
    }

    public void setProcessesSelectAllCb(final HorizontalCheckboxDtoInput processesSelectAllCb) {
        this.processesSelectAllCb = processesSelectAllCb;
    }

    public void setTransportationSelectAllCb(final HorizontalCheckboxDtoInput transportationSelectAllCb) {
        this.transportationSelectAllCb = transportationSelectAllCb;
    }

    public void setGenericEntitySelectAllCb(final HorizontalCheckboxDtoInput genericEntitySelectAllCb) {
        this.genericEntitySelectAllCb = genericEntitySelectAllCb;
    }

    public void setAssetsSelectAllCb(final HorizontalCheckboxDtoInput assetsSelectAllCb) {
        this.assetsSelectAllCb = assetsSelectAllCb;
    }

    public void setAnalyticsPos(final HorizontalCheckboxDtoInput analyticsPos) {
        this.analyticsPos = analyticsPos;
    }

    public void setAnalyticsCustomers(final HorizontalCheckboxDtoInput analyticsCustomers) {
        this.analyticsCustomers = analyticsCustomers;
    }

    public void setAnalyticsLibraries(final HorizontalCheckboxDtoInput analyticsLibraries) {
        this.analyticsLibraries = analyticsLibraries;
    }

    public void setAnalyticsSchedules(final HorizontalCheckboxDtoInput analyticsSchedules) {
        this.analyticsSchedules = analyticsSchedules;
    }

    public void setAnalyticsProjects(final HorizontalCheckboxDtoInput analyticsProjects) {
        this.analyticsProjects = analyticsProjects;
    }

    public void setAnalyticsConstSites(final HorizontalCheckboxDtoInput analyticsConstSites) {
        this.analyticsConstSites = analyticsConstSites;
    }

    public void setAnalyticsEmployees(final HorizontalCheckboxDtoInput analyticsEmployees) {
        this.analyticsEmployees = analyticsEmployees;
    }

    public void setAnalyticsCompanies(final HorizontalCheckboxDtoInput analyticsCompanies) {
        this.analyticsCompanies = analyticsCompanies;
    }

    public void setAnalyticsReminders(final HorizontalCheckboxDtoInput analyticsReminders) {
        this.analyticsReminders = analyticsReminders;
    }

    public void setAddBill(final HorizontalCheckboxDtoInput addBill) {
        this.addBill = addBill;
    }

    public void setSeeBill(final HorizontalCheckboxDtoInput seeBill) {
        this.seeBill = seeBill;
    }

    public void setAddAdvBill(final HorizontalCheckboxDtoInput addAdvBill) {
        this.addAdvBill = addAdvBill;
    }

    public void setSeeAdvBill(final HorizontalCheckboxDtoInput seeAdvBill) {
        this.seeAdvBill = seeAdvBill;
    }

    public void setEditPricingPolicy(final HorizontalCheckboxDtoInput editPricingPolicy) {
        this.editPricingPolicy = editPricingPolicy;
    }

    public void setSeeStartBallance(final HorizontalCheckboxDtoInput seeStartBallance) {
        this.seeStartBallance = seeStartBallance;
    }

    public void setSeeBallance(final HorizontalCheckboxDtoInput seeBallance) {
        this.seeBallance = seeBallance;
    }

    public void setViewCompany(final HorizontalCheckboxDtoInput viewCompany) {
        this.viewCompany = viewCompany;
    }

    public void setEditCompany(final HorizontalCheckboxDtoInput editCompany) {
        this.editCompany = editCompany;
    }

    public void setViewPoi(final HorizontalCheckboxDtoInput viewPoi) {
        this.viewPoi = viewPoi;
    }

    public void setEditPoi(final HorizontalCheckboxDtoInput editPoi) {
        this.editPoi = editPoi;
    }

    public void setViewCustomer(final HorizontalCheckboxDtoInput viewCustomer) {
        this.viewCustomer = viewCustomer;
    }

    public void setViewCustomerDetails(final HorizontalCheckboxDtoInput viewCustomerDetails) {
        this.viewCustomerDetails = viewCustomerDetails;
    }

    public void setEditCustomer(final HorizontalCheckboxDtoInput editCustomer) {
        this.editCustomer = editCustomer;
    }

    public void setViewSubscriptions(final HorizontalCheckboxDtoInput viewSubscriptions) {
        this.viewSubscriptions = viewSubscriptions;
    }

    public void setEditSubscriptions(final HorizontalCheckboxDtoInput editSubscriptions) {
        this.editSubscriptions = editSubscriptions;
    }

    public void setViewSubscriptionsInsight(final HorizontalCheckboxDtoInput viewSubscriptionsInsight) {
        this.viewSubscriptionsInsight = viewSubscriptionsInsight;
    }

    public void setViewSubscriptionsMovements(final HorizontalCheckboxDtoInput viewSubscriptionsMovements) {
        this.viewSubscriptionsMovements = viewSubscriptionsMovements;
    }
}
