/*
 * Shows a grid of module checkboxes, keeps their enabled states consistent with each other, and
 * saves the chosen module set. On load, one asynchronous fetch fills cachedSettingsModule, and the
 * checkbox grid is then rebuilt from it. The current price breakdown is requested separately and
 * does not wait for that fetch. Saving copies the checkbox states back into cachedSettingsModule.
 * If any module is newly switched on compared with the session settings, a confirmation prompt
 * appears first. The update is then sent and module settings are synced, after which the cache,
 * the change listener and the pricing view are refreshed in turn.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.TextArea;
import javafx.scene.layout.FlowPane;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing.PricingPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.pricing.PricingService;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsForModules;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsModule;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.specific.ModuleContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.common.gui.util.FormattingUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.administration.SettingsModuleDto;
import solutions.lunalabs.hermes.transport.info.ModuleCalculatedPriceDto;

import static solutions.lunalabs.hermes.utils.BooleanUtils.isTrue;

public class ModulesPresenter extends AbstractSettingsPresenter {

    @FXML
    private FlowPane modules;

    @FXML
    private LabelDisplay sum;

    @FXML
    private FlowPane currentPricing;

    @FXML
    private JFXButton save;

    /**
     * Working copy of the module settings: filled by the initial fetch, overwritten from the
     * checkboxes on save, then replaced by the settings the update call returns.
     */
    private SettingsModuleDto cachedSettingsModule;
    /**
     * Optional callback, invoked after a successful save and sync; it stays null until
     * setChangeListener is called.
     */
    private EventHandler changeListener;

    private void setAreaHeight(TextArea textArea) {
        textArea.autosize();
    }

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The grid can only be built once this fetch completes, because every container reads its
        // selected state from cachedSettingsModule.
        GetSettingsForModules get = new GetSettingsForModules();
        get.asyncWithHandler(evt -> {
            cachedSettingsModule = get.getValue().getSettingsModule();
            setSettingsModules();
        });
        // Pricing is loaded at the same time as the module settings rather than after it, since it
        // does not read cachedSettingsModule.
        setCurrentPricing();
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("moduleSettingsUC");
    }

    @Override
    public void setChangeListener(EventHandler changeListener) {
        this.changeListener = changeListener;
    }

    public void saveClicked(ActionEvent actionEvent) {
        // This must run before addedModule, which compares cachedSettingsModule against the
        // session settings and would otherwise see the values loaded from the server instead of
        // the user's edits. It also assumes the initial fetch has already filled
        // cachedSettingsModule.
        attachValues();
        if (addedModule()) {
            // The cache already holds the edits at this point, whether or not OK is later pressed;
            // only the OK handler sends them.
            ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
            presenter.setTitle(Lbl.forKey("confirmationUC"));
            presenter.setContent(Lbl.forKey("thisChangeWillRaiseTheMonthlyPayments"));
            presenter.setOkClicked(event -> {
                updateSettings();
            });
            presenter.attachToView(getContainer());
        } else {
            updateSettings();
        }
    }

    // True when a module is switched on that is not yet enabled in the session settings.
    private boolean addedModule() {
        // Each check pairs the edited value with the session value. For example, Stock checked
        // here while the session has Stock off returns true at once, and the later checks are
        // skipped.
        if (isTrue(cachedSettingsModule.getCompanies()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getCompanies())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getConstruction()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getConstruction())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getCustomers()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getCustomers())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getHepal()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getHepal())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getEmployees()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getEmployees())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getGroups()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getGroups())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getLibrary()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getLibrary())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getLiveSupport()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getLiveSupport())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getOffers()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getOffers())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getOfferToProject()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getOfferToProject())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getPos()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getPos())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getProjects()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getProjects())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getReminders()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getReminders())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getScheduler()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getScheduler())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getWorkOrders()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getWorkOrders())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getWorkTimes()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getWorkTimes())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getStock()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getStock())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getCrm()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getCrm())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getProcesses()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getProcesses())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getTransports()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getTransports())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getController()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getController())) {
            return true;
        }
        if (isTrue(cachedSettingsModule.getAssets()) && !isTrue(ModuleSettingsSession.getInstance().getSettingsModule().getAssets())) {
            return true;
        }
        // Switching modules off, or leaving them unchanged, reaches this line, so saving goes
        // ahead without a prompt.
        return false;
    }

    private void updateSettings() {
        // The update carries the whole cached DTO, so every module flag is sent, not only the ones
        // that changed.
        UpdateSettingsModule ui = new UpdateSettingsModule(cachedSettingsModule);
        ui.asyncWithHandler(event -> {
            // The sync is started only after the update completes, and the remaining steps run
            // only after the sync completes, so the listener and pricing refresh always run after
            // both calls.
            new SyncModuleSettings().asyncWithHandler(evt -> {
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                // Takes the settings the update call returned as the new baseline, so later saves
                // compare against what was stored.
                cachedSettingsModule = ui.getValue().getSettingsModule();
                if (changeListener != null) {
                    changeListener.handle(evt);
                }
                // Pricing is refetched because the module set it is based on may have changed.
                setCurrentPricing();
            });
        });
    }

    /**
     * Variant for modules that depend on others: the enabled flag is set from the cached settings
     * when the grid is built, and the handlers from setSpecifics keep it current afterwards.
     */
    private ModuleContainer createModuleContainer(String titleKey, String descriptionKey, Boolean selected, Module module, boolean enabled) {
        var moduleContainer = createModuleContainer(titleKey, descriptionKey, selected, module);
        moduleContainer.setEnabled(enabled);
        return moduleContainer;
    }

    /**
     * Builds one grid entry; the Module tag set here is the key that getModuleContainer later uses
     * to find the entry.
     */
    private ModuleContainer createModuleContainer(String titleKey, String descriptionKey, Boolean selected, Module module) {
        ModuleContainer mc = new ModuleContainer();
        mc.setTitle(Lbl.forKey(titleKey));
        mc.setDescription(Lbl.forKey(descriptionKey));
        mc.setSelected(isTrue(selected));
        mc.setModule(module);
        return mc;
    }

    private void setSettingsModules() {
        // Clearing first prevents duplicate entries if the grid is rebuilt.
        modules.getChildren().clear();
        modules.getChildren().add(createModuleContainer("useHomeDashboardUC", "useHomeDescription", cachedSettingsModule.getHome(), Module.HOME));
        modules.getChildren().add(createModuleContainer("usePosUC", "usePosDescription", cachedSettingsModule.getPos(), Module.POS));
        modules.getChildren().add(createModuleContainer("useOffersUC", "useOffersDescription", cachedSettingsModule.getOffers(), Module.OFFERS));
        // Enabled only when Offers, Projects and Work orders are all on in the cached settings,
        // which matches the live rule in rethinkOffersToProject.
        modules.getChildren().add(createModuleContainer("useOfferToProjectUC", "useOfferToProjectDescription", cachedSettingsModule.getOfferToProject(), Module.OFFER_TO_PROJECT, isOfferToProjectAllowed()));
        modules.getChildren().add(createModuleContainer("useCustomersUC", "useCustomersDescription", cachedSettingsModule.getCustomers(), Module.CUSTOMERS));
        modules.getChildren().add(createModuleContainer("useHepalUC", "useHepalDescription", cachedSettingsModule.getHepal(), Module.HEPAL));
        modules.getChildren().add(createModuleContainer("useGroupsUC", "useGroupsDescription", cachedSettingsModule.getGroups(), Module.GROUPS));
        modules.getChildren().add(createModuleContainer("useLibraryUC", "useLibraryDescription", cachedSettingsModule.getLibrary(), Module.LIBRARY));
        modules.getChildren().add(createModuleContainer("useSchedulerUC", "useSchedulerDescription", cachedSettingsModule.getScheduler(), Module.SCHEDULER));
        modules.getChildren().add(createModuleContainer("useStockUC", "useStockDescription", cachedSettingsModule.getStock(), Module.STOCK));
        modules.getChildren().add(createModuleContainer("useProjectsUC", "useProjectsDescription", cachedSettingsModule.getProjects(), Module.PROJECTS));
        modules.getChildren().add(createModuleContainer("useConstructionUC", "useConstructionDescription", cachedSettingsModule.getConstruction(), Module.CONSTRUCTION, isConstructionAllowed()));
        // Work orders is gated by the Projects rule, the same as Construction.
        modules.getChildren().add(createModuleContainer("useWorkOrdersUC", "useWorkOrdersDescription", cachedSettingsModule.getWorkOrders(), Module.WORK_ORDERS, isConstructionAllowed()));
        modules.getChildren().add(createModuleContainer("useEmployeesUC", "useEmployeesDescription", cachedSettingsModule.getEmployees(), Module.EMPLOYEES));
        modules.getChildren().add(createModuleContainer("useWorkTimesUC", "useWorkTimesDescription", cachedSettingsModule.getWorkTimes(), Module.WORK_TIMES, isWorkTimeAllowed()));
        modules.getChildren().add(createModuleContainer("useCompaniesUC", "useCompaniesDescription", cachedSettingsModule.getCompanies(), Module.COMPANIES));
        modules.getChildren().add(createModuleContainer("useLiveSupportUC", "useLiveSupportDescription", cachedSettingsModule.getLiveSupport(), Module.LIVE_SUPPORT));
        modules.getChildren().add(createModuleContainer("useRemindersUC", "useRemindersDescription", cachedSettingsModule.getReminders(), Module.REMINDERS));
        // Enabled when at least one of Customers or Companies is on.
        modules.getChildren().add(createModuleContainer("useCrmUC", "useCrmDescription", cachedSettingsModule.getCrm(), Module.CRM, isCrmAllowed()));
        modules.getChildren().add(createModuleContainer("useProcessesUC", "useProcessesDescription", cachedSettingsModule.getProcesses(), Module.PROCESSES));
        modules.getChildren().add(createModuleContainer("useTransportsUC", "useTransportsDescription", cachedSettingsModule.getTransports(), Module.TRANSPORTATION));
        modules.getChildren().add(createModuleContainer("useControllerUC", "useControllerDescription", cachedSettingsModule.getController(), Module.ACCESS_CONTROL));
        modules.getChildren().add(createModuleContainer("fixedAssetsUC", "fixedAssetsDescription", cachedSettingsModule.getAssets(), Module.FIXED_ASSETS));
        save.setText(Lbl.forKey("saveUC"));
        // Must come after every container has been added, because getModuleContainer throws for a
        // module that is not yet in the grid.
        setSpecifics();
    }

    private void setSpecifics() {
        // Toggling Projects re-enables or disables Construction and Work orders, then rechecks
        // Offer to project, which also depends on Projects.
        getModuleContainer(Module.PROJECTS).getCheckbox().setOnAction(event -> {
            getModuleContainer(Module.CONSTRUCTION).setEnabled(getModuleContainer(Module.PROJECTS).isSelected());
            getModuleContainer(Module.WORK_ORDERS).setEnabled(getModuleContainer(Module.PROJECTS).isSelected());
            rethinkOffersToProject();
        });
        // Work times can only be toggled while Employees is selected.
        getModuleContainer(Module.EMPLOYEES).getCheckbox().setOnAction(event -> {
            getModuleContainer(Module.WORK_TIMES).setEnabled(getModuleContainer(Module.EMPLOYEES).isSelected());
        });
        // Offers and Work orders both feed the Offer to project rule, so each reruns it when
        // clicked.
        getModuleContainer(Module.OFFERS).getCheckbox().setOnAction(event -> {
            rethinkOffersToProject();
        });
        getModuleContainer(Module.WORK_ORDERS).getCheckbox().setOnAction(event -> {
            rethinkOffersToProject();
        });
        // Customers and Companies share one rule, so each reruns it when clicked.
        getModuleContainer(Module.CUSTOMERS).getCheckbox().setOnAction(event -> {
            rethinkCrm();
        });
        getModuleContainer(Module.COMPANIES).getCheckbox().setOnAction(event -> {
            rethinkCrm();
        });
    }

    /**
     * Example: Customers unchecked and Companies checked still leave CRM enabled; only when both
     * are unchecked is it disabled. Only the enabled state changes, never CRM's own checkbox
     * value.
     */
    private void rethinkCrm() {
        boolean customers = getModuleContainer(Module.CUSTOMERS).isSelected();
        boolean companies = getModuleContainer(Module.COMPANIES).isSelected();
        getModuleContainer(Module.CRM).setEnabled(customers || companies);
    }

    /**
     * Example: with Offers and Projects checked but Work orders unchecked, Offer to project is
     * disabled. Checking Work orders then re-enables it.
     */
    private void rethinkOffersToProject() {
        getModuleContainer(Module.OFFER_TO_PROJECT).setEnabled(
                getModuleContainer(Module.OFFERS).isSelected() &&
                        getModuleContainer(Module.PROJECTS).isSelected() &&
                        getModuleContainer(Module.WORK_ORDERS).isSelected());
    }


    /**
     * These four predicates give the initial enabled states from the cached DTO. Their live
     * counterparts are the checkbox handlers in setSpecifics.
     */
    private boolean isWorkTimeAllowed() {
        return isTrue(cachedSettingsModule.getEmployees());
    }

    private boolean isOfferToProjectAllowed() {
        return isTrue(cachedSettingsModule.getOffers()) && isTrue(cachedSettingsModule.getProjects()) && isTrue(cachedSettingsModule.getWorkOrders());
    }

    private boolean isConstructionAllowed() {
        return isTrue(cachedSettingsModule.getProjects());
    }

    private boolean isCrmAllowed() {
        return isTrue(cachedSettingsModule.getCustomers()) || isTrue(cachedSettingsModule.getCompanies());
    }

    /**
     * Returns the checkbox state of one module's container; attachValues calls it once for each
     * flag.
     */
    private boolean getSelectionForModule(Module module) {
        ModuleContainer mc = getModuleContainer(module);
        return mc != null && (mc.isSelected());
    }

    private ModuleContainer getModuleContainer(Module module) {
        // Every child of the pane is cast to ModuleContainer, so the pane must hold nothing else.
        // The first container with a matching Module tag wins.
        var node = modules.getChildren().stream().filter(m -> ((ModuleContainer) m).getModule() == module).findFirst();
        // Asking for a module that has no container fails with this exception rather than
        // returning null.
        return (ModuleContainer) node.orElseThrow(() -> new IllegalArgumentException("Module not found!"));
    }

    /**
     * Writes every checkbox back into the cache, including those that are disabled, so a disabled
     * module keeps whatever selection it last had.
     */
    private void attachValues() {
        cachedSettingsModule.setHome(getSelectionForModule(Module.HOME));
        cachedSettingsModule.setPos(getSelectionForModule(Module.POS));
        cachedSettingsModule.setCustomers(getSelectionForModule(Module.CUSTOMERS));
        cachedSettingsModule.setHepal(getSelectionForModule(Module.HEPAL));
        cachedSettingsModule.setGroups(getSelectionForModule(Module.GROUPS));
        cachedSettingsModule.setLibrary(getSelectionForModule(Module.LIBRARY));
        cachedSettingsModule.setScheduler(getSelectionForModule(Module.SCHEDULER));
        cachedSettingsModule.setStock(getSelectionForModule(Module.STOCK));
        cachedSettingsModule.setProjects(getSelectionForModule(Module.PROJECTS));
        cachedSettingsModule.setConstruction(getSelectionForModule(Module.CONSTRUCTION));
        cachedSettingsModule.setWorkOrders(getSelectionForModule(Module.WORK_ORDERS));
        cachedSettingsModule.setEmployees(getSelectionForModule(Module.EMPLOYEES));
        cachedSettingsModule.setWorkTimes(getSelectionForModule(Module.WORK_TIMES));
        cachedSettingsModule.setCompanies(getSelectionForModule(Module.COMPANIES));
        cachedSettingsModule.setLiveSupport(getSelectionForModule(Module.LIVE_SUPPORT));
        cachedSettingsModule.setReminders(getSelectionForModule(Module.REMINDERS));
        cachedSettingsModule.setOffers(getSelectionForModule(Module.OFFERS));
        cachedSettingsModule.setOfferToProject(getSelectionForModule(Module.OFFER_TO_PROJECT));
        cachedSettingsModule.setCrm(getSelectionForModule(Module.CRM));
        cachedSettingsModule.setProcesses(getSelectionForModule(Module.PROCESSES));
        cachedSettingsModule.setTransports(getSelectionForModule(Module.TRANSPORTATION));
        cachedSettingsModule.setController(getSelectionForModule(Module.ACCESS_CONTROL));
        cachedSettingsModule.setAssets(getSelectionForModule(Module.FIXED_ASSETS));
    }

    /**
     * Opens the pricing view in this presenter's container; nothing from this screen is passed to
     * it.
     */
    public void informationalCalculation(ActionEvent actionEvent) {
        PricingPresenter presenter = new PricingPresenter();
        presenter.attachToView(getContainer());
    }

    private void setCurrentPricing() {
        // The first callback receives the total net price and the second receives the per-module
        // prices. Each amount is formatted with the factor 1.22 and the currency code EUR.
        PricingService.getMyCurrentPricing(netPrice -> {
            sum.setText(FormattingUtil.fromDoubleToNetAndGross(netPrice, 1.22, "EUR"));
        }, moduleCalculatedPrices -> {
            // Cleared before refilling, so repeated refreshes after saves replace the old rows
            // instead of adding to them.
            currentPricing.getChildren().clear();
            for (ModuleCalculatedPriceDto mcp : moduleCalculatedPrices) {
                LabelDisplay hld = new LabelDisplay();
                hld.setLabel(Lbl.forKey(mcp.getModule().getLabelKey()));
                hld.setText(FormattingUtil.fromDoubleToNetAndGross(mcp.getValue(), 1.22, "EUR"));
                // Every row gets the same fixed width and centred alignment, so the entries line
                // up in the flow pane.
                hld.setInputWidth(220d);
                hld.setAlignment(Pos.CENTER);
                currentPricing.getChildren().add(hld);
            }
        });
    }
}
