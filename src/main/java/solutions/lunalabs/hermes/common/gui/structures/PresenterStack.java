/*
 * Keeps one list of presenters per module and uses it as a stack whose top is the last element. It
 * tells registered navigation listeners about the active module's stack after most changes. One
 * shared instance is used, and the active module chooses which list add, the removal methods and
 * the close methods work on, so setCurrentlyActiveModule changes the stack seen by later calls.
 * After a change, updateNavigationPath wraps the stack as navigation items, resolves the module
 * label and documentation strings, and pushes them to every listener. Most close methods check
 * each presenter's canClose and call its closeThisView before taking it off the list.
 */
package solutions.lunalabs.hermes.common.gui.structures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.event.ActionEvent;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.enums.Module;

/**
 * Stack of presenters, kept separately for every module.
 */
@Slf4j
public class PresenterStack {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static PresenterStack ourInstance = new PresenterStack();

    public static PresenterStack getInstance() {
        return ourInstance;
    }

    private PresenterStack() {}

    /**
     * Listeners are kept unique by getNavigationId; see registerNavigationListener.
     */
    private List<NavigationListener> navigationListeners = new ArrayList<>();

    /**
     * To receive events about navigation path
     * @param navigationListener observer
     */
    public void registerNavigationListener(NavigationListener navigationListener) {
        // Registering replaces the presenter map with a new empty one. This discards the stacks of
        // all modules on every call, including a call with a null listener.
        presentersMap = new HashMap<>();

        // A null listener is ignored. A listener whose id matches one already registered takes
        // that one's place at the end of the list. Returning straight after the change means the
        // loop never goes on over the modified list.
        if(navigationListener != null) {
            for (NavigationListener nl : navigationListeners) {
                if (nl.getNavigationId().equals(navigationListener.getNavigationId())) {
                    navigationListeners.remove(nl);
                    navigationListeners.add(navigationListener);
                    return;
                }
            }
            navigationListeners.add(navigationListener);
        }
    }


    /**
     * Starts at POS, so presenters added before any module is set land in the POS stack.
     */
    private Module currentlyActiveModule = Module.POS;
    /**
     * Both strings stay empty until updateNavigationPath runs with at least one listener
     * registered. After that they keep the values of the last module resolved.
     */
    private String moduleDocsUrlGuid = "";
    private String moduleDocsUrlView = "";

