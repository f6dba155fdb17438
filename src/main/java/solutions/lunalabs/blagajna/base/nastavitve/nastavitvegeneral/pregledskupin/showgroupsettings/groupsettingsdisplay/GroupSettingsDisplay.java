/*
 * Shows and edits the privilege flags of one user group as checkboxes grouped into accordion
 * panes, built from an FXML layout that fills the many @FXML fields. The constructor loads the
 * layout, appends one extra pane per plugin privilege list taken from the device session, records
 * every pane with the checkboxes it contains for text filtering, and wires each section's
 * select-all box. updateFields copies a LightweightGroupSettingsDto into the checkboxes and
 * creates extra inputs for generic and plugin privileges, while attachValues reads the checkbox
 * states back into a DTO. Typing in the filter field hides checkboxes and panes whose labels do
 * not match. setupAsReadOnly locks the inputs it finds at that moment, so it must run after
 * updateFields if the generic privilege inputs are to be locked as well.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.showgroupsettings.groupsettingsdisplay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Accordion;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

import lombok.Getter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.structures.general.LFXMLLoader;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeEntry;
import solutions.lunalabs.hermes.common.gui.structures.plugins.PluginPrivilegeListInternal;
import solutions.lunalabs.hermes.common.gui.util.PluginUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.GroupGenericPrivilegeSimpleDto;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.model.base.PluginPrivilegeDto;
import solutions.lunalabs.hermes.model.base.administration.PluginSettingsDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

public class GroupSettingsDisplay extends ScrollPane {
    /**
     * The constructor observes its text property, and every change reaches filterPrivileges
     * through onFilterChanged, so each keystroke rebuilds the visible set of panes and checkboxes.
     */
    @FXML
    private TextField filterTextField;
    /**
     * Holds the section panes. filterPrivileges replaces its pane list with the matching subset
     * and restores the full set from allPanes when the filter is cleared, so at any moment this
     * list may hold only some of the panes.
     */
    @FXML
    private Accordion privilegesAccordion;

    /**
     * Select-all box for the home section. The constructor sets its inner checkbox's action to
     * onHomeSelectAll, which copies this box's state to every checkbox that is a direct child of
     * homeContainer. The other select-all fields below follow the same pattern, each with its own
     * container and handler.
     */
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

    /**
     * setupAsReadOnly removes the section select-all boxes and the plugin select-all boxes from
     * this box's children list.
     */
    @FXML private VBox mainVBox;
    /**
     * The pane fields are filled by FXML, but the filter works on allPanes, which the constructor
     * takes from the accordion's pane list, not on these fields.
     */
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
    /**
     * Section containers hold one section's privilege checkboxes as direct children.
     * selectCheckboxes and disableCheckBoxes look only at direct children, and updateFields
     * appends generic privilege inputs to many of these containers.
     */
    @FXML private VBox homeContainer;
    @FXML private VBox billContainer;

    /**
     * From here on the containers have Lombok getters, so callers can reach the same box that
     * updateFields fills; the home and bill containers above have no getter.
     */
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
    /**
     * Each privilege checkbox from here on stands for one flag of LightweightGroupSettingsDto:
     * updateFields sets it from the DTO through BooleanUtils.isTrue, and attachValues writes its
     * selected state back. Adding a privilege therefore needs a field, a matching fx:id in the
     * layout, and a line in both methods.
     */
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
    private HorizontalCheckboxDtoInput addBill;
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
    private HorizontalCheckboxDtoInput seeBill;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput addAdvBill;
    /**
     * Bound to the DTO flag seeEveryoneAdvBills in both directions, not to a property named after
     * this field.
     */
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeAdvBill;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput editPricingPolicy;
    /**
     * Bound to seePOSStartingBallance; seeBallance below is bound to seePOSBallance.
     */
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeStartBallance;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput seeBallance;
    /**
     * viewCompany reads and writes the DTO flag viewCompanies (plural), while editCompany uses
     * editCompany.
     */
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
    /**
     * Bound to the DTO flag viewCustomer360 in both updateFields and attachValues; the field name
     * does not match the property.
     */
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput viewCustomerDetails;
    @Getter
    @FXML
    private HorizontalCheckboxDtoInput editCustomer;
    @Getter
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
    /**
     * Bound to the DTO flag editMailingSettings.
     */
    @FXML
    private HorizontalCheckboxDtoInput editMailSettings;
    /**
     * editPlace and editEvent map to the plural DTO flags editPlaces and editEvents; finishEvent
     * and assignEvent likewise map to finishEvents and assignEvents.
     */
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
    /**
     * The any-group boxes map to plural DTO flags (viewAnyGroups, editAnyGroups, deleteAnyGroups);
     * only viewEmployeeGroup becomes plural as viewEmployeeGroups, while editEmployeeGroup and
     * deleteEmployeeGroup keep the singular.
     */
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
    /**
     * Bound to the DTO flag editGroups, not to a groups-settings property; editAnyGroupSett
     * further down is the box bound to editAnyGroupsSettings.
     */
    @FXML
    private HorizontalCheckboxDtoInput editGroupSett;
    @FXML
    private HorizontalCheckboxDtoInput editHomeSett;
    @FXML
    private HorizontalCheckboxDtoInput editPosSett;
    @FXML
    private HorizontalCheckboxDtoInput editFursSett;
    /**
     * Bound to the DTO flag editBusinessPremises.
     */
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
    /**
     * Bound to editAnyGroupsSettings, which is a different DTO flag from editAnyGroups behind
     * editAnyGroup.
     */
    @FXML
    private HorizontalCheckboxDtoInput editAnyGroupSett;
    @FXML
    private HorizontalCheckboxDtoInput editCustomerSett;
    @FXML
    private HorizontalCheckboxDtoInput editHepalSett;
    @FXML
    private HorizontalCheckboxDtoInput editScheduleSett;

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
	/**
	 * confirmWorkLeave and confirmVacation map to the plural DTO flags confirmWorkLeaves and
	 * confirmVacations.
	 */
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
	/**
	 * editSubscriptionContracts, a few lines above, maps to the singular DTO flag
	 * editSubscriptionContract, while this one maps to viewSubscriptionContracts.
	 */
	@FXML
	private HorizontalCheckboxDtoInput viewSubscriptionContracts;
	@FXML
	private HorizontalCheckboxDtoInput viewSubscriptionContractMovements;
	@FXML
	private HorizontalCheckboxDtoInput viewMemberships;
	/**
	 * Bound to the singular DTO flag editMembership.
	 */
	@FXML
	private HorizontalCheckboxDtoInput editMemberships;

	@FXML
	private HorizontalCheckboxDtoInput viewRegistrationForms;
	@FXML
	private HorizontalCheckboxDtoInput editRegistrationForms;
	/**
	 * Bound to the singular DTO flag editRegistrationFormType.
	 */
	@FXML
	private HorizontalCheckboxDtoInput editRegistrationFormTypes;
	// SUBSCRIPTIONS END

	@FXML
	private HorizontalCheckboxDtoInput editReservationType;
	/**
	 * editReservationType and editWorkFreeDay map to the plural DTO flags editReservationTypes and
	 * editWorkFreeDays.
	 */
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
	/**
	 * Bound to the plural DTO flag editCustomFields.
	 */
	@FXML
	private HorizontalCheckboxDtoInput editCustomField;

	// CRM
	@FXML
	private HorizontalCheckboxDtoInput viewReminders;
	@FXML
	private HorizontalCheckboxDtoInput editReminder;
	@FXML
	private HorizontalCheckboxDtoInput viewPrivateReminders;
	/**
	 * editCustomerStatuses maps to the singular editCustomerStatus, while
	 * editProvidedServiceCategory below maps to the plural editProvidedServiceCategories.
	 */
	@FXML
	private HorizontalCheckboxDtoInput editCustomerStatuses;
	@FXML
	private HorizontalCheckboxDtoInput editProvidedServiceCategory;
	@FXML
	private HorizontalCheckboxDtoInput sendSmsNotificationToCustomers;

	// PROJECTS
	@FXML
	private HorizontalCheckboxDtoInput editDocumentClause;
	/**
	 * editDocumentClause, just above, maps to the plural DTO flag editDocumentClauses;
	 * editProjectType keeps its name.
	 */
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
    @FXML
    private HorizontalCheckboxDtoInput editLibrarySett;
    @FXML
    private HorizontalCheckboxDtoInput editEmployeeSett;
    @FXML
    private HorizontalCheckboxDtoInput editWorkTimeSett;
    @FXML
    private HorizontalCheckboxDtoInput editReminderSett;
    @FXML
    private HorizontalCheckboxDtoInput editOfferSett;
    @FXML
    private HorizontalCheckboxDtoInput editDoorControlSett;
    @FXML
    private HorizontalCheckboxDtoInput editAxDoorSett;
    /**
     * Bound to the DTO flag editSmartConsoles.
     */
    @FXML
    private HorizontalCheckboxDtoInput editSmartConsoleSett;
    @FXML
    private HorizontalCheckboxDtoInput editStripeSett;
    @FXML
    private HorizontalCheckboxDtoInput editMinimaxSett;
    @FXML
    private HorizontalCheckboxDtoInput editVodExportSett;
    @FXML
    private HorizontalCheckboxDtoInput editActiveCampaignSett;
    @FXML
    private HorizontalCheckboxDtoInput editTransportSett;
    /**
     * Bound to the DTO flag editPaymentTypes.
     */
    @FXML
    private HorizontalCheckboxDtoInput editPayType;
    @FXML
    private HorizontalCheckboxDtoInput editElementCategory;
    @FXML
    private HorizontalCheckboxDtoInput editProductCategory;
    @FXML
    private HorizontalCheckboxDtoInput editMerskaEnota;
    /**
     * Bound to the DTO flag editBackColor in both directions.
     */
    @FXML
    private HorizontalCheckboxDtoInput editProductColor;
    /**
     * editTemplates and editEmailTemplates map to the singular DTO flags editTemplate and
     * editEmailTemplate.
     */
    @FXML
    private HorizontalCheckboxDtoInput editTemplates;
    @FXML
    private HorizontalCheckboxDtoInput editEmailTemplates;
    @FXML
    private HorizontalCheckboxDtoInput editProductVat;
    @FXML
    private HorizontalCheckboxDtoInput viewCashiers;
    @FXML
    private HorizontalCheckboxDtoInput editCashier;
    /**
     * Bound to the DTO flag editSubscriptionTypes.
     */
    @FXML
    private HorizontalCheckboxDtoInput editSubType;
    @FXML
    private HorizontalCheckboxDtoInput viewWarehouses;
    @FXML
    private HorizontalCheckboxDtoInput editWarehouse;
    @FXML
    private HorizontalCheckboxDtoInput viewWarehouseItems;
    @FXML
    private HorizontalCheckboxDtoInput editWarehouseItem;
    @FXML
    private HorizontalCheckboxDtoInput viewItemDeliveries;
    @FXML
    private HorizontalCheckboxDtoInput addItemDelivery;
    @FXML
    private HorizontalCheckboxDtoInput viewItemReleases;
    @FXML
    private HorizontalCheckboxDtoInput addItemRelease;
    @FXML
    private HorizontalCheckboxDtoInput confirmItemReleases;
    @FXML
    private HorizontalCheckboxDtoInput returnMaterials;
    @FXML
    private HorizontalCheckboxDtoInput viewProductCollections;
    @FXML
    private HorizontalCheckboxDtoInput editProductCollection;
    /**
     * Bound to the plural DTO flag editReservationTemplates.
     */
    @FXML
    private HorizontalCheckboxDtoInput editReservationTemplate;
    @FXML
    private HorizontalCheckboxDtoInput viewReservationTemplates;
    @FXML
    private HorizontalCheckboxDtoInput viewPlaces;
    @FXML
    private HorizontalCheckboxDtoInput viewEvents;
    @FXML
    private HorizontalCheckboxDtoInput viewWeek;
    @FXML
    private HorizontalCheckboxDtoInput viewProjects;
    @FXML
    private HorizontalCheckboxDtoInput editProject;
    @FXML
    private HorizontalCheckboxDtoInput viewConstructionSites;
    @FXML
    private HorizontalCheckboxDtoInput editConstructionSite;
    @FXML
    private HorizontalCheckboxDtoInput viewConDiaries;
    @FXML
    private HorizontalCheckboxDtoInput viewOffers;
    @FXML
    private HorizontalCheckboxDtoInput editOffer;
    @FXML
    private HorizontalCheckboxDtoInput editNormCategory;
    @FXML
    private HorizontalCheckboxDtoInput viewNorms;
    @FXML
    private HorizontalCheckboxDtoInput editNorm;
    @FXML
    private HorizontalCheckboxDtoInput convertOfferToProject;
    @FXML
    private HorizontalCheckboxDtoInput viewRevisionHistory;
    @FXML
    private HorizontalCheckboxDtoInput viewInventories;
    @FXML
    private HorizontalCheckboxDtoInput editInventory;
    @FXML
    private HorizontalCheckboxDtoInput startInventory;
    @FXML
    private HorizontalCheckboxDtoInput endInventory;
    @FXML
    private HorizontalCheckboxDtoInput finishInventory;
    @FXML
    private HorizontalCheckboxDtoInput editInventoryItemScan;
    @FXML
    private HorizontalCheckboxDtoInput editSuppAndManuCipher;
    @FXML
    private HorizontalCheckboxDtoInput addStockTransfer;
    @FXML
    private HorizontalCheckboxDtoInput confirmStockTransfer;
    @FXML
    private HorizontalCheckboxDtoInput confirmItemReturn;
    @FXML
    private HorizontalCheckboxDtoInput editWhPriority;
    @FXML
    private HorizontalCheckboxDtoInput editWorkLeaveType;
    @FXML
    private HorizontalCheckboxDtoInput editPartialAbsenceType;
    @FXML
    private HorizontalCheckboxDtoInput editPdfForm;
    @FXML
    private HorizontalCheckboxDtoInput viewWorkPlans;
    @FXML
    private HorizontalCheckboxDtoInput editWorkPlans;
    @FXML
    private HorizontalCheckboxDtoInput viewWorkTimeBalanceSheets;
    @FXML
    private HorizontalCheckboxDtoInput editWorkTimeBalanceSheets;
    /**
     * Bound to the DTO flag editAssetsDepreciationGroup, which has the extra "s".
     */
    @FXML
    private HorizontalCheckboxDtoInput editAssetDepreciationGroup;
    @FXML
    private HorizontalCheckboxDtoInput viewProcessModels;
    @FXML
    private HorizontalCheckboxDtoInput editProcessModel;
    @FXML
    private HorizontalCheckboxDtoInput viewProcesses;
    @FXML
    private HorizontalCheckboxDtoInput editProcess;
    @FXML
    private HorizontalCheckboxDtoInput viewFinishedProcesses;
    @FXML
    private HorizontalCheckboxDtoInput viewDeliveryDocuments;
    @FXML
    private HorizontalCheckboxDtoInput viewOwnDeliveryDocuments;
    @FXML
    private HorizontalCheckboxDtoInput editDeliveryDocuments;
    @FXML
    private HorizontalCheckboxDtoInput viewPlannedRoutes;
    @FXML
    private HorizontalCheckboxDtoInput editPlannedRoutes;
    @FXML
    private HorizontalCheckboxDtoInput viewTemplateRoutes;
    @FXML
    private HorizontalCheckboxDtoInput editTemplateRoutes;
    @FXML
    private HorizontalCheckboxDtoInput editGenericEntityTrigger;
    @FXML
    private HorizontalCheckboxDtoInput editGenericEntityInsert;
    /**
     * Bound to the DTO flag viewTransportAnalytics; editPrintersSett and editLayoutSett below map
     * to editPrinters and editLayout.
     */
    @FXML
    private HorizontalCheckboxDtoInput viewTransportAnalyticsSett;
    @FXML
    private HorizontalCheckboxDtoInput editPrintersSett;
    @FXML
    private HorizontalCheckboxDtoInput editLayoutSett;
    @FXML
    private HorizontalCheckboxDtoInput viewAssets;
    @FXML
    private HorizontalCheckboxDtoInput editAssets;
    /**
     * One input per generic privilege, created by updateFields in sorted order. attachValues walks
     * this list to copy each input's state into the privilege object that input carries. The list
     * only grows: each updateFields call that has generic privileges appends a new set.
     */
    private List<HorizontalCheckboxDtoInput> genericPrivilegeCbs = new ArrayList<>();
    /**
     * Snapshot of the accordion panes, taken in the constructor after the plugin panes are added.
     * filterPrivileges iterates it and restores the accordion from it, so a pane added to the
     * accordion later is never filtered or restored.
     */
    private List<TitledPane> allPanes;
    /**
     * For each snapshot pane, the checkboxes that were direct children of its content box, or of a
     * VBox one level below that, when the constructor ran. Inputs added to containers later are
     * not listed, so the filter never shows or hides them one by one; they only vanish together
     * with their pane.
     */
    private Map<TitledPane, List<HorizontalCheckboxDtoInput>> paneToCheckBoxesMap;
    /**
     * Maps a plugin name to a map from privilege value to checkbox. createPluginPrivs and
     * createPrivInput fill it, updateFields reads it to tick boxes, and attachValues turns the
     * ticked entries into PluginPrivilegeDto objects. A repeated plugin name replaces the inner
     * map, and a repeated privilege value inside one plugin replaces the earlier checkbox.
     */
    private Map<String, Map<String, HorizontalCheckboxDtoInput>> pluginPrivsToCheckBoxesMap = new HashMap<>();
    /**
     * Inner boxes that hold the plugin privilege checkboxes, one per plugin pane; setupAsReadOnly
     * locks each box's direct children.
     */
    private List<VBox> pluginPrivContainers = new ArrayList<>();
    /**
     * Select-all boxes of the plugin panes, kept so that setupAsReadOnly can remove them from
     * mainVBox's children.
     */
    private List<HorizontalCheckboxDtoInput> pluginSelectAllCbs = new ArrayList<>();

    /**
     * The steps run in a fixed order because each reads fields or panes set by an earlier one:
     * layout, filter listener, plugin panes, pane snapshot, then the select-all handlers.
     */
    public GroupSettingsDisplay() {
        // Fills every @FXML field used below, so this call must stay first; until it returns the
        // fields are null.
        LFXMLLoader.loadRoot("GroupSettingsDisplay.fxml", this);

        // The listener is registered as a raw ChangeListener, so the values arrive as Object and
        // are cast to String; only the new value reaches filterPrivileges.
        filterTextField.textProperty()
                .addListener((ChangeListener) (observable, oldValue, newValue) -> onFilterChanged(observable,
                (String) oldValue, (String) newValue));

        // Plugin panes are built from the device session's plugin settings. With no settings, a
        // null plugin list or an empty one, no plugin pane is built and the plugin maps and lists
        // stay empty.
        PluginSettingsDto pluginSettings = DeviceSession.getInstance().getPluginSettings();
        if (pluginSettings != null && pluginSettings.getPlugins() != null && !pluginSettings.getPlugins().isEmpty()) {
            try {
                // Each returned privilege list becomes one pane, appended after the FXML panes in
                // the order returned.
                List<PluginPrivilegeListInternal> pps = PluginUtil.getPluginPrivs(pluginSettings.getPlugins());
                for (PluginPrivilegeListInternal pp : pps) {
                    // Adding the pane to the accordion before the snapshot below is what makes it
                    // part of allPanes and so reachable by the filter.
                    privilegesAccordion.getPanes().add(createPluginPrivs(pp));
                }
            } catch (Exception e) {
            }
        }

        // Copies the pane list at this point. Because it runs after the plugin block, plugin panes
        // are included; if it ran earlier, filtering would drop plugin panes and clearing the
        // filter would never bring them back.
        this.allPanes = new ArrayList<>(privilegesAccordion.getPanes());
        this.paneToCheckBoxesMap = new HashMap<>();
        for (TitledPane pane : this.allPanes) {
            // Every snapshot pane gets a list, even one holding no checkboxes, so lookups in
            // filterPrivileges always find an entry.
            paneToCheckBoxesMap.put(pane, new ArrayList<>());
            // Collect checkboxes placed directly in the pane content and one level down in nested boxes
            VBox parentVBox = (VBox) pane.getContent();
            // Searches two levels only: checkboxes directly in the content box, and checkboxes
            // that are direct children of a nested VBox. For a plugin pane this picks up the
            // select-all box at the first level and the privilege boxes inside the inner
            // container; deeper nesting or other container types are not searched.
            parentVBox.getChildren().forEach(node -> {
                if (node instanceof HorizontalCheckboxDtoInput) {
                    // Direct checkboxes are appended in child order, so each pane's list follows
                    // the order the boxes appear on screen.
                    paneToCheckBoxesMap.get(pane).add((HorizontalCheckboxDtoInput) node);
                } else if (node instanceof VBox) {
                    ((VBox) node).getChildren().forEach(childNode -> {
                        // Only the nested VBox's direct children are checked; a checkbox wrapped
                        // in any other node inside it is skipped.
                        if (childNode instanceof HorizontalCheckboxDtoInput) {
                            paneToCheckBoxesMap.get(pane).add((HorizontalCheckboxDtoInput) childNode);
                        }
                    });
                }
            });
        }

        // Each handler is attached to the inner checkbox's action event, not to a
        // selected-property listener, and reads the select-all box's state when it fires. Every
        // section pairs one select-all box with one container, as listed in the handler methods
        // below.
        homeSelectAllCb.getCheckbox().setOnAction(event -> onHomeSelectAll(event));
        billSelectAllCb.getCheckbox().setOnAction(event -> onBillSelectAll(event));
        advancedBillSelectAllCb.getCheckbox().setOnAction(event -> onAdvancedBillSelectAll(event));
        posSelectAllCb.getCheckbox().setOnAction(event -> onPosSelectAll(event));
        customersSelectAllCb.getCheckbox().setOnAction(event -> onCustomersSelectAll(event));
        librarySelectAllCb.getCheckbox().setOnAction(event -> onLibrarySelectAll(event));
        scheduleSelectAllCb.getCheckbox().setOnAction(event -> onScheduleSelectAll(event));
        stockSelectAllCb.getCheckbox().setOnAction(event -> onStockSelectAll(event));
        projectsSelectAllCb.getCheckbox().setOnAction(event -> onProjectsSelectAll(event));
        groupsSelectAllCb.getCheckbox().setOnAction(event -> onGroupsSelectAll(event));
        employeesSelectAllCb.getCheckbox().setOnAction(event -> onEmployeesSelectAll(event));
        companiesSelectAllCb.getCheckbox().setOnAction(event -> onCompaniesSelectAll(event));
        settingsSelectAllCb.getCheckbox().setOnAction(event -> onSettingsSelectAll(event));
        codeRegistersSelectAllCb.getCheckbox().setOnAction(event -> onCodeRegistersSelectAll(event));
        integrationsSelectAllCb.getCheckbox().setOnAction(event -> onIntegrationsSelectAll(event));
        auditSelectAllCb.getCheckbox().setOnAction(event -> onAuditSelectAll(event));
        remindersSelectAllCb.getCheckbox().setOnAction(event -> onRemindersSelectAll(event));
        offersSelectAllCb.getCheckbox().setOnAction(event -> onOffersSelectAll(event));
        crmSelectAllCb.getCheckbox().setOnAction(event -> onCrmSelectAll(event));
        processesSelectAllCb.getCheckbox().setOnAction(event -> onProcessesSelectAll(event));
        transportationSelectAllCb.getCheckbox().setOnAction(event -> onTransportationSelectAll(event));
        genericEntitySelectAllCb.getCheckbox().setOnAction(event -> onGenericEntitySelectAll(event));
        assetsSelectAllCb.getCheckbox().setOnAction(event -> onAssetsSelectAll(event));
    }

    /**
     * Builds one pane for a plugin. initWrapperContent lays out the pane and returns the inner
     * box, then one checkbox per privilege entry is added to that box. The plugin's map is created
     * before the inputs so that createPrivInput can register each one.
     */
    private TitledPane createPluginPrivs(PluginPrivilegeListInternal pp) {
        TitledPane pane = new TitledPane();
        Pane container = this.initWrapperContent(pane, pp);
        // Must come before the loop, because createPrivInput looks up this map by the same name
        // and would find nothing without it. A second plugin with the same name replaces this map,
        // so the first plugin's checkboxes stay on screen but updateFields and attachValues no
        // longer reach them.
        pluginPrivsToCheckBoxesMap.put(pp.getName(), new HashMap<>());

        // Entries keep the order the plugin list gives; unlike the generic privileges in
        // updateFields, nothing is sorted here.
        for (PluginPrivilegeEntry priv : pp.getPrivileges()) {
            HorizontalCheckboxDtoInput input = this.createPrivInput(pp, priv);
            // Adding to the inner container makes the input a target for the pane's select-all and
            // for the read-only lock.
            container.getChildren().add(input);
        }

        return pane;
    }

    /**
     * Lays out a plugin pane as an outer VBox that holds a select-all box followed by an inner
     * VBox, and returns the inner one. Because the select-all sits outside the inner box,
     * onWrapperSelectAll, which only touches the inner box's direct children, never changes the
     * select-all itself.
     */
    private Pane initWrapperContent(TitledPane pane, PluginPrivilegeListInternal pp) {
        // The pane title is the plugin's display name, not the name used as the map key.
        pane.setText(pp.getDisplayName());
        VBox contentWrapper = new VBox();
        contentWrapper.setSpacing(2.0);
        // The outer VBox is the pane content, which the constructor later casts to VBox when it
        // collects checkboxes for the filter.
        pane.setContent(contentWrapper);
        VBox container = new VBox();
        // Registered so that setupAsReadOnly can lock this pane's privilege boxes later.
        pluginPrivContainers.add(container);
        HorizontalCheckboxDtoInput selectAll = new HorizontalCheckboxDtoInput();
        // Because the select-all sits directly in the pane content, the constructor registers it
        // with the pane's checkboxes, so the filter matches and hides it by this label like any
        // privilege box.
        selectAll.setLabel(Lbl.forKey("selectAll"));
        selectAll.setLabelStyleClass("label-normalWeight");
        // Uses the same 40.0 input width as the plugin privilege boxes in createPrivInput and the
        // generic privilege inputs in updateFields.
        selectAll.setInputWidth(40.0);

        // The lambda captures this pane's own container and select-all box, so each plugin pane
        // toggles only its own boxes.
        selectAll.setOnAction(event -> onWrapperSelectAll(container, selectAll, event));
        pluginSelectAllCbs.add(selectAll);
        contentWrapper.getChildren().add(selectAll);
        contentWrapper.getChildren().add(container);
        return container;
    }

    /**
     * Creates one plugin privilege checkbox labelled with the entry's display name and registers
     * it under the entry's value. That value is the key updateFields compares with
     * PluginPrivilegeDto.privilege and that attachValues writes back, so changing a label does not
     * change what is stored.
     */
    private HorizontalCheckboxDtoInput createPrivInput(PluginPrivilegeListInternal pp, PluginPrivilegeEntry permission) {
        HorizontalCheckboxDtoInput input = new HorizontalCheckboxDtoInput();
        input.setLabel(permission.getDisplayName());
        input.setInputWidth(40.0);
        // Needs createPluginPrivs to have created the plugin's map first; a duplicate value
        // replaces the earlier checkbox in the map.
        pluginPrivsToCheckBoxesMap.get(pp.getName()).put(permission.getValue(), input);
        return input;
    }

    /**
     * Case-insensitive substring match of the trimmed filter against the label of each registered
     * checkbox. For example, the filter "  Bank " becomes "bank": a box labelled "Edit bank" stays
     * visible, "View logins" is hidden, and a pane whose registered boxes all miss is removed from
     * the accordion. The first pane that still has a match is expanded.
     */
    private void filterPrivileges(String filter) {
        // Null counts as empty. Since trimming happens after lower-casing, a filter of only spaces
        // also ends up empty and takes the reset branch.
        String filterLowerCase = filter == null ? "" : filter.toLowerCase().trim();

        if (filterLowerCase.isEmpty()) {
            // After a filter, the accordion holds a subset of allPanes in the same order, so an
            // equal size means the full list is already shown and the setAll call is skipped.
            if (privilegesAccordion.getPanes().size() != allPanes.size()) {
                privilegesAccordion.getPanes().setAll(allPanes);
            }
            // Every registered checkbox is made visible and managed again, undoing whatever the
            // last filter hid.
            for (TitledPane pane : this.allPanes) {
                paneToCheckBoxesMap.get(pane).forEach(cb -> {
                    cb.setVisible(true);
                    cb.setManaged(true);
                });
            }
            privilegesAccordion.setExpandedPane(null); // Collapse all panes
            return;
        }

        // Built by walking allPanes, so the panes that remain keep their original relative order.
        List<TitledPane> panesToShow = new ArrayList<>();
        for (TitledPane pane : this.allPanes) {
            boolean paneHasVisibleChildren = false;
            List<HorizontalCheckboxDtoInput> checkBoxes = paneToCheckBoxesMap.get(pane);
            if (checkBoxes != null) {
                for (HorizontalCheckboxDtoInput cb : checkBoxes) {
                    // Each label is lower-cased on every keystroke and matched as a plain
                    // substring with no word boundaries, so "ban" also matches "Bank" or "Banner".
                    boolean isVisible = cb.getLabel().toLowerCase().contains(filterLowerCase);
                    // Visibility and managed state change together, so a hidden box also gives up
                    // its layout space instead of leaving a gap.
                    cb.setVisible(isVisible);
                    cb.setManaged(isVisible);
                    if (isVisible) {
                        paneHasVisibleChildren = true;
                    }
                }
            }

            // A pane is kept when at least one of its registered checkboxes matched, so while a
            // filter is active a pane with no registered checkboxes is always dropped.
            if (paneHasVisibleChildren) {
                panesToShow.add(pane);
            }
        }

        // setAll replaces the accordion's panes; the removed panes stay in allPanes and return
        // when the filter is cleared.
        privilegesAccordion.getPanes().setAll(panesToShow);
        // When something matched, the first remaining pane opens so the results show at once; with
        // no match, nothing is expanded.
        if (!panesToShow.isEmpty()) {
            privilegesAccordion.setExpandedPane(panesToShow.get(0));
        } else {
            privilegesAccordion.setExpandedPane(null);
        }
    }

    /**
     * Disables all possibility to edit displayed data.
     */
    public void setupAsReadOnly() {

        // Removes the section select-all boxes from mainVBox's children so that bulk toggling is
        // no longer offered.
        mainVBox.getChildren().removeAll(
            homeSelectAllCb, billSelectAllCb, advancedBillSelectAllCb, posSelectAllCb, customersSelectAllCb,
            librarySelectAllCb, scheduleSelectAllCb, stockSelectAllCb, projectsSelectAllCb, groupsSelectAllCb,
            employeesSelectAllCb, companiesSelectAllCb, settingsSelectAllCb, codeRegistersSelectAllCb,
            integrationsSelectAllCb, auditSelectAllCb, remindersSelectAllCb, offersSelectAllCb, crmSelectAllCb,
            processesSelectAllCb, genericEntitySelectAllCb, transportationSelectAllCb, assetsSelectAllCb);

        // remove plugin select all checkboxes
        this.mainVBox.getChildren().removeAll(this.pluginSelectAllCbs);

        // Locks every direct checkbox of each section container, including the generic privilege
        // inputs that updateFields has already appended there. Inputs appended by a later
        // updateFields call stay editable, so updateFields must run first.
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

    /**
     * Sets the selected state of the container's direct HorizontalCheckboxDtoInput children and
     * skips any other node, including checkboxes nested deeper. Every select-all handler, for
     * sections and plugins alike, goes through here.
     */
    private void selectCheckboxes(VBox container, boolean selected) {
        for (Node node : container.getChildren()) {
            // Any other child, a nested VBox for example, is skipped, not searched.
            if (node instanceof HorizontalCheckboxDtoInput cb) {
                cb.setSelected(selected);
            }
        }
    }

    /**
     * Same direct-children scan as selectCheckboxes, but it marks each checkbox as not editable
     * instead of changing its state; nested checkboxes are not reached.
     */
    private void disableCheckBoxes(VBox container) {
        for (Node node : container.getChildren()) {
            if (node instanceof HorizontalCheckboxDtoInput checkbox) {
                // Uses setEditable(false) instead of hiding or removing the box, so the current
                // privilege values stay readable.
                checkbox.setEditable(false);
            }
        }
    }

    /**
     * Copies one group's flags into the fixed checkboxes, then creates and places one input per
     * generic privilege, then ticks the plugin checkboxes the DTO lists. A null DTO changes
     * nothing.
     */
    public void updateFields(LightweightGroupSettingsDto groupSettings) {
        if (groupSettings != null) {
            // Each line reads one DTO flag through BooleanUtils.isTrue and ticks the matching
            // checkbox; the field-to-flag pairs mirror those in attachValues.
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

            // Generic privileges are optional; with a null list no inputs are created and
            // genericPrivilegeCbs stays as it was.
            if (groupSettings.getGroupGenericPrivileges() != null) {
                // order by entity name, then by label text
                groupSettings.getGroupGenericPrivileges().sort((o1, o2) -> {
                    // Sorts the returned list in place, by entity name and then by label text, so
                    // the inputs are appended in that order. For example, (Order, View), (Truck,
                    // Edit) and (Order, Print) come out as (Order, Print), (Order, View), (Truck,
                    // Edit).
                    if (o1.getDataEntityName().equals(o2.getDataEntityName()))
                        return o1.getPrivilegeLabelText().compareTo(o2.getPrivilegeLabelText());
                    else
                        return o1.getDataEntityName().compareTo(o2.getDataEntityName());
                });

                // Each privilege gets a new input, so calling updateFields again appends a second
                // set to the same containers and to genericPrivilegeCbs.
                for (GroupGenericPrivilegeSimpleDto priv : groupSettings.getGroupGenericPrivileges()) {
                    HorizontalCheckboxDtoInput input = new HorizontalCheckboxDtoInput();
                    // The privilege object is stored on the input so that attachValues can later
                    // write the checkbox state back into it.
                    input.setGroupGenericPrivilege(priv);
                    // Labels are shown upper-cased. These inputs are created after the
                    // constructor's snapshot, so they are not in paneToCheckBoxesMap.
                    input.setLabel(priv.getPrivilegeLabelText().toUpperCase());
                    input.setInputWidth(40.0d);
                    // The initial state comes from the privilege's own hasPrivilege value, not
                    // from any flag of the group DTO.
                    input.setSelected(BooleanUtils.isTrue(priv.getHasPrivilege()));

                    // The input is added to the list before placement, so a privilege whose module
                    // matches none of the branches below is still written back by attachValues
                    // even though it is never shown.
                    this.genericPrivilegeCbs.add(input);

                    // Placement is by module. There is no branch for the home, bill, advanced
                    // bill, settings, integrations, audit or generic entity containers, so generic
                    // privileges land only in the sixteen containers named below. Note that
                    // SCHEDULER goes to scheduleContainer, CODE_REGISTER to codeRegistersContainer
                    // and FIXED_ASSETS to assetsContainer.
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

            // Plugin boxes are changed only when the DTO carries a plugin list. With null they
            // keep their current state; with an empty list every box is cleared.
            if (groupSettings.getPluginPrivileges() != null) {
                // Walks the checkboxes, not the DTO entries, so DTO entries for plugins or
                // privileges that have no box built in the constructor are ignored.
                this.pluginPrivsToCheckBoxesMap.forEach((pluginName, cbs) -> {
                    cbs.forEach((privilege, cb) -> {
                        // A box is ticked when any DTO entry matches both its plugin name and its
                        // privilege value. For example, entries (A, x) and (B, y) tick A→x and B→y
                        // but leave A→y clear. Each box scans the whole list, so the cost grows
                        // with boxes times entries.
                        boolean val = groupSettings.getPluginPrivileges().stream()
                                .anyMatch(pp -> pp.getPluginName().equals(pluginName) && pp.getPrivilege().equals(privilege));
                        // Every mapped box is set, so a box with no matching entry is cleared
                        // rather than left as it was.
                        cb.setSelected(val);
                    });
                });
            }

        }
    }

    /**
     * Reverse of updateFields: writes every fixed checkbox into the DTO's flags, pushes each
     * generic input's state into its privilege object, and replaces the plugin privilege list with
     * one entry per ticked plugin box.
     */
    public void attachValues(LightweightGroupSettingsDto groupSettings) {
        if (groupSettings == null) {
            groupSettings = new LightweightGroupSettingsDto();
        }
        // Each setter receives the checkbox state from getSelected; the pairs mirror updateFields,
        // including the renamed flags noted at the field declarations.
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

        // Generic privileges are not set on groupSettings here: the state goes into the privilege
        // object that each input was given in updateFields.
        for (HorizontalCheckboxDtoInput input : this.genericPrivilegeCbs) {
            GroupGenericPrivilegeSimpleDto priv = input.getGroupGenericPrivilege();
            priv.setHasPrivilege(input.isSelected());
        }
        groupSettings.setPluginPrivileges(null);
        // Builds the plugin list from the map, leaving out unticked boxes, so only granted
        // privileges are kept. For example, plugin A with x ticked and y clear, and plugin B with
        // nothing ticked, give the single entry (A, x); with no plugins the result is an empty
        // list.
        List<PluginPrivilegeDto> privs = this.pluginPrivsToCheckBoxesMap
                .entrySet()
                .stream()
                .flatMap(entry -> {
                    // The plugin name comes from the outer key, so each DTO carries the same name
                    // that updateFields compares against.
                    String pluginName = entry.getKey();
                    return entry
                            .getValue()
                            .entrySet()
                            .stream()
                            .filter(privilegeEntry -> ((HorizontalCheckboxDtoInput) privilegeEntry.getValue()).getSelected())
                            .map(privilegeEntry -> {
                                // Each ticked box yields a new PluginPrivilegeDto holding the
                                // privilege value from the inner key.
                                PluginPrivilegeDto dto = new PluginPrivilegeDto();
                                dto.setPrivilege(privilegeEntry.getKey());
                                dto.setPluginName(pluginName);
                                return dto;
                            });
                })
                .collect(Collectors.toList());

        // The DTO's plugin list is replaced by the new one, not merged with what it held before.
        groupSettings.setPluginPrivileges(privs);
    }

	/**
	 * Handler for plugin select-all boxes. The container and box come from the lambda in
	 * initWrapperContent, so the event object is not needed.
	 */
	private void onWrapperSelectAll(final VBox container, final HorizontalCheckboxDtoInput selectAll,
									ActionEvent event) {
		selectCheckboxes(container, selectAll.getSelected());
	}

	/**
	 * Section handlers ignore the event and read their select-all box's state at the moment the
	 * action fires. assetsContainer also receives FIXED_ASSETS generic privileges from
	 * updateFields, and those are ticked too because they are direct children.
	 */
	private void onAssetsSelectAll(ActionEvent event) {
		selectCheckboxes(assetsContainer, assetsSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in genericEntityContainer, so this handler toggles only the
	 * boxes from the layout.
	 */
	private void onGenericEntitySelectAll(ActionEvent event) {
		selectCheckboxes(genericEntityContainer, genericEntitySelectAllCb.getSelected());
	}

	/**
	 * Also reaches TRANSPORTATION generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onTransportationSelectAll(ActionEvent event) {
		selectCheckboxes(transportationContainer, transportationSelectAllCb.getSelected());
	}

	/**
	 * Also reaches PROCESSES generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onProcessesSelectAll(ActionEvent event) {
		selectCheckboxes(processesContainer, processesSelectAllCb.getSelected());
	}

	/**
	 * Also reaches CRM generic privilege inputs that updateFields appended to this container.
	 */
	private void onCrmSelectAll(ActionEvent event) {
		selectCheckboxes(crmContainer, crmSelectAllCb.getSelected());
	}

	/**
	 * Also reaches OFFERS generic privilege inputs that updateFields appended to this container.
	 */
	private void onOffersSelectAll(ActionEvent event) {
		selectCheckboxes(offersContainer, offersSelectAllCb.getSelected());
	}

	/**
	 * Also reaches REMINDERS generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onRemindersSelectAll(ActionEvent event) {
		selectCheckboxes(remindersContainer, remindersSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in auditContainer, so this handler toggles only the boxes
	 * from the layout.
	 */
	private void onAuditSelectAll(ActionEvent event) {
		selectCheckboxes(auditContainer, auditSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in integrationsContainer, so this handler toggles only the
	 * boxes from the layout.
	 */
	private void onIntegrationsSelectAll(ActionEvent event) {
		selectCheckboxes(integrationsContainer, integrationsSelectAllCb.getSelected());
	}

	/**
	 * Also reaches CODE_REGISTER generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onCodeRegistersSelectAll(ActionEvent event) {
		selectCheckboxes(codeRegistersContainer, codeRegistersSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in settingsContainer, so this handler toggles only the
	 * boxes from the layout.
	 */
	private void onSettingsSelectAll(ActionEvent event) {
		selectCheckboxes(settingsContainer, settingsSelectAllCb.getSelected());
	}

	/**
	 * Also reaches COMPANIES generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onCompaniesSelectAll(ActionEvent event) {
		selectCheckboxes(companiesContainer, companiesSelectAllCb.getSelected());
	}

	/**
	 * Also reaches EMPLOYEES generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onEmployeesSelectAll(ActionEvent event) {
		selectCheckboxes(employeesContainer, employeesSelectAllCb.getSelected());
	}

	/**
	 * Also reaches GROUPS generic privilege inputs that updateFields appended to this container.
	 */
	private void onGroupsSelectAll(ActionEvent event) {
		selectCheckboxes(groupsContainer, groupsSelectAllCb.getSelected());
	}

	/**
	 * Also reaches PROJECTS generic privilege inputs that updateFields appended to this container.
	 */
	private void onProjectsSelectAll(ActionEvent event) {
		selectCheckboxes(projectsContainer, projectsSelectAllCb.getSelected());
	}

	/**
	 * Also reaches STOCK generic privilege inputs that updateFields appended to this container.
	 */
	private void onStockSelectAll(ActionEvent event) {
		selectCheckboxes(stockContainer, stockSelectAllCb.getSelected());
	}

	/**
	 * Also reaches SCHEDULER generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onScheduleSelectAll(ActionEvent event) {
		selectCheckboxes(scheduleContainer, scheduleSelectAllCb.getSelected());
	}

	/**
	 * Also reaches LIBRARY generic privilege inputs that updateFields appended to this container.
	 */
	private void onLibrarySelectAll(ActionEvent event) {
		selectCheckboxes(libraryContainer, librarySelectAllCb.getSelected());
	}

	/**
	 * Also reaches CUSTOMERS generic privilege inputs that updateFields appended to this
	 * container.
	 */
	private void onCustomersSelectAll(ActionEvent event) {
		selectCheckboxes(customersContainer, customersSelectAllCb.getSelected());
	}

	/**
	 * Also reaches POS generic privilege inputs that updateFields appended to this container.
	 */
	private void onPosSelectAll(ActionEvent event) {
		selectCheckboxes(posContainer, posSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in advancedBillContainer, so this handler toggles only the
	 * boxes from the layout.
	 */
	private void onAdvancedBillSelectAll(ActionEvent event) {
		selectCheckboxes(advancedBillContainer, advancedBillSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in billContainer, so this handler toggles only the boxes
	 * from the layout.
	 */
	private void onBillSelectAll(ActionEvent event) {
		selectCheckboxes(billContainer, billSelectAllCb.getSelected());
	}

	/**
	 * No generic privileges are placed in homeContainer, so this handler toggles only the boxes
	 * from the layout.
	 */
	private void onHomeSelectAll(ActionEvent event) {
		selectCheckboxes(homeContainer, homeSelectAllCb.getSelected());
	}

	/**
	 * Receives the raw ObservableValue from the constructor's listener. Only the new value is
	 * used, since filterPrivileges recomputes everything from allPanes on each call.
	 */
	private void onFilterChanged(ObservableValue observable, String oldValue, String newValue) {
		filterPrivileges(newValue);
	}

    /**
     * Replacing the box only changes which children list setupAsReadOnly removes the select-alls
     * from; the node already in the scene is not replaced.
     */
    public void setMainVBox(final VBox mainVBox) {
        this.mainVBox = mainVBox;
    }

    /**
     * The text listener stays on the field that was present when the constructor ran, so a field
     * set here does not drive filterPrivileges.
     */
    public void setFilterTextField(final TextField filterTextField) {
        this.filterTextField = filterTextField;
    }

    /**
     * After a swap, filterPrivileges changes the new accordion's panes, while allPanes and the
     * checkbox map still describe the panes taken from the original.
     */
    public void setPrivilegesAccordion(final Accordion privilegesAccordion) {
        this.privilegesAccordion = privilegesAccordion;
    }

    /**
     * A pane set here joins neither allPanes nor the checkbox map, so the filter does not touch it
     * unless it was already in the accordion when the constructor ran.
     */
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

    /**
     * The select-all handlers, setupAsReadOnly and, for the module containers, updateFields all
     * use whichever container this field holds when they run.
     */
    public void setHomeContainer(final VBox homeContainer) {
        this.homeContainer = homeContainer;
    }

    public void setBillContainer(final VBox billContainer) {
        this.billContainer = billContainer;
    }

    public void setAdvancedBillContainer(final VBox advancedBillContainer) {
        this.advancedBillContainer = advancedBillContainer;
    }

    /**
     * updateFields appends POS generic privileges to whichever container this field holds when it
     * runs; inputs already placed stay in the old container.
     */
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

    /**
     * The constructor attached the action handler to the box held at that time. A box set here
     * gets no handler, and the existing handler reads this field's state when it fires.
     */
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

    /**
     * updateFields and attachValues use whichever checkbox this field holds when they run; the new
     * box is not added to a container or to the filter map.
     */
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

    /**
     * Setters end here; the checkbox fields after this one have no setter in this class.
     */
    public void setViewSubscriptionsMovements(final HorizontalCheckboxDtoInput viewSubscriptionsMovements) {
        this.viewSubscriptionsMovements = viewSubscriptionsMovements;
    }

    /**
     * The handwritten getters from here on return the live controls, the same ones updateFields
     * and attachValues use, so a state set through them is what attachValues saves.
     */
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

    /**
     * Returns the box bound to the DTO flag editBackColor.
     */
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

	/**
	 * Returns the box bound to editConDiary in both updateFields and attachValues.
	 */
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

	/**
	 * Returns the box bound to the singular DTO flag editCustomerStatus.
	 */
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

	/**
	 * Returns the box bound to the DTO flag editAssetsDepreciationGroup.
	 */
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

	/**
	 * Returns the live list, not a copy, so adding or removing inputs through it changes which
	 * privilege objects attachValues updates.
	 */
	public List<HorizontalCheckboxDtoInput> getGenericPrivilegeCbs() {
		return genericPrivilegeCbs;
	}

	/**
	 * Returns the constructor's snapshot; it also decides which panes come back when the filter is
	 * cleared.
	 */
	public List<TitledPane> getAllPanes() {
		return allPanes;
	}

	/**
	 * Returns the live map; its lists decide which checkboxes filterPrivileges shows and hides.
	 */
	public Map<TitledPane, List<HorizontalCheckboxDtoInput>> getPaneToCheckBoxesMap() {
		return paneToCheckBoxesMap;
	}

	/**
	 * Returns the live map read by updateFields and attachValues; a box added to it ends up in the
	 * saved plugin list when ticked.
	 */
	public Map<String, Map<String, HorizontalCheckboxDtoInput>> getPluginPrivsToCheckBoxesMap() {
		return pluginPrivsToCheckBoxesMap;
	}

	/**
	 * Returns the live list whose boxes setupAsReadOnly locks.
	 */
	public List<VBox> getPluginPrivContainers() {
		return pluginPrivContainers;
	}

	/**
	 * Returns the live list of plugin select-all boxes that setupAsReadOnly removes from
	 * mainVBox's children.
	 */
	public List<HorizontalCheckboxDtoInput> getPluginSelectAllCbs() {
		return pluginSelectAllCbs;
	}
}
