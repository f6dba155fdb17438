/*
 * Builds the settings screen: each side-menu toggle button is bound, through an anonymous
 * ToggleButtonClickHandler, to a loader that checks the current user's permission via a fresh
 * GroupSettingsHelper, creates the matching settings presenter and attaches it to
 * settingsContainer. At most one presenter is remembered in latestPresenter, and every button
 * action first closes it, so switching buttons swaps the view and deselecting a button leaves the
 * pane empty. Generic code registers are fetched asynchronously and get buttons created at runtime
 * that follow the same load path. When a loaded presenter reports a change, a wrapping listener
 * forwards it to the externally set listener and then recomputes which menu buttons are disabled.
 */
package solutions.lunalabs.blagajna.base.nastavitve.newlayout.settings;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.ISettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.axdoors.AXDoorsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.businesspremises.BusinessPremisesPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.changepassword.ChangePasswordPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.devices.DevicesPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.furs.FursPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.instancebankaccounts.instancebankaccounts.InstanceBankAccountsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.mailsettings.MailSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.ModulesPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.construction.ConstructionSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.customer.CustomerSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.doorcontrol.DoorControlSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.employees.EmployeesSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.groups.GroupsSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.hepal.HepalSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.home.HomeSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.library.LibrarySettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.offer.OfferSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.pos.PosSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.projects.ProjectsSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.reminder.ReminderSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.scheduler.SchedulerSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.smartconsole.SmartConsolePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.stock.StockSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.stripe.ApiSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.transport.TransportSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.workorders.WorkOrderSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.worktimes.WorkTimesSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.naprave.NapravaPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.personalsettings.PersonalSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.pregledskupin.PregledSkupinPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.printers.PrintersPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.SplosneNastavitvePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.NastavitveUporabnikPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.administrativeoffice.AdministrativeOfficePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.bank.BankPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.barva.BarvaPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customerstatus.CustomerStatusPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.customfield.CustomFieldPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.davek.DavekPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.depreciationngroup.DepreciationGroupPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.documentclause.DocumentClausePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.educationdegree.EducationDegreePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.elementcategory.ElementCategoryPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.emailtemplates.EmailTemplatesPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.genericcoderegister.GenericCodeRegisterPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.jobtitle.JobTitlePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.merskaenota.MerskaEnotaPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.nacinplacila.NacinPlacilaPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.normcategory.NormCategoryPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.partialabsencetype.PartialAbsenceTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.pdfform.PdfFormPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.predloge.PredlogePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.productcategory.ProductCategoryPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.projecttype.ProjectTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.providedservicecategory.ProvidedServiceCategoriesPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.RegistrationFormTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.reservationtype.ReservationTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.subscriptiontype.SubscriptionTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.typeofemployment.TypeOfEmploymentPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.warehousepriority.WhPriorityPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workfreeday.WorkFreeDayPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.workleavetype.WorkLeaveTypePresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.audit.invoicecopy.InvoiceCopyPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.audit.logins.LoginsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.integrations.SettingsActiveCampaignPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.integrations.SettingsMinimaxPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.integrations.SettingsVodExportPresenter;
import solutions.lunalabs.blagajna.base.nativelayouts.settings.NativeListSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGenericCodeRegisters;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.enums.NativeType;
import solutions.lunalabs.hermes.model.generic.data.DataEntityDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class SettingsPresenter extends BasicPresenter implements DashboardView {
    /**
     * Outer pane handed to every loaded presenter through setContainer in the click handler, and
     * to the invoice copy presenter through setParentContainer; it is also what getParentContainer
     * returns. It is separate from settingsContainer, which only hosts the active presenter's own
     * view.
     */
    @FXML private StackPane parentContainer;
    /**
     * Only used at the end of initialize, where it is passed to the inherited setFocus once all
     * handlers are wired.
     */
    @FXML private TitledPane general;
    /**
     * Target of attachToView in every loader, including the runtime generic register loaders, so
     * whichever presenter is current draws its content into this pane.
     */
    @FXML private StackPane settingsContainer;
    /**
     * Its loader and its refreshButtons line both use getAvtEditGeneralSettings, so the button's
     * enabled state and the loader's own check agree.
     */
    @FXML private ToggleButton generalSettingsCfg;
    /**
     * Opens a native list settings presenter parameterised with NativeType.LOCATION, gated by the
     * general-settings permission rather than a dedicated one.
     */
    @FXML private ToggleButton locationsCfg;
    /**
     * Gated by the general-settings permission both in its loader and in refreshButtons.
     */
    @FXML private ToggleButton bankAccountsCfg;
    @FXML private ToggleButton modulesCfg;
    @FXML private ToggleButton messagingCfg;
    /**
     * Its loader has no permission check, so a click on this button always produces a presenter.
     */
    @FXML private ToggleButton deviceCfg;
    @FXML private ToggleButton fursCfg;
    @FXML private ToggleButton businessPremiseCfg;
    @FXML private ToggleButton printersCfg;
    @FXML private ToggleButton homeCfg;
    @FXML private ToggleButton posCfg;
    @FXML private ToggleButton offerCfg;
    @FXML private ToggleButton customersCfg;
    @FXML private ToggleButton hepalCfg;
    @FXML private ToggleButton groupsCfg;
    @FXML private ToggleButton libraryCfg;
    @FXML private ToggleButton schedulerCfg;
    @FXML private ToggleButton stockCfg;
    @FXML private ToggleButton projectsCfg;
    @FXML private ToggleButton workOrdersCfg;
    @FXML private ToggleButton constructionCfg;
    @FXML private ToggleButton employeesCfg;
    @FXML private ToggleButton workTimesCfg;
    @FXML private ToggleButton reminderCfg;
    @FXML private ToggleButton doorControlCfg;
    @FXML private ToggleButton transportCfg;
    @FXML private ToggleButton axDoorCfg;
    @FXML private ToggleButton smartConsoleCfg;
    @FXML private ToggleButton usersCfg;
    @FXML private ToggleButton userGroupsCfg;
    @FXML private ToggleButton devicesCfg;
    /**
     * Its loader has no permission check; any user who can reach this screen can open it.
     */
    @FXML private ToggleButton personalCfg;
    /**
     * Like personalCfg, its loader always returns a presenter, so the no-permission snackbar never
     * appears for it.
     */
    @FXML private ToggleButton changePasswordCfg;
    @FXML private ToggleButton paymentTypesCfg;
    @FXML private ToggleButton productColorsCfg;
    @FXML private ToggleButton productCategoriesCfg;
    @FXML private ToggleButton elementCategoriesCfg;
    @FXML private ToggleButton normCategoriesCfg;
    @FXML private ToggleButton templatesCfg;
    @FXML private ToggleButton emailTemplatesCfg;
    @FXML private ToggleButton measureUnitsCfg;
    @FXML private ToggleButton vatCfg;
    @FXML private ToggleButton subscriptionsCfg;
    @FXML private ToggleButton reservationsCfg;
    @FXML private ToggleButton projectTypesCfg;
    @FXML private ToggleButton banksCfg;
    @FXML private ToggleButton adminOfficesCfg;
    @FXML private ToggleButton jobTitlesCfg;
    @FXML private ToggleButton typeOfEmploymentsCfg;
    @FXML private ToggleButton educationDegreesCfg;
    /**
     * Gated by getAvtViewLogins, a view permission rather than an edit one.
     */
    @FXML private ToggleButton loginsCfg;
    /**
     * Gated by getAvtViewInvoiceCopy; its presenter additionally receives parentContainer through
     * setParentContainer before being attached.
     */
    @FXML private ToggleButton invoiceCopyCfg;
    @FXML private ToggleButton customFieldsCfg;
    @FXML private ToggleButton documentClausesCfg;
    @FXML private ToggleButton workFreeDaysCfg;
    @FXML private ToggleButton whPrioritiesCfg;
    @FXML private ToggleButton workLeaveTypeCfg;
    @FXML private ToggleButton partialAbsenceTypeCfg;
    @FXML private ToggleButton pdfFormsCfg;
    @FXML private ToggleButton depreciationGroupCfg;
    @FXML private ToggleButton registrationFormTypeCfg;
    @FXML private ToggleButton minimaxCfg;
    @FXML private ToggleButton vodExportCfg;
    @FXML private ToggleButton activeCampaign;
    @FXML private ToggleButton stripeCfg;
    @FXML private ToggleButton customerStatusCfg;
    @FXML private ToggleButton providedServiceCategory;
    /**
     * The buttons created at runtime for generic code registers join this group, which lets the
     * toggle mechanism deselect one button when another in the group is selected; latestPresenter
     * still tracks only the most recently loaded view.
     */
    @FXML private ToggleGroup tg1;
    /**
     * Receives one button per generic code register, appended in the order the fetch returns them;
     * it stays empty if the fetch yields a null list.
     */
    @FXML private VBox genericCodeRegistersContainer;

    /**
     * Raw listener supplied from outside via setSettingsChangeListener. It may be null, in which
     * case presenter changes are neither forwarded nor followed by a button refresh.
     */
    private EventHandler settingsChangeListener;
    /**
     * Wrapper built in initialize and handed to every presenter that gets loaded; it reads
     * settingsChangeListener at event time rather than capturing its value once.
     */
    private EventHandler changeListener;

    /**
     * Presenter whose view is currently attached, or null when none is shown or the last click hit
     * a missing permission. unloadAnySelected is the only place it is closed and cleared.
     */
    private ISettingsPresenter latestPresenter;

    public void initialize(URL location, ResourceBundle resources) {

        // Created before any handler so every presenter receives this same wrapper. It forwards
        // first and refreshes second, and only when an outer listener is set: with
        // settingsChangeListener null a change does nothing here. Because the field is read per
        // event, a listener set after initialize still takes effect for presenters loaded earlier.
        this.changeListener = event -> {
            if (settingsChangeListener != null) {
                settingsChangeListener.handle(event);
                refreshButtons();
            }
        };

        // --------------------------------- GENERAL SETTINGS -----------------------------------------------------//
        new ToggleButtonClickHandler(generalSettingsCfg) {
            // The handler object is not stored anywhere; the lambda it installs with setOnAction
            // keeps it reachable for as long as the button exists. A null return here is what the
            // handler turns into the no-permission snackbar.
            @Override
            public ISettingsPresenter loadView() {
                // A new GroupSettingsHelper per click means the permission is read when the button
                // is pressed, not when the screen was built, so rights changed after a save are
                // honoured on the next click.
                if (new GroupSettingsHelper().getAvtEditGeneralSettings()) {
                    SplosneNastavitvePresenter presenter = new SplosneNastavitvePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Locations share the general-settings permission; the presenter is the generic native
        // list presenter, told which list to manage through its constructor argument.
        new ToggleButtonClickHandler(locationsCfg) {
            @Override
            public ISettingsPresenter loadView() {
                // Same gate as the general settings button above, so a user who can open one can
                // open the other.
                if (new GroupSettingsHelper().getAvtEditGeneralSettings()) {
                    NativeListSettingsPresenter presenter = new NativeListSettingsPresenter(NativeType.LOCATION);
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Bank accounts of the instance, also gated by getAvtEditGeneralSettings, the same getter
        // refreshButtons uses for this button.
        new ToggleButtonClickHandler(bankAccountsCfg) {
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditGeneralSettings()) {
                    InstanceBankAccountsPresenter presenter = new InstanceBankAccountsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Modules presenter, gated in the loader by getAvtEditModulesSettings.
        new ToggleButtonClickHandler(modulesCfg) {
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditModulesSettings()) {
                    ModulesPresenter presenter = new ModulesPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Mail settings, gated by getAvtEditMailSettings; refreshButtons disables the button on
        // the negation of the same getter.
        new ToggleButtonClickHandler(messagingCfg) {
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditMailSettings()) {
                    MailSettingsPresenter presenter = new MailSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // No permission gate: this loader never returns null, so every click while selected yields
        // a NapravaPresenter attached to settingsContainer.
        new ToggleButtonClickHandler(deviceCfg) {
            @Override
            public ISettingsPresenter loadView() {
                NapravaPresenter presenter = new NapravaPresenter();
                presenter.attachToView(settingsContainer);
                return presenter;
            }
        };

        // Gated by getAvtEditFursSettings, matching the getter refreshButtons uses for fursCfg.
        new ToggleButtonClickHandler(fursCfg) {
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditFursSettings()) {
                    FursPresenter presenter = new FursPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Business premises, gated by getAvtEditBusinessPremises in both the loader and
        // refreshButtons.
        new ToggleButtonClickHandler(businessPremiseCfg) {
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditBusinessPremises()) {
                    BusinessPremisesPresenter presenter = new BusinessPremisesPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Printers, gated by getAvtEditPrinters; with the permission missing the loader returns
        // null and the button stays selected with an empty pane.
        new ToggleButtonClickHandler(printersCfg) {
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditPrinters()) {
                    PrintersPresenter presenter = new PrintersPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- HOME SETTINGS -----------------------------------------------//
        new ToggleButtonClickHandler(homeCfg) {
            // Home settings follow the same check-create-attach-return pattern as the general
            // group: a true permission yields an attached presenter, a false one yields null.
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditHomeSettings()) {
                    HomeSettingsPresenter presenter = new HomeSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- POS SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(posCfg) {
            // POS settings, gated by getAvtEditPosSettings; the presenter is attached before the
            // handler gives it parentContainer and the change listener.
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditPosSettings()) {
                    PosSettingsPresenter presenter = new PosSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };


        // ---------------------------------- SCHEDULER SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(schedulerCfg) {
            // Scheduler settings; this loader calls getAvtEditScheduleSettings.
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditScheduleSettings()) {
                    SchedulerSettingsPresenter presenter = new SchedulerSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- CUSTOMER SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(customersCfg) {
            // Customer settings, gated by getAvtEditCustomerSettings in both places that check it.
            @Override
            public ISettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditCustomerSettings()) {
                    CustomerSettingsPresenter presenter = new CustomerSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- HEPAL SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(hepalCfg) {
            // The override declares AbstractSettingsPresenter although the abstract method returns
            // ISettingsPresenter. Java accepts this covariant return only because
            // AbstractSettingsPresenter is a subtype of ISettingsPresenter; the handler still
            // stores the result as ISettingsPresenter, so both forms behave the same.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditHepalSettings()) {
                    HepalSettingsPresenter presenter = new HepalSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- GROUPS SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(groupsCfg) {
            // Groups settings use getAvtEditAnyGroupsSettings, a different getter from the one
            // used for the user-groups button further down.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditAnyGroupsSettings()) {
                    GroupsSettingsPresenter presenter = new GroupsSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- LIBRARY SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(libraryCfg) {
            // Library settings, gated by getAvtEditLibrarySettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditLibrarySettings()) {
                    LibrarySettingsPresenter presenter = new LibrarySettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- STOCK SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(stockCfg) {
            // Stock settings, gated by getAvtEditStockSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditStockSettings()) {
                    StockSettingsPresenter presenter = new StockSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- PROJECT SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(projectsCfg) {
            // Project settings, gated by getAvtEditProjectSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditProjectSettings()) {
                    ProjectsSettingsPresenter presenter = new ProjectsSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- WORK ORDER SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(workOrdersCfg) {
            // Work order settings, gated by getAvtEditWorkOrderSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditWorkOrderSettings()) {
                    WorkOrderSettingsPresenter presenter = new WorkOrderSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- CONSTRUCTION SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(constructionCfg) {
            // Construction settings, gated by getAvtEditConstructionSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditConstructionSettings()) {
                    ConstructionSettingsPresenter presenter = new ConstructionSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- EMPLOYEE SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(employeesCfg) {
            // Employee settings, gated by getAvtEditEmployeeSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditEmployeeSettings()) {
                    EmployeesSettingsPresenter presenter = new EmployeesSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- WORK TIME SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(workTimesCfg) {
            // Work time settings, gated by getAvtEditWorkTimeSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditWorkTimeSettings()) {
                    WorkTimesSettingsPresenter presenter = new WorkTimesSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- REMINDER SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(reminderCfg) {
            // Reminder settings, gated by getAvtEditReminderSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditReminderSettings()) {
                    ReminderSettingsPresenter presenter = new ReminderSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- OFFER SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(offerCfg) {
            // Offer settings, gated by getAvtEditOfferSettings; placed after reminders here,
            // though refreshButtons lists it earlier, and the order of wiring has no effect on
            // behaviour.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditOfferSettings()) {
                    OfferSettingsPresenter presenter = new OfferSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- DOOR CONTROL SETTINGS -----------------------------------------//
        new ToggleButtonClickHandler(doorControlCfg) {
            // Door control settings, gated by getAvtEditDoorControlSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditDoorControlSettings()) {
                    DoorControlSettingsPresenter presenter = new DoorControlSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- TRANSPORT SETTINGS -----------------------------------------//
        new ToggleButtonClickHandler(transportCfg) {
            // Transport settings, gated by getAvtEditTransportSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditTransportSettings()) {
                    TransportSettingsPresenter presenter = new TransportSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- AXDOOR SETTINGS -----------------------------------------//
        new ToggleButtonClickHandler(axDoorCfg) {
            // AX door settings, gated by getAvtEditAXDoorSettings.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditAXDoorSettings()) {
                    AXDoorsPresenter presenter = new AXDoorsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // ---------------------------------- SMART CONSOLE SETTINGS ---------------------------------------------//
        new ToggleButtonClickHandler(smartConsoleCfg) {
            // Smart console settings, gated by getAvtEditSmartConsoles.
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditSmartConsoles()) {
                    SmartConsolePresenter presenter = new SmartConsolePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Users can be opened through either of two routes, the user-settings permission or the
        // session user's admin flag.
        new ToggleButtonClickHandler(usersCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                // Because && binds tighter than ||, this reads perm || (isAdmin != null &&
                // isAdmin); the null check stops a null Boolean from being unboxed, which would
                // throw NullPointerException. Example: perm false, isAdmin null, so the null check
                // fails, the loader returns null and the snackbar shows.
                if (new GroupSettingsHelper().getAvtEditUserSettings() ||
                        UserSessionV2.getInstance().getUser().getIsAdmin() != null && UserSessionV2.getInstance().getUser().getIsAdmin()) {
                    NastavitveUporabnikPresenter presenter = new NastavitveUporabnikPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // User groups use the same either-permission-or-admin rule as users, with
        // getAvtEditGroupSettings as the permission.
        new ToggleButtonClickHandler(userGroupsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditGroupSettings() ||
                        UserSessionV2.getInstance().getUser().getIsAdmin() != null && UserSessionV2.getInstance().getUser().getIsAdmin()) {
                    PregledSkupinPresenter presenter = new PregledSkupinPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Devices also open for admins without the device permission; this is the
        // DevicesPresenter, separate from the NapravaPresenter behind deviceCfg.
        new ToggleButtonClickHandler(devicesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                // Example: perm true, isAdmin null, so the left side alone is true, ||
                // short-circuits and getIsAdmin is not called for the right side at all.
                if (new GroupSettingsHelper().getAvtEditDeviceSettings() ||
                        UserSessionV2.getInstance().getUser().getIsAdmin() != null && UserSessionV2.getInstance().getUser().getIsAdmin()) {
                    DevicesPresenter presenter = new DevicesPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // The button's field is wired to ApiSettingsPresenter, gated by getAvtEditStripeSettings.
        new ToggleButtonClickHandler(stripeCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditStripeSettings()) {
                    ApiSettingsPresenter presenter = new ApiSettingsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Integration settings presenter from the integrations package, gated by its own edit
        // permission getter.
        new ToggleButtonClickHandler(minimaxCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditMinimaxSettings()) {
                    SettingsMinimaxPresenter presenter = new SettingsMinimaxPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Export integration presenter, gated by getAvtEditVodExportSettings.
        new ToggleButtonClickHandler(vodExportCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditVodExportSettings()) {
                    SettingsVodExportPresenter presenter = new SettingsVodExportPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Integration presenter gated by its own settings permission; the button field for it is
        // named activeCampaign.
        new ToggleButtonClickHandler(activeCampaign) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditActiveCampaignSettings()) {
                    SettingsActiveCampaignPresenter presenter = new SettingsActiveCampaignPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // No permission check: personal settings always load, so this button cannot trigger the
        // no-permission snackbar.
        new ToggleButtonClickHandler(personalCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                PersonalSettingsPresenter presenter = new PersonalSettingsPresenter();
                presenter.attachToView(settingsContainer);
                return presenter;
            }
        };

        // Like the personal settings loader, this has no gate and always returns an attached
        // presenter.
        new ToggleButtonClickHandler(changePasswordCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                ChangePasswordPresenter presenter = new ChangePasswordPresenter();
                presenter.attachToView(settingsContainer);
                return presenter;
            }
        };

        // From here on the loaders open code-list presenters; payment types are gated by
        // getAvtEditPaymentTypes.
        new ToggleButtonClickHandler(paymentTypesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditPaymentTypes()) {
                    NacinPlacilaPresenter presenter = new NacinPlacilaPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Product colours, gated by getAvtEditProductColors.
        new ToggleButtonClickHandler(productColorsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditProductColors()) {
                    BarvaPresenter presenter = new BarvaPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Product categories, gated by getAvtEditProductCategory.
        new ToggleButtonClickHandler(productCategoriesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditProductCategory()) {
                    ProductCategoryPresenter presenter = new ProductCategoryPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Element categories, gated by getAvtEditElementCategory.
        new ToggleButtonClickHandler(elementCategoriesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditElementCategory()) {
                    ElementCategoryPresenter presenter = new ElementCategoryPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Norm categories, gated by getAvtEditNormCategory.
        new ToggleButtonClickHandler(normCategoriesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditNormCategory()) {
                    NormCategoryPresenter presenter = new NormCategoryPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Document templates, gated by getAvtEditTemplates.
        new ToggleButtonClickHandler(templatesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditTemplates()) {
                    PredlogePresenter presenter = new PredlogePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Email templates, gated by getAvtEditEmailTemplates, separate from the document templates
        // permission.
        new ToggleButtonClickHandler(emailTemplatesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditEmailTemplates()) {
                    EmailTemplatesPresenter presenter = new EmailTemplatesPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Measure units, gated by getAvtEditMerskaEnota.
        new ToggleButtonClickHandler(measureUnitsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditMerskaEnota()) {
                    MerskaEnotaPresenter presenter = new MerskaEnotaPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // VAT rates, gated by getAvtEditProductVat.
        new ToggleButtonClickHandler(vatCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditProductVat()) {
                    DavekPresenter presenter = new DavekPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Subscription types, gated by getAvtEditSubscriptionTypes.
        new ToggleButtonClickHandler(subscriptionsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditSubscriptionTypes()) {
                    SubscriptionTypePresenter presenter = new SubscriptionTypePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Reservation types, gated by getAvtEditReservationTypes.
        new ToggleButtonClickHandler(reservationsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditReservationTypes()) {
                    ReservationTypePresenter presenter = new ReservationTypePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Project types, gated by getAvtEditProjectType.
        new ToggleButtonClickHandler(projectTypesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditProjectType()) {
                    ProjectTypePresenter presenter = new ProjectTypePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Banks, gated by getAvtEditBanks.
        new ToggleButtonClickHandler(banksCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditBanks()) {
                    BankPresenter presenter = new BankPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Job titles, gated by getAvtEditJobTitles.
        new ToggleButtonClickHandler(jobTitlesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditJobTitles()) {
                    JobTitlePresenter presenter = new JobTitlePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Types of employment, gated by getAvtEditTypeOfEmployments.
        new ToggleButtonClickHandler(typeOfEmploymentsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditTypeOfEmployments()) {
                    TypeOfEmploymentPresenter presenter = new TypeOfEmploymentPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Administrative offices, gated by getAvtEditAdministrativeOffices.
        new ToggleButtonClickHandler(adminOfficesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditAdministrativeOffices()) {
                    AdministrativeOfficePresenter presenter = new AdministrativeOfficePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Education degrees, gated by getAvtEditEducationDegrees.
        new ToggleButtonClickHandler(educationDegreesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditEducationDegrees()) {
                    EducationDegreePresenter presenter = new EducationDegreePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Login audit view, gated by a view permission; the presenter comes from the audit
        // package.
        new ToggleButtonClickHandler(loginsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtViewLogins()) {
                    LoginsPresenter presenter = new LoginsPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Invoice copy audit view, gated by getAvtViewInvoiceCopy.
        new ToggleButtonClickHandler(invoiceCopyCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtViewInvoiceCopy()) {
                    InvoiceCopyPresenter presenter = new InvoiceCopyPresenter();
                    // The only loader that gives its presenter parentContainer before
                    // attachToView; the click handler then passes the same pane again through
                    // setContainer after the loader returns.
                    presenter.setParentContainer(parentContainer);
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Custom fields, gated by getAvtEditCustomFields.
        new ToggleButtonClickHandler(customFieldsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditCustomFields()) {
                    CustomFieldPresenter presenter = new CustomFieldPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Document clauses, gated by getAvtEditDocumentClauses.
        new ToggleButtonClickHandler(documentClausesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditDocumentClauses()) {
                    DocumentClausePresenter presenter = new DocumentClausePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Work-free days, gated by getAvtEditWorkFreeDays.
        new ToggleButtonClickHandler(workFreeDaysCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditWorkFreeDays()) {
                    WorkFreeDayPresenter presenter = new WorkFreeDayPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Warehouse priorities, gated by getAvtEditWhPriority.
        new ToggleButtonClickHandler(whPrioritiesCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditWhPriority()) {
                    WhPriorityPresenter presenter = new WhPriorityPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Work leave types, gated by getAvtEditWorkLeaveType.
        new ToggleButtonClickHandler(workLeaveTypeCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditWorkLeaveType()) {
                    WorkLeaveTypePresenter presenter = new WorkLeaveTypePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Partial absence types, gated by getAvtEditPartialAbsenceTypes.
        new ToggleButtonClickHandler(partialAbsenceTypeCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditPartialAbsenceTypes()) {
                    PartialAbsenceTypePresenter presenter = new PartialAbsenceTypePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // PDF forms, gated by getAvtEditPdfForm.
        new ToggleButtonClickHandler(pdfFormsCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditPdfForm()) {
                    PdfFormPresenter presenter = new PdfFormPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Depreciation groups, gated by getAvtEditDepreciationGroup.
        new ToggleButtonClickHandler(depreciationGroupCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditDepreciationGroup()) {
                    DepreciationGroupPresenter presenter = new DepreciationGroupPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Registration form types, gated by getAvtEditRegistrationFormType.
        new ToggleButtonClickHandler(registrationFormTypeCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditRegistrationFormType()) {
                    RegistrationFormTypePresenter presenter = new RegistrationFormTypePresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Customer statuses, gated by getAvtEditCustomerStatus.
        new ToggleButtonClickHandler(customerStatusCfg) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditCustomerStatus()) {
                    CustomerStatusPresenter presenter = new CustomerStatusPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Provided service categories, the last static button; gated by
        // getAvtEditProvidedServiceCategories.
        new ToggleButtonClickHandler(providedServiceCategory) {
            @Override
            public AbstractSettingsPresenter loadView() {
                if (new GroupSettingsHelper().getAvtEditProvidedServiceCategories()) {
                    ProvidedServiceCategoriesPresenter presenter = new ProvidedServiceCategoriesPresenter();
                    presenter.attachToView(settingsContainer);
                    return presenter;
                } else {
                    return null;
                }
            }
        };

        // Started only after all static buttons are wired; the register buttons appear later, when
        // the fetch's handler runs, so the menu first shows without them.
        setupGenericCodeRegisters();
        setFocus(general);
    }

    /**
     * Fetches the list of generic code registers and, once the result arrives, creates one toggle
     * button per register with its own loader. Unlike the static buttons, these are absent from
     * refreshButtons, so their permission is checked only when clicked.
     */
    private void setupGenericCodeRegisters() {
        GetGenericCodeRegisters getGenericCodeRegisters = new GetGenericCodeRegisters();
        // The handler reads the result back from the same request object through getValue, so it
        // must only be used inside this callback, after the asynchronous call has completed.
        getGenericCodeRegisters.asyncWithHandler(event -> {

            // The list can be null; the check below then skips building buttons and the register
            // container stays empty.
            List<DataEntityDto> genCodeRegisters = getGenericCodeRegisters.getValue().getDataEntities();

            if (genCodeRegisters != null) {
                for (DataEntityDto codeReg : genCodeRegisters) {
                    ToggleButton genBtn = new ToggleButton();
                    // Joining tg1 puts these runtime buttons under the same toggle group as the
                    // static menu.
                    genBtn.setToggleGroup(tg1);
                    // An unbounded maximum width lets the VBox stretch each button to its full
                    // width.
                    genBtn.setMaxWidth(Double.POSITIVE_INFINITY);
                    // The register's name is the only label the button gets; two registers with
                    // the same name would produce two identically labelled buttons, each still
                    // bound to its own entity.
                    genBtn.setText(codeReg.getName());

                    // Added to the container before the handler is attached; nothing can click it
                    // in between because the button is only wired, not fired, here.
                    genericCodeRegistersContainer.getChildren().add(genBtn);

                    // codeReg is a new variable on each iteration of the enhanced for loop, so
                    // every handler captures its own register rather than the last one in the
                    // list.
                    new ToggleButtonClickHandler(genBtn) {
                        @Override
                        public AbstractSettingsPresenter loadView() {
                            // The permission is checked per register, keyed by that register's
                            // guid, and evaluated at click time with a fresh helper.
                            if (new GroupSettingsHelper().getAvtEditGenericEntity(codeReg.getGuid())) {
                                GenericCodeRegisterPresenter presenter = new GenericCodeRegisterPresenter();
                                // The presenter is told which register to manage before
                                // attachToView, the same set-then-attach order the invoice copy
                                // loader uses for its extra setting.
                                presenter.setDataEntity(codeReg);
                                presenter.attachToView(settingsContainer);
                                return presenter;
                            } else {
                                return null;
                            }
                        }
                    };
                }
            }
        });
    }

    /**
     * Recomputes each listed menu button's disabled state from current permissions. It runs after
     * every forwarded presenter change and whenever refreshTiles is called; it only changes
     * disabled flags and does not close or reload the view currently shown.
     */
    private void refreshButtons() {

        // One helper serves all checks in this pass, so every button is evaluated against the same
        // snapshot of permissions.
        GroupSettingsHelper gsh = new GroupSettingsHelper();

        // Disabled is the negation of the permission: a false permission gives setDisable(true).
        generalSettingsCfg.setDisable(!gsh.getAvtEditGeneralSettings());
        // The modules button's disabled state here comes from getAvtEditGeneralSettings.
        modulesCfg.setDisable(!gsh.getAvtEditGeneralSettings());
        bankAccountsCfg.setDisable(!gsh.getAvtEditGeneralSettings());
        messagingCfg.setDisable(!gsh.getAvtEditMailSettings());
        homeCfg.setDisable(!gsh.getAvtEditHomeSettings());
        posCfg.setDisable(!gsh.getAvtEditPosSettings());
        customersCfg.setDisable(!gsh.getAvtEditCustomerSettings());
        hepalCfg.setDisable(!gsh.getAvtEditHepalSettings());
        groupsCfg.setDisable(!gsh.getAvtEditAnyGroupsSettings());
        libraryCfg.setDisable(!gsh.getAvtEditLibrarySettings());
        // The scheduler button's disabled state comes from getAvtEditSchedulerSettings.
        schedulerCfg.setDisable(!gsh.getAvtEditSchedulerSettings());
        stockCfg.setDisable(!gsh.getAvtEditStockSettings());
        projectsCfg.setDisable(!gsh.getAvtEditProjectSettings());
        workOrdersCfg.setDisable(!gsh.getAvtEditWorkOrderSettings());
        constructionCfg.setDisable(!gsh.getAvtEditConstructionSettings());
        offerCfg.setDisable(!gsh.getAvtEditOfferSettings());
        doorControlCfg.setDisable(!gsh.getAvtEditDoorControlSettings());
        transportCfg.setDisable(!gsh.getAvtEditTransportSettings());
        axDoorCfg.setDisable(!gsh.getAvtEditAXDoorSettings());
        smartConsoleCfg.setDisable(!gsh.getAvtEditSmartConsoles());
        // Disabled only when both the permission and the admin flag are false, which by De Morgan
        // is the same rule as the loader's perm || admin. Example: perm false, admin true gives
        // true && false = false, so the button stays enabled.
        usersCfg.setDisable(!gsh.getAvtEditUserSettings() && !BooleanUtils.isTrue(UserSessionV2.getInstance().getUser().getIsAdmin()));
        // Same two-route rule as the users button, with the group-settings permission on the left.
        userGroupsCfg.setDisable(!gsh.getAvtEditGroupSettings() && !BooleanUtils.isTrue(UserSessionV2.getInstance().getUser().getIsAdmin()));
        paymentTypesCfg.setDisable(!gsh.getAvtEditPaymentTypes());
        productColorsCfg.setDisable(!gsh.getAvtEditProductColors());
        productCategoriesCfg.setDisable(!gsh.getAvtEditProductCategory());
        elementCategoriesCfg.setDisable(!gsh.getAvtEditElementCategory());
        normCategoriesCfg.setDisable(!gsh.getAvtEditNormCategory());
        templatesCfg.setDisable(!gsh.getAvtEditTemplates());
        emailTemplatesCfg.setDisable(!gsh.getAvtEditEmailTemplates());
        measureUnitsCfg.setDisable(!gsh.getAvtEditMerskaEnota());
        vatCfg.setDisable(!gsh.getAvtEditProductVat());
        subscriptionsCfg.setDisable(!gsh.getAvtEditSubscriptionTypes());
        reservationsCfg.setDisable(!gsh.getAvtEditReservationTypes());
        projectTypesCfg.setDisable(!gsh.getAvtEditProjectType());
        banksCfg.setDisable(!gsh.getAvtEditBanks());
        jobTitlesCfg.setDisable(!gsh.getAvtEditJobTitles());
        typeOfEmploymentsCfg.setDisable(!gsh.getAvtEditTypeOfEmployments());
        adminOfficesCfg.setDisable(!gsh.getAvtEditAdministrativeOffices());
        educationDegreesCfg.setDisable(!gsh.getAvtEditEducationDegrees());
        loginsCfg.setDisable(!gsh.getAvtViewLogins());
        invoiceCopyCfg.setDisable(!gsh.getAvtViewInvoiceCopy());
        customFieldsCfg.setDisable(!gsh.getAvtEditCustomFields());
        employeesCfg.setDisable(!gsh.getAvtEditEmployeeSettings());
        workTimesCfg.setDisable(!gsh.getAvtEditWorkTimeSettings());
        reminderCfg.setDisable(!gsh.getAvtEditReminderSettings());
        documentClausesCfg.setDisable(!gsh.getAvtEditDocumentClauses());
        // Devices use the same permission-or-admin rule as in their loader; example: perm false
        // and admin false gives true && true, so the button is disabled.
        devicesCfg.setDisable(!gsh.getAvtEditDeviceSettings() && !BooleanUtils.isTrue(UserSessionV2.getInstance().getUser().getIsAdmin()));
        fursCfg.setDisable(!gsh.getAvtEditFursSettings());
        businessPremiseCfg.setDisable(!gsh.getAvtEditBusinessPremises());
        printersCfg.setDisable(!gsh.getAvtEditPrinters());
        workFreeDaysCfg.setDisable(!gsh.getAvtEditWorkFreeDays());
        whPrioritiesCfg.setDisable(!gsh.getAvtEditWhPriority());
        workLeaveTypeCfg.setDisable(!gsh.getAvtEditWorkLeaveType());
        partialAbsenceTypeCfg.setDisable(!gsh.getAvtEditPartialAbsenceTypes());
        pdfFormsCfg.setDisable(!gsh.getAvtEditPdfForm());
        depreciationGroupCfg.setDisable(!gsh.getAvtEditDepreciationGroup());
        registrationFormTypeCfg.setDisable(!gsh.getAvtEditRegistrationFormType());
        customerStatusCfg.setDisable(!gsh.getAvtEditCustomerStatus());
        providedServiceCategory.setDisable(!gsh.getAvtEditProvidedServiceCategories());
        stripeCfg.setDisable(!gsh.getAvtEditStripeSettings());
        minimaxCfg.setDisable(!gsh.getAvtEditMinimaxSettings());
        vodExportCfg.setDisable(!gsh.getAvtEditVodExportSettings());
        // Last of the static buttons; locationsCfg, deviceCfg, personalCfg and changePasswordCfg
        // do not appear in this method, so refreshing leaves their disabled state as it was.
        activeCampaign.setDisable(!gsh.getAvtEditActiveCampaignSettings());
    }

    /**
     * Closes the presenter currently shown and forgets it. Clearing the reference means a later
     * call never closes the same presenter twice, and with nothing loaded the call does nothing.
     */
    private void unloadAnySelected() {
        if (latestPresenter != null) {
            latestPresenter.closeView();
            latestPresenter = null;
        }
    }

    // Opens the settings view of a toggle button when it gets selected; a null view means no permission.
    private abstract class ToggleButtonClickHandler {
        /**
         * Button this handler listens to; final because the listener is installed once, in the
         * constructor.
         */
        private final ToggleButton tb;

        /**
         * Installing the listener inside the constructor means creating the anonymous subclass is
         * all it takes to wire a button. loadView is not called here, only later on an action, so
         * the subclass is fully constructed by the time it runs.
         */
        public ToggleButtonClickHandler(ToggleButton tb) {
            this.tb = tb;
            initializeListener();
        }

        private void initializeListener() {
            // setOnAction replaces any handler already on the button, so each button must be
            // passed to exactly one ToggleButtonClickHandler or the later one wins.
            tb.setOnAction(event -> {
                // Closing happens on every action, including when the user clicks an already
                // selected button to deselect it; that is what empties the pane in that case.
                unloadAnySelected();

                // After a deselecting click isSelected is false, nothing is loaded and
                // latestPresenter stays null.
                if (tb.isSelected()) {
                    // The loader has already attached the view to settingsContainer when this
                    // assignment happens.
                    latestPresenter = loadView();
                    if (latestPresenter != null) {
                        // Every presenter is therefore attached before it receives parentContainer
                        // and the change listener; a presenter that needed either during
                        // attachToView would not yet have it.
                        latestPresenter.setContainer(parentContainer);
                        // All presenters share the single wrapper from initialize, so any of them
                        // reporting a change triggers the outer listener and a refresh of the
                        // buttons.
                        latestPresenter.setChangeListener(changeListener);
                    } else {
                        // A null result is read as missing permission: a red snackbar with the
                        // "infoNoPerm" label is shown, the button stays selected, and the next
                        // click on it deselects it with nothing to unload.
                        Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
                    }
                }
            });
        }

        /**
         * Must attach its presenter to settingsContainer itself and return it, or return null to
         * signal missing permission; the caller only adds the container and listener afterwards.
         */
        public abstract ISettingsPresenter loadView();
    }

    /**
     * May be called before or after initialize, because the wrapper reads this field at each
     * change event instead of copying it.
     */
    public void setSettingsChangeListener(EventHandler settingsChangeListener) {
        this.settingsChangeListener = settingsChangeListener;
    }

    /**
     * Returns the raw outer listener as set, not the wrapper given to presenters.
     */
    public EventHandler getSettingsChangeListener() {
        return this.settingsChangeListener;
    }

    @Override
    public void refreshTiles() {
        refreshButtons();
    }

    /**
     * This screen reports no module; callers receive null.
     */
    @Override
    public Module getModule() { return null; }

    @Override
    public StackPane getParentContainer() {
        return this.parentContainer;
    }
}