    /**
     * Returns at once when no listener is registered, which leaves the documentation strings
     * unchanged.
     */
    private void updateNavigationPath() {
        log.debug("Updating navigation: currentlyActiveModule: {}", currentlyActiveModule);

        if (!navigationListeners.isEmpty()) {
            // These settings values are the defaults kept when the active module is null. A
            // non-null module not matched below falls to the general branch instead.
            String module = Lbl.forKey("settingsUC");
            moduleDocsUrlGuid = "67f88ceb-fb23-4866-b3eb-bf6665476e25";
            moduleDocsUrlView = "SETTINGS root";
            if (currentlyActiveModule != null) {
                if (currentlyActiveModule == Module.HOME) {
                    module = Lbl.forKey("homeUC");
                    moduleDocsUrlGuid = "834aba0d-fb23-47c7-928f-9e92td3dpo88d";
                    moduleDocsUrlView = "HOME root";
                } else if (currentlyActiveModule == Module.POS) {
                    module = Lbl.forKey("posUC");
                    moduleDocsUrlGuid = "67f88ceb-fb23-4866-b3eb-bf6665476e22";
                    moduleDocsUrlView = "POS root";
                } else if (currentlyActiveModule == Module.OFFERS) {
                    module = Lbl.forKey("offersUC");
                    moduleDocsUrlGuid = "b6269171-1a65-4b8d-8d02-9b5aaab3bca1";
                    moduleDocsUrlView = "OFFERS root";
                } else if (currentlyActiveModule == Module.GROUPS) {
                    module = Lbl.forKey("groupsUC");
                    moduleDocsUrlGuid = "834aba0d-e1da-438e-ab5e-e6e52f0c114a";
                    moduleDocsUrlView = "GROUPS root";
                } else if (currentlyActiveModule == Module.LIBRARY) {
                    module = Lbl.forKey("libraryUC");
                    moduleDocsUrlGuid = "cc3800d4-41ca-47c7-bfba-6133a8049313";
                    moduleDocsUrlView = "LIBRARY root";
                } else if (currentlyActiveModule == Module.CUSTOMERS) {
                    module = Lbl.forKey("customersUC");
                    moduleDocsUrlGuid = "4f8d5f23-a0c7-4b8e-a4eb-2935ee9dbd6a";
                    moduleDocsUrlView = "CUSTOMERS root";
                } else if (currentlyActiveModule == Module.SCHEDULER) {
                    module = Lbl.forKey("scheduleUC");
                    moduleDocsUrlGuid = "54ccd3ee-a40a-482d-928f-9e926daaf4ad";
                    moduleDocsUrlView = "SCHEDULE root";
                } else if (currentlyActiveModule == Module.STOCK) {
                    module = Lbl.forKey("stockUC");
                    moduleDocsUrlGuid = "ba0a1eda-6656-4a65-9fbd-ae06603df1f8";
                    moduleDocsUrlView = "STOCK root";
                } else if (currentlyActiveModule == Module.PROJECTS) {
                    module = Lbl.forKey("projectsUC");
                    moduleDocsUrlGuid = "52c98965-6e4a-44f1-a21a-acf1a199f31d";
                    moduleDocsUrlView = "PROJECTS root";
                } else if (currentlyActiveModule == Module.EMPLOYEES) {
                    module = Lbl.forKey("employeesUC");
                    moduleDocsUrlGuid = "52c9gdrh-6e4a-44f1-a21a-acf1a199f31d";
                    moduleDocsUrlView = "EMPLOYEES root";
                } else if (currentlyActiveModule == Module.COMPANIES) {
                    module = Lbl.forKey("companiesUC");
                    moduleDocsUrlGuid = "52c98965-hlfd-44f1-a21a-acf1a199f31d";
                    moduleDocsUrlView = "COMPANIES root";
                } else if (currentlyActiveModule == Module.REMINDERS) {
                    module = Lbl.forKey("remindersUC");
                    moduleDocsUrlGuid = "12398965-6ega-4ff1-a21a-acf5t122f31d";
                    moduleDocsUrlView = "REMINDERS root";
                } else if (currentlyActiveModule == Module.CRM) {
                    module = Lbl.forKey("crmUC");
                    moduleDocsUrlGuid = "d268a6b3-4e6e-4c17-9e81-e528e93d00c3";
                    moduleDocsUrlView = "CRM root";
                } else if (currentlyActiveModule == Module.PROCESSES) {
                    module = Lbl.forKey("processesUC");
                    moduleDocsUrlGuid = "651a9687-e5c2-422d-8bff-44b05cbba9a1";
                    moduleDocsUrlView = "PROCESSES root";
                } else if (currentlyActiveModule == Module.TRANSPORTATION) {
                    module = Lbl.forKey("transportsUC");
                    moduleDocsUrlGuid = "a45f5a75-60ec-44ac-8dbb-d402b4d7f7da";
                    moduleDocsUrlView = "TRANSPORTS root";
                } else if (currentlyActiveModule == Module.FIXED_ASSETS) {
                    module = Lbl.forKey("fixedAssetsUC");
                    moduleDocsUrlGuid = "b9ff0fa9-73fa-48ff-ab84-6ec66bfc6a86";
                    moduleDocsUrlView = "ASSETS root";
                } else {
                    module = Lbl.forKey("generalUC");
                    moduleDocsUrlGuid = "12398965-6ega-4ff1-a21a-acf1a199f31d";
                    moduleDocsUrlView = "GENERAL root";
                }
            }
            // Wraps every presenter of the active stack, bottom first, so listeners get the path
            // in the order the views were opened; the NavigatableItem constructor rejects nulls.
            List<LPresenter> presenters = getCurrentStack();

            List<NavigatableItem> navigatableItems = new ArrayList<>();
            for(LPresenter p : presenters) {
                navigatableItems.add(new NavigatableItem(p));
            }

            for (NavigationListener nl : navigationListeners) {
                // Each listener's failure goes to ErrorHandler on its own, so the remaining
                // listeners are still notified.
                try {
                    nl.pathChanged(navigatableItems, module);
                } catch (Exception e) {
                    ErrorHandler.handle(e);
                }
            }
        }
    }

    /**
     * Switching module closes nothing. The previous module's stack stays in the map and becomes
     * current again when that module is selected again.
     */
    public void setCurrentlyActiveModule(Module module) {
        log.debug("setting currentlyActiveModule to: {}", module);

        this.currentlyActiveModule = module;
        updateNavigationPath();
    }

    public Module getCurrentlyActiveModule() {
        return this.currentlyActiveModule;
    }

    /**
     * Creates and stores an empty list the first time a module is asked for, so callers never get
     * null. A null module is a valid key in HashMap.
     */
    private List<LPresenter> getCurrentStack() {
        return presentersMap.computeIfAbsent(currentlyActiveModule, k -> new ArrayList<>());
    }

    /**
     * Map of Presenters for every UC module.
     */
    private Map<Module, List<LPresenter>> presentersMap = new HashMap<>();

    /**
     * Pushes onto the active module's stack. LPresenter.initialize calls this for each presenter,
     * so the module active at that moment owns the view.
     */
    public void add(LPresenter presenter) {
        log.debug("adding view {} to stack. currentlyActiveModule: {}", presenter.getClass().getSimpleName(), this.currentlyActiveModule);
        List<LPresenter> presenters = getCurrentStack();
        presenters.add(presenter);
        updateNavigationPath();
    }

    /**
     * Removes the topmost entry equal to certain without asking canClose or calling closeThisView.
     * Listeners are notified only when something was actually removed.
     */
    public void quietRemoveFromStack(LPresenter certain) {
        List<LPresenter> presenters = getCurrentStack();
        if (!presenters.isEmpty()) {
            log.debug("Closing certain view");
            for (int i = presenters.size() - 1; i >= 0; i--) { // from top to bottom
                LPresenter pop = presenters.get(i);
                if (pop.equals(certain)) {
                    log.debug("removing certain view from stack now: {}", pop.getClass().getSimpleName());
                    presenters.remove(i);
                    updateNavigationPath();
                    return;
                }
            }
        } else {
            log.debug("Presenter stack is empty");
        }
    }

    /**
     * Searches top to bottom for the first entry equal to certain. If that entry refuses to close,
     * the stack is left as it is; otherwise closeThisView runs before removal and the path is
     * refreshed. Nothing happens if no entry matches.
     */
    public void closeCertain(LPresenter certain, ActionEvent actionEvent) {
        List<LPresenter> presenters = getCurrentStack();
        if (!presenters.isEmpty()) {
            log.debug("Closing certain view");
            for (int i = presenters.size() - 1; i >= 0; i--) { // from top to bottom
                LPresenter pop = presenters.get(i);
                if (pop.equals(certain)) {
                    if (pop.canClose()) {
                        log.debug("closing certain view now: {}", pop.getClass().getSimpleName());
                        pop.closeThisView(actionEvent);
                        presenters.remove(pop);
                        updateNavigationPath();
                        return;
                    } else {
                        log.debug("certain view should not be closed: {}", pop.getClass().getSimpleName());
                        return;
                    }
                }
            }
        } else {
            log.debug("Presenter stack is empty");
        }
    }

    /**
     * Only the last element is considered. If it refuses to close, nothing below it is tried.
     */
    public void closeTop(ActionEvent actionEvent) {
        List<LPresenter> presenters = getCurrentStack();
        if (!presenters.isEmpty()) {
            log.debug("Closing top view");
            LPresenter pop = presenters.get(presenters.size() - 1);
            if (pop.canClose()) {
                log.debug("closing view now: {}", pop.getClass().getSimpleName());
                pop.closeThisView(actionEvent);
                presenters.remove(pop);
                updateNavigationPath();
            } else {
                log.debug("view should not be closed: {}", pop.getClass().getSimpleName());
            }
        } else {
            log.debug("Presenter stack is empty");
        }
    }

    /**
     * Closes every view of the active module's stack from the top down without consulting canClose
     * and without notifying listeners. The stacks of other modules are untouched.
     */
    public void disposeWholeStackForExit() {
        List<LPresenter> presenters = getCurrentStack();
        if (!presenters.isEmpty()) {
            // Walking from the top means each removed element is the last one, so the indices
            // still to visit stay valid.
            for (int i = presenters.size() - 1; i >= 0; i--) {
                LPresenter pop = presenters.get(i);
                pop.closeThisView(null);
                presenters.remove(pop);
            }
        }
    }

    /**
     * Closes from the top down and stops at the first view whose canClose is false, leaving it and
     * everything beneath it in place. For [A, B, C] with B refusing, C is closed and the stack
     * ends as [A, B]. Listeners are notified after each single removal.
     */
    public void closeCurrentStack() {
        List<LPresenter> presenters = getCurrentStack();
        if (!presenters.isEmpty()) {
            for (int i = presenters.size() - 1; i >= 0; i--) {
                LPresenter pop = presenters.get(i);
                if (pop.canClose()) {
                    log.debug("closing view now: {}", pop.getClass().getSimpleName());
                    pop.closeThisView(null);
                    presenters.remove(pop);
                    updateNavigationPath();
                } else {
                    log.debug("view should not be closed: {}", pop.getClass().getSimpleName());
                    return;
                }
            }
        }
    }

    /**
     * Closes every view above lPresenter, top first, and stops on reaching it, matched by identity
     * rather than equals, so the given presenter stays open. For [A, B, C] and A, C and then B are
     * closed; if B refuses, the stack ends as [A, B]. If lPresenter is not in the stack, the loop
     * closes views until one refuses or the stack is empty.
     */
    public void closeAbove(LPresenter lPresenter) {
        List<LPresenter> presenters = getCurrentStack();
        if (!presenters.isEmpty()) {
            for (int i = presenters.size() - 1; i >= 0; i--) { // from top to bottom
                LPresenter pop = presenters.get(i);
                if (lPresenter == pop) {
                    return;
                }
                if (pop.canClose()) {
                    log.debug("closing view now: {}", pop.getClass().getSimpleName());
                    pop.closeThisView(null);
                    presenters.remove(pop);
                    updateNavigationPath();
                } else {
                    log.debug("view should not be closed: {}", pop.getClass().getSimpleName());
                    return;
                }
            }
        }
    }

    /**
     * Delegates to the static help address reached through LPresenter and does not depend on the
     * active module.
     */
    public String getBasicHelp() {
        return LPresenter.getBasicHelpUrl();
    }

    /**
     * Returns the documentation id resolved by the latest updateNavigationPath run. This need not
     * match the currently active module if no listener was registered when the module changed.
     */
    public String getDefaultHelp() {
        return moduleDocsUrlGuid;
    }

    public String getDefaultView() {
        return moduleDocsUrlView;
    }
}
