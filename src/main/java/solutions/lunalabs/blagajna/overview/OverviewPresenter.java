/*
 * Runs the application's main window: a vertical menu of module buttons and a slide-out drawer
 * both route through one shared ChoiceListener, which creates each module's dashboard presenter on
 * first use, caches it and swaps its view into activeGuiContainer. As the NavigationListener
 * registered with PresenterStack, it rebuilds the breadcrumb bar on every path change, rebinds
 * card-reader listeners to the topmost presenter and tracks the StackPane that dialogs attach to.
 * refreshItems rebuilds the menu from group permissions and loaded plugins, and moves the user to
 * settings when a module that is on screen is no longer allowed. Other code can open the POS
 * through the static OpenPosFromOutsideListener, and queued unhandled visits are walked one prompt
 * at a time. initialize must run first, because it sets the static instance, creates the buttons
 * and drawer, and wires the listener that every navigation path uses.
 */
package solutions.lunalabs.blagajna.overview;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXDrawer;
import com.jfoenix.controls.JFXHamburger;
import com.jfoenix.transitions.hamburger.HamburgerSlideCloseTransition;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.image.Image;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import javax.swing.Timer;

import lombok.Getter;
import lombok.Setter;
import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.createquotation.CreateQuotationPresenter;
import solutions.lunalabs.blagajna.base.blagajna.blagajna.createtransaction.CreateTransactionPresenter;
import solutions.lunalabs.blagajna.base.blagajna.dashboard.BlagajnaDashboardPresenter;
import solutions.lunalabs.blagajna.base.customers.CustomersPresenter;
import solutions.lunalabs.blagajna.base.customers.cardreaderhistory.CardReaderHistoryPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.CardsPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.attachcustomercard.AttachCustomerCardPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.attachemployeecard.AttachEmployeeCardPresenter;
import solutions.lunalabs.blagajna.base.customers.cards.editcard.EditCardPresenter;
import solutions.lunalabs.blagajna.base.customers.dashboard.CustomerDashboardPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription.SelectActiveSubscriptionPresenter;
import solutions.lunalabs.blagajna.base.customers.overview360.selectactivesubscription.SubscriptionSelectedListener;
import solutions.lunalabs.blagajna.base.customers.selectcustomer.SelectCustomerPresenter;
import solutions.lunalabs.blagajna.base.customers.visit.visit.VisitHandler;
import solutions.lunalabs.blagajna.base.employees.EmployeesDashboardPresenter;
import solutions.lunalabs.blagajna.base.generic.GenericDashboardPresenter;
import solutions.lunalabs.blagajna.base.home.HomeDashboardPresenter;
import solutions.lunalabs.blagajna.base.nastavitve.newlayout.settings.SettingsPresenter;
import solutions.lunalabs.blagajna.base.notifications.DeviceNotificationManager;
import solutions.lunalabs.blagajna.base.projects.ProjectsDashboardPresenter;
import solutions.lunalabs.blagajna.base.reminders.ReminderHandler;
import solutions.lunalabs.blagajna.base.reminders.reminders.editreminder.EditReminderPresenter;
import solutions.lunalabs.blagajna.base.urnik.UrnikDashboardPresenter;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.drawer.DrawerPresenter;
import solutions.lunalabs.blagajna.drawer.DrawerView;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCustomerForCard;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetTransactionDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledVisitsQueue;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.LogCustomerVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveUnhandledVisitQueue;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.blagajna.overview.connectedusers.ConnectedUsersPresenter;
import solutions.lunalabs.blagajna.overview.customerdrawer.CustomerDrawerPresenter;
import solutions.lunalabs.blagajna.overview.customerdrawer.CustomerDrawerView;
import solutions.lunalabs.blagajna.overview.fullscreenprompt.FullscreenPromptPresenter;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.ActionListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.EventListener;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.LPresenter;
import solutions.lunalabs.hermes.common.gui.structures.NavigatableItem;
import solutions.lunalabs.hermes.common.gui.structures.NavigationListener;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.common.gui.structures.interfaces.DashboardView;
import solutions.lunalabs.hermes.common.gui.util.NetUtil;
import solutions.lunalabs.hermes.common.gui.util.PluginUtil;
import solutions.lunalabs.hermes.enums.Module;
import solutions.lunalabs.hermes.model.base.PersonalSettingsDto;
import solutions.lunalabs.hermes.model.base.administration.PluginDto;
import solutions.lunalabs.hermes.model.company.simpledto.CompanySimpleDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.customer.UnhandledVisitQueueDto;
import solutions.lunalabs.hermes.model.customer.simpledto.SubscriptionSimpleDto;
import solutions.lunalabs.hermes.model.pos.QuotationDto;
import solutions.lunalabs.hermes.model.pos.TransactionDto;
import solutions.lunalabs.hermes.model.reminder.ReminderSimpleDto;
import solutions.lunalabs.hermes.utils.BooleanUtils;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * Module names reach this class as localized strings, so routing in pathChanged,
 * setupCardReaderListener and getCurrentStackPane only works while those strings equal the Lbl
 * values of the matching keys.
 */
@Slf4j
public class OverviewPresenter extends BasicPresenter implements NavigationListener {

    /**
     * Set in initialize, so it stays null until the first window has been built; slowConnection
     * checks for that and does nothing until then.
     */
    @Getter
    private static OverviewPresenter instance;
    public StackPane mainContainer;
    public HBox navigationBar;
    public JFXButton docsBtn;
    /**
     * Starts as a child of navigationButtons in the layout; initialize detaches it, and
     * setSlowConnection puts it back for 12 seconds at a time.
     */
    public JFXButton slowConnectionLbl;
    @FXML
    public HBox navigationButtons;
    @FXML
    public JFXButton addReminderBtn;
    @FXML
    private JFXButton rfidBtn;
    @FXML
    private JFXButton notificationStatusBtn;
    @FXML
    public Pane drawerContainer;
    @FXML
    public JFXDrawer navigationDrawer;
    @FXML
    private JFXDrawer jfxCustomerDrawer;
    @FXML
    public JFXHamburger hamburger;
    @FXML
    public StackPane activeGuiContainer;
    @FXML
    private VBox vertical;
    private DrawerPresenter drawerPresenter;
    /**
     * Remembered so that reselect can restore the highlight in both menus after refreshItems
     * rebuilds the column.
     */
    private HermesButton selectedHermesButton;
    private CustomerDrawerPresenter cdPresenter;
    /**
     * The same instance drives the header buttons, the menu column, the navigation drawer and
     * plugin buttons, so every route into a module goes through one method per module.
     */
    private DrawerPresenter.ChoiceListener choiceListener;
    private HermesButton btnHome;
    private HermesButton btnBlagajna;
    private HermesButton btnStranke;
    private HermesButton btnGroups;
    private HermesButton btnKnjiznica;
    private HermesButton btnNastavitve;
    private HermesButton btnUrnik;
    private HermesButton btnZaloga;
    private HermesButton btnProject;
    private HermesButton btnEmployees;
    private HermesButton btnCompanies;
    private HermesButton btnReminder;
    private HermesButton btnOffer;
    private HermesButton btnCrm;
    private HermesButton btnAssets;
    private HermesButton btnProcess;
    private HermesButton btnTransportations;
    private HermesButton logout;
    private HermesButton exit;
    /**
     * Rebuilt on every refreshItems call; it is null until the first setupPluginHolders run, which
     * is why getCurrentStackPane checks it before looping.
     */
    private List<PluginHolder> plugins;
    private Label separator1;
    private Label separator2;
    /**
     * Each dashboard presenter stays null until its module is first chosen and is then reused, so
     * a module keeps its state when the user switches away and back.
     */
    private HomeDashboardPresenter homeDashboardPresenter;
    private BlagajnaDashboardPresenter blagajnaDashboardPresenter;
    private CustomerDashboardPresenter customerDashboardPresenter;
    private GenericDashboardPresenter groupsDashboardPresenter;
    private GenericDashboardPresenter libraryDashboardPresenter;
    private UrnikDashboardPresenter urnikPresenter;
    private GenericDashboardPresenter stockDashboardPresenter;
    private ProjectsDashboardPresenter projectsPresenter;
    private EmployeesDashboardPresenter employeesPresenter;
    private GenericDashboardPresenter companiesDashboardPresenter;
    private GenericDashboardPresenter reminderPresenter;
    private GenericDashboardPresenter crmPresenter;
    private GenericDashboardPresenter offerPresenter;
    private GenericDashboardPresenter processesDashboardPresenter;
    private GenericDashboardPresenter transportationsDashboardPresenter;
    private GenericDashboardPresenter assetsDashboardPresenter;
    private SettingsPresenter nastavitvePresenter;
    /**
     * Kept so handleUnhandledVisitsInQueue can skip fetching while this prompt is still open,
     * which keeps the queue prompt from stacking.
     */
    private FullscreenPromptPresenter unhandledVisistsInQueuePresenter;
    /**
     * Replaced with a fresh helper in openPos and openAdvPos so those permission checks read the
     * current group settings.
     */
    private GroupSettingsHelper groupSettingsHelper;
    @Getter
    @Setter
    public static OpenPosFromOutsideListener openPosFromOutsideListener;
    @Getter
    @Setter
    public static EventListener updatePossibleParent;
    /**
     * The sign of its rate doubles as the drawer state: 1 after opening, -1 when closed;
     * hamburgerClicked reads it to decide whether to animate.
     */
    private HamburgerSlideCloseTransition transition;
    private OverviewListener overviewListener;
    /**
     * Topmost item of the current navigation path; null while the user is on a module's root
     * dashboard.
     */
    private NavigatableItem lastNavigatableItem;
    /**
     * Container that new dialogs and overlays attach to; pathChanged recomputes it for the current
     * module and path.
     */
    private StackPane currentStackPane;
    /**
     * Dashboard last shown through setViewForPresenter; refreshItems asks it to refresh its tiles.
     */
    private DashboardView currentDashboard;
    /**
     * Guards setSlowConnection so repeated slow-connection reports within the 12-second window add
     * the label only once.
     */
    private boolean slowConnectionShowing = false;

    /**
     * Clicking the dimmed overlay around the open navigation drawer closes it.
     */
    public void paneClicked(MouseEvent mouseEvent) {
        closeDrawer();
    }

    /**
     * Rebuilds the navigation bar for the current path
     */
    @Override
    public void pathChanged(List<NavigatableItem> navItems, String moduleName) {

        // All of this runs later on the JavaFX thread, so currentStackPane and lastNavigatableItem
        // change only after the queued update runs, not when pathChanged returns.
        Platform.runLater(() -> {
            navigationBar.getChildren().clear();

            // The first crumb is the module itself, and clicking it closes the whole current
            // presenter stack, returning to the module dashboard.
            JFXButton moduleBtn = Components.navigatableButton(moduleName);
            moduleBtn.setOnAction(actionEvent -> {
                PresenterStack.getInstance().closeCurrentStack();
            });
            navigationBar.getChildren().add(moduleBtn);

            // Reset before the loop so that an empty path leaves it null, which
            // setupCardReaderListener and getCurrentStackPane read as being on the module's root
            // dashboard.
            lastNavigatableItem = null;
            for (NavigatableItem ni : navItems) {
                Label lbl = new Label(">");
                lbl.setAlignment(Pos.CENTER);
                navigationBar.getChildren().add(lbl);
                JFXButton jfxButton = Components.navigatableButton(ni.getReadableName());
                // Each crumb closes every presenter stacked above its own item, so the user can
                // jump back several levels at once.
                jfxButton.setOnAction(actionEvent -> ni.closeStackAboveMe());
                navigationBar.getChildren().add(jfxButton);
                lastNavigatableItem = ni;
            }
            // Must run after the loop, because it reads lastNavigatableItem to choose which
            // presenter receives card reads.
            setupCardReaderListener(moduleName);

            currentStackPane = getCurrentStackPane(moduleName);

            // VisitHandler attaches its visit dialogs to the same container as the rest of the
            // current view.
            VisitHandler.getInstance().setParentContainer(currentStackPane);
        });
    }

    @Override
    public String getNavigationId() {
        return "OverviewPresenter";
    }

    /**
     * Clears the visit and card listeners first so a presenter that has left the top of the stack
     * stops receiving reads, then lets only the listed presenter types register again. For
     * example, a path ending in EditCardPresenter gets the card reader; a path ending in any other
     * type leaves both listeners null. On the customers module's root dashboard, the dashboard
     * re-registers its attendance listener and refreshes attendance instead.
     */
    private void setupCardReaderListener(String moduleName) {

        VisitHandler.getInstance().setVisitLoggedListener(null);
        CardReaderHandler.getInstance().setReadCardListener(null);

        if (lastNavigatableItem != null && lastNavigatableItem.getLPresenter() != null) {
            LPresenter presenter = lastNavigatableItem.getLPresenter();

            if (presenter instanceof CustomersPresenter) {
                ((CustomersPresenter) presenter).setCardReaderListener();
            } else if (presenter instanceof CardReaderHistoryPresenter) {
                ((CardReaderHistoryPresenter) presenter).setCardReaderListener();
            } else if (presenter instanceof SelectCustomerPresenter) {
                ((SelectCustomerPresenter) presenter).setCardReaderListener();
            } else if (presenter instanceof CardsPresenter) {
                ((CardsPresenter) presenter).setCardReaderListener();
            } else if (presenter instanceof EditCardPresenter) {
                ((EditCardPresenter) presenter).setCardReaderListener();
            } else if (presenter instanceof AttachCustomerCardPresenter) {
                ((AttachCustomerCardPresenter) presenter).setCardReaderListener();
            } else if (presenter instanceof AttachEmployeeCardPresenter) {
                ((AttachEmployeeCardPresenter) presenter).setCardReaderListener();
            }
        } else if (moduleName.equals(Lbl.forKey("customersUC")) && customerDashboardPresenter != null) {

            customerDashboardPresenter.setRefreshAttendanceListener();
            customerDashboardPresenter.refreshCurrentAttendance();
        }
    }

    /**
     * Chooses where dialogs attach: the topmost presenter's root when a stack is open, otherwise
     * the module dashboard's parent container, with the application's root stack pane as the
     * fallback for every other case.
     */
    private StackPane getCurrentStackPane(String moduleName) {

        // If module with stack active
        if (lastNavigatableItem != null && lastNavigatableItem.getLPresenter() != null) {

            // The settings module always uses the root pane, even when it has a presenter stack.
            if (moduleName.equals(Lbl.forKey("settingsUC"))) {
                return JFXBlagajna.getRootStackPane();
            } else {
                // A presenter whose root is not a StackPane makes the cast throw, and the catch
                // sends dialogs to the root pane instead.
                try {
                    return (StackPane) lastNavigatableItem.getLPresenter().getRoot();
                } catch (Exception e) {
                    return JFXBlagajna.getRootStackPane();
                }
            }
        }

        // Basic module without stack
        try {
            // A dashboard presenter that is still null makes its branch throw, and the catch below
            // returns the root pane. Module names with no branch here, such as the assets module,
            // reach the same root-pane fallback.
            if (moduleName.equals(Lbl.forKey("homeUC"))) {
                return homeDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("posUC"))) {
                return blagajnaDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("groupsUC"))) {
                return groupsDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("libraryUC"))) {
                return libraryDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("customersUC"))) {
                return customerDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("scheduleUC"))) {
                return urnikPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("stockUC"))) {
                return stockDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("projectsUC"))) {
                return projectsPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("employeesUC"))) {
                return employeesPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("companiesUC"))) {
                return companiesDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("remindersUC"))) {
                return reminderPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("offersUC"))) {
                return offerPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("crmUC"))) {
                return crmPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("processesUC"))) {
                return processesDashboardPresenter.getParentContainer();
            } else if (moduleName.equals(Lbl.forKey("transportsUC"))) {
                return transportationsDashboardPresenter.getParentContainer();
            } else if (plugins != null) {
                // A plugin module whose name matches returns the root pane, which is the same
                // result as the fallback after the loop.
                for (PluginHolder holder : plugins) {
                    if (moduleName.equals(holder.getPlugin().getName())) {
                        return JFXBlagajna.getRootStackPane();
                    }
                }
            }

            return JFXBlagajna.getRootStackPane();
        } catch (Exception e) {
            return JFXBlagajna.getRootStackPane();
        }
    }

    /**
     * Explains the slow-connection indicator in a prompt with only an OK button, attached to the
     * root pane.
     */
    public void slowConnectionClicked(ActionEvent actionEvent) {
        ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
        presenter.removeNoButton();
        presenter.removeTitle();
        presenter.setContent(Lbl.forKey("slowConnectionDescription"));
        presenter.setYesButtonText(Lbl.forKey("okUC"));
        presenter.attachToView(JFXBlagajna.getRootStackPane());
    }

    /**
     * Opens the help page in the browser, with query parameters describing the current view and
     * session so the page can show the matching topic.
     */
    public void docsClicked(ActionEvent actionEvent) {

        String documentationUrl = PresenterStack.getInstance().getBasicHelp();

        Map<String, String> parameters = new HashMap<>();

        // With a presenter on top of the stack, help is keyed by that presenter's docs guid and
        // class name; on a module dashboard, PresenterStack's defaults are used instead.
        if (lastNavigatableItem != null && lastNavigatableItem.getLPresenter() != null) {
            parameters.put("key", lastNavigatableItem.getLPresenter().getDocsGuid());
            parameters.put("view", lastNavigatableItem.getLPresenter().getClass().getCanonicalName());
        } else {
            parameters.put("key", PresenterStack.getInstance().getDefaultHelp());
            parameters.put("view", PresenterStack.getInstance().getDefaultView());
        }

        // Username and instance domain are added only when present, so a missing session or
        // instance settings leaves those parameters out.
        if (UserSessionV2.getInstance().getUsername() != null) {
            parameters.put("username", UserSessionV2.getInstance().getUsername());
        }

        if (DeviceSession.getInstance().getInstanceSettings() != null && DeviceSession.getInstance().getInstanceSettings().getDomain() != null) {
            parameters.put("instance", DeviceSession.getInstance().getInstanceSettings().getDomain());
        }

        NetUtil.openWebpage(documentationUrl, parameters);
    }

    /**
     * Only a primary-button click forces the card reader connections to be refreshed; a null event
     * or any other button is ignored.
     */
    public void refreshRfid(MouseEvent mouseEvent) {
        if (mouseEvent == null || mouseEvent.getButton() != MouseButton.PRIMARY)
            return;

        CardReaderHandler.getInstance().refreshConnections(true);
    }

    /**
     * The order of these steps matters: the choice listener must exist before the drawer receives
     * it, and all menu buttons plus drawerPresenter must exist before refreshItems and the
     * default-module selection run.
     */
    public void initialize(URL location, ResourceBundle resources) {
        navigationButtons.getChildren().remove(slowConnectionLbl);

        // Published before the rest of initialization, so static callers such as slowConnection
        // can already reach this presenter.
        instance = this;

        // Notification status indicator setup
        setupNotificationStatusIndicator();

        groupSettingsHelper = new GroupSettingsHelper();

        PresenterStack.getInstance().registerNavigationListener(this);

        // Must come before drawerPresenter.setChoiceListener, which receives the field's value at
        // that moment rather than reading it later.
        setupChoiceListener();

        transition = new HamburgerSlideCloseTransition(hamburger);
        // A rate of -1 marks the drawer as closed from the start, so the first closeDrawer call
        // returns early without running any animation.
        transition.setRate(-1);
        transition.setOnFinished(actionEvent -> {
            // Hides the overlay only after a closing run of the animation; an opening run has a
            // positive rate and leaves it visible.
            if (transition.getRate() <= 0)
                drawerContainer.setVisible(false);
        });

        // Opens the reminder editor for a new reminder, with a null reminder, on top of the
        // current container; only a successful add gives feedback, through a snackbar.
        addReminderBtn.setOnMouseReleased(mouseEvent -> {

            EditReminderPresenter editPresenter = new EditReminderPresenter();
            editPresenter.setReminder(null);

            editPresenter.setActionListener(new ActionListener<ReminderSimpleDto>() {
                @Override
                public void edited() {
                }

                @Override
                public void added(ReminderSimpleDto reminder) {

                    Components.showSnackbar(Lbl.forKey("infoReminderAdded"));
                }
            });

            editPresenter.attachToView(currentStackPane);
        });

        // The add-reminder button requires both the reminders module and edit permission here;
        // refreshItems later checks the same two conditions.
        if (groupSettingsHelper.allowReminders() && groupSettingsHelper.getAvtEditReminders())
            addReminderButtonToWindow();
        else
            removeReminderButtonFromWindow();

        hamburger.addEventHandler(MouseEvent.MOUSE_CLICKED, mouseEvent -> hamburgerClicked(false));

        DrawerView drawerView = new DrawerView();

        drawerPresenter = drawerView.getPresenter();
        drawerPresenter.setChoiceListener(choiceListener);
        UserSessionV2 session = UserSessionV2.getInstance();
        // The drawer header shows the instance's short name when it is not empty, otherwise its
        // domain, and an empty string when no instance settings are available.
        String instanceName = "";
        if (DeviceSession.getInstance() != null && DeviceSession.getInstance().getInstanceSettings() != null) {
            if(StringUtils.notEmpty(DeviceSession.getInstance().getInstanceSettings().getShortName())) {
                instanceName = DeviceSession.getInstance().getInstanceSettings().getShortName();
            } else {
                instanceName = DeviceSession.getInstance().getInstanceSettings().getDomain();
            }
        }
        drawerPresenter.setUser(instanceName, StringUtils.getPersonName(session.getUser()), session.getUsername());
        navigationDrawer.setSidePane(drawerView.getView());
        navigationDrawer.setDefaultDrawerSize(220.0);
        drawerContainer.setVisible(false);

        Insets insets = new Insets(1, 0, 1, 0);
        separator1 = new Label();
        separator1.setPadding(insets);

        separator2 = new Label();
        separator2.setPadding(insets);

        // Each menu button only forwards to choiceListener, so it behaves exactly like the
        // matching drawer entry.
        btnHome = Components.buttonHome();
        btnHome.setOnAction(actionEvent -> choiceListener.home());

        btnBlagajna = Components.buttonCart();
        btnBlagajna.setOnAction(actionEvent -> choiceListener.blagajna());

        btnOffer = Components.buttonOffer();
        btnOffer.setOnAction(actionEvent -> choiceListener.offers());

        btnStranke = Components.buttonPerson();
        btnStranke.setOnAction(actionEvent -> choiceListener.stranke());

        btnGroups = Components.buttonGroup();
        btnGroups.setOnAction(actionEvent -> choiceListener.skupine());

        btnKnjiznica = Components.buttonLibrary();
        btnKnjiznica.setOnAction(actionEvent -> choiceListener.knjiznica());

        btnUrnik = Components.buttonCalendar();
        btnUrnik.setOnAction(actionEvent -> choiceListener.urnik());

        btnZaloga = Components.buttonStock();
        btnZaloga.setOnAction(actionEvent -> choiceListener.zaloga());

        btnProject = Components.buttonProject();
        btnProject.setOnAction(actionEvent -> choiceListener.projects());

        btnEmployees = Components.buttonEmployee();
        btnEmployees.setOnAction(actionEvent -> choiceListener.employees());

        btnCompanies = Components.buttonCompany();
        btnCompanies.setOnAction(actionEvent -> choiceListener.companies());

        btnCrm = Components.buttonCrm();
        btnCrm.setOnAction(actionEvent -> choiceListener.crm());

        btnReminder = Components.buttonReminder();
        btnReminder.setOnAction(actionEvent -> choiceListener.reminders());

        btnProcess = Components.buttonProcess();
        btnProcess.setOnAction(actionEvent -> choiceListener.processes());

        btnTransportations = Components.buttonTransportation();
        btnTransportations.setOnAction(actionEvent -> choiceListener.transportations());

        btnAssets = Components.buttonAssets();
        btnAssets.setOnAction(actionEvent -> choiceListener.assets());

        btnNastavitve = Components.buttonSettings();
        btnNastavitve.setOnAction(actionEvent -> choiceListener.nastavitve());

        logout = Components.buttonLogout2();
        logout.setOnAction(actionEvent -> choiceListener.odjava());

        exit = Components.buttonExit();
        exit.setOnAction(actionEvent -> choiceListener.exit());

        // Fills the menu column for the first time; it also loads the plugins and syncs the drawer
        // menu.
        refreshItems();

        // Picks the starting module: the first allowed module in this order that equals the user's
        // default module, or the first allowed module at all when no default is set. For example,
        // with a CRM default and CRM allowed, every earlier check fails on the module match and
        // CRM opens; with a POS default that is not allowed, no branch matches and settings opens.
        PersonalSettingsDto personalSettings = UserSessionV2.getInstance().getPersonalSettings();
        Module defaultModule = null;
        if (personalSettings != null) {
            defaultModule = personalSettings.getDefaultModule();
        }

        if (groupSettingsHelper.allowHome() && (defaultModule == null || defaultModule.equals(Module.HOME))) {
            choiceListener.home();
        } else if (groupSettingsHelper.allowPos() && (defaultModule == null || defaultModule.equals(Module.POS))) {
            choiceListener.blagajna();
        } else if (groupSettingsHelper.allowOffers() && (defaultModule == null || defaultModule.equals(Module.OFFERS))) {
            choiceListener.offers();
        } else if (groupSettingsHelper.allowCustomers() && (defaultModule == null || defaultModule.equals(Module.CUSTOMERS))) {
            choiceListener.stranke();
        } else if (groupSettingsHelper.allowGroups() && (defaultModule == null || defaultModule.equals(Module.GROUPS))) {
            choiceListener.skupine();
        } else if (groupSettingsHelper.allowLibrary() && (defaultModule == null || defaultModule.equals(Module.LIBRARY))) {
            choiceListener.knjiznica();
        } else if (groupSettingsHelper.allowScheduler() && (defaultModule == null || defaultModule.equals(Module.SCHEDULER))) {
            choiceListener.urnik();
        } else if (groupSettingsHelper.allowStock() && (defaultModule == null || defaultModule.equals(Module.STOCK))) {
            choiceListener.zaloga();
        } else if (groupSettingsHelper.allowProjects() && (defaultModule == null || defaultModule.equals(Module.PROJECTS))) {
            choiceListener.projects();
        } else if (groupSettingsHelper.allowEmployees() && (defaultModule == null || defaultModule.equals(Module.EMPLOYEES))) {
            choiceListener.employees();
        } else if (groupSettingsHelper.allowCompanies() && (defaultModule == null || defaultModule.equals(Module.COMPANIES))) {
            choiceListener.companies();
        } else if (groupSettingsHelper.allowReminders() && (defaultModule == null || defaultModule.equals(Module.REMINDERS))) {
            choiceListener.reminders();
        } else if (groupSettingsHelper.allowCrm() && (defaultModule == null || defaultModule.equals(Module.CRM))) {
            choiceListener.crm();
        } else if (groupSettingsHelper.allowProcesses() && (defaultModule == null || defaultModule.equals(Module.PROCESSES))) {
            choiceListener.processes();
        } else if (groupSettingsHelper.allowTransports() && (defaultModule == null || defaultModule.equals(Module.TRANSPORTATION))) {
            choiceListener.transportations();
        } else if (groupSettingsHelper.allowAssets() && (defaultModule == null || defaultModule.equals(Module.FIXED_ASSETS))) {
            choiceListener.assets();
        } else {
            choiceListener.nastavitve();
        }

        docsBtn.setTooltip(new Tooltip(Lbl.forKey("clickForHelp")));
        // The help button shows a 40 by 40 icon.
        Components.attachImage(docsBtn, Icons.BOBI, 40, 40);

        // Because the transition rate is already -1 here, this only closes the drawer without
        // playing the animation.
        closeDrawer();

        CustomerDrawerView cdView = new CustomerDrawerView();
        cdPresenter = cdView.getPresenter();
        cdPresenter.setCloseCustomerDrawerListener(this::closeCustomerDrawer);
        jfxCustomerDrawer.setSidePane(cdView.getView());
        jfxCustomerDrawer.setDefaultDrawerSize(250.0);
        // Emptying the customer list whenever the drawer closes means each opening shows only the
        // scans made since then.
        jfxCustomerDrawer.setOnDrawerClosed(drawerEvent -> cdPresenter.clearItems());

        // Three entry points all end in the POS: a ready transaction with its customer and
        // company, a quotation, or a transaction guid that is fetched first and then opened with
        // the customer and company stored on that transaction.
        setOpenPosFromOutsideListener(new OpenPosFromOutsideListener() {
            @Override
            public void open(TransactionDto transaction, CustomerDto customer, CompanySimpleDto company) {
                openPos(transaction, customer, company);
            }

            @Override
            public void open(QuotationDto quotationDto) {
                openAdvPos(quotationDto);
            }

            @Override
            public void open(String guid) {

                GetTransactionDto getTransaction = new GetTransactionDto(guid);

                getTransaction.asyncWithHandler(event -> {
                    TransactionDto transaction = getTransaction.getValue().getTransaction();
                    openPos(transaction, transaction.getCustomer(), transaction.getCompany());
                });
            }
        });

        ReminderHandler.getInstance().refreshReminders();
    }

    /**
     * Loads plugin jars, then configures each plugin and fetches its dashboard; a plugin whose
     * loading throws is logged and dropped through the null filter, so one broken plugin does not
     * stop the others. Without plugin settings the list is empty rather than null, so refreshItems
     * can iterate over it unconditionally.
     */
    private void setupPluginHolders() {
        if (DeviceSession.getInstance().getPluginSettings() != null && DeviceSession.getInstance().getPluginSettings().getPlugins() != null) {
            List<PluginDto> pluginDtos = DeviceSession.getInstance().getPluginSettings().getPlugins();

            PluginUtil.loadJarsIfNeeded(pluginDtos);

            plugins = pluginDtos.stream().map(dto -> {
                try {
                    PluginUtil.setPluginConfiguration(dto);
                    DashboardView dashboard = PluginUtil.getPluginDashboard(dto);
                    Image btnIcon = dashboard.getIcon();
                    // A dashboard without its own icon gets the generic assets icon and a warning
                    // in the log.
                    if (btnIcon == null) {
                        btnIcon = Components.assets;
                        log.warn("Using default icon, not defined in plugin dashboard {}", dto.getName());
                    }
                    HermesButton btn = Components.menuButtonWithIcon2(btnIcon, 50.0, dto.getName(), null);
                    btn.setOnAction(actionEvent -> choiceListener.plugin(dto));
                    return new PluginHolder(btn, dto, dashboard);
                } catch (Exception e) {
                    log.warn("Error loading plugin dashboard for: {}. {}", dto.getName(), e.getLocalizedMessage());
                    return null;
                }
            }).filter(Objects::nonNull).collect(Collectors.toList());
        } else {
            plugins = new ArrayList<>();
        }

    }

    /**
     * Refuses without permission to add a new bill, and shows a notice instead when the shared
     * POS-open flag says a transaction is already open. Otherwise it switches to the POS dashboard
     * first, so the new transaction editor attaches to that dashboard's container.
     */
    private void openPos(TransactionDto transaction, CustomerDto customer, CompanySimpleDto company) {
        groupSettingsHelper = new GroupSettingsHelper();
        if (!groupSettingsHelper.getAvtAddNewBill()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            return;
        }

        if (!BlagajnaDashboardPresenter.getPosIsOpen()) {
            // A user whose davcna value is null or empty cannot open a new transaction; the
            // snackbar shown uses the infoUserNeedVatNumber label.
            if (UserSessionV2.getInstance().getUser().getDavcna() == null || UserSessionV2.getInstance().getUser().getDavcna().isEmpty()) {
                Components.showSnackbarRed(Lbl.forKey("infoUserNeedVatNumber"));
                return;
            }

            if (blagajnaDashboardPresenter == null)
                blagajnaDashboardPresenter = new BlagajnaDashboardPresenter();

            setViewForPresenter(blagajnaDashboardPresenter, btnBlagajna);

            CreateTransactionPresenter createTransactionPresenter = new CreateTransactionPresenter();
            createTransactionPresenter.setTransaction(transaction);
            createTransactionPresenter.setSelectedClan(customer);
            createTransactionPresenter.setSelectedCompany(company);
            // On close, the shared flag is cleared so another transaction can open, and the
            // pending parent refresh runs once.
            createTransactionPresenter.setAfterCloseListener(actionEvent -> {
                BlagajnaDashboardPresenter.setPosIsOpen(false);
                if (updatePossibleParent != null) {
                    updatePossibleParent.handle();
                    updatePossibleParent = null;
                }
            });
            createTransactionPresenter.attachToView(blagajnaDashboardPresenter.getParentContainer());
        } else {
            // The notice stays for 3000 ms.
            Components.showSnackbar(Lbl.forKey("infoTransactionIsOpen"), 3000L);
        }
    }

    /**
     * Same flow as openPos, but gated by the permission to add a new advance bill, and it opens a
     * quotation editor instead of a transaction editor.
     */
    private void openAdvPos(QuotationDto quotation) {
        groupSettingsHelper = new GroupSettingsHelper();
        if (!groupSettingsHelper.getAvtAddNewAdvBill()) {
            Components.showSnackbarRed(Lbl.forKey("infoNoPerm"));
            return;
        }

        if (!BlagajnaDashboardPresenter.getPosIsOpen()) {

            if (UserSessionV2.getInstance().getUser().getDavcna() == null || UserSessionV2.getInstance().getUser().getDavcna().isEmpty()) {
                Components.showSnackbarRed(Lbl.forKey("infoUserNeedVatNumber"));
                return;
            }

            if (blagajnaDashboardPresenter == null)
                blagajnaDashboardPresenter = new BlagajnaDashboardPresenter();

            setViewForPresenter(blagajnaDashboardPresenter, btnBlagajna);

            CreateQuotationPresenter createTransactionPresenter = new CreateQuotationPresenter();
            createTransactionPresenter.setQuotation(quotation);
            createTransactionPresenter.setAfterCloseListener(actionEvent -> {
                BlagajnaDashboardPresenter.setPosIsOpen(false);
                if (updatePossibleParent != null) {
                    updatePossibleParent.handle();
                    updatePossibleParent = null;
                }
            });
            createTransactionPresenter.attachToView(blagajnaDashboardPresenter.getParentContainer());
        } else {
            Components.showSnackbar(Lbl.forKey("infoTransactionIsOpen"), 3000L);
        }
    }

    /**
     * JavaFX rejects adding a node that is already a child, so the contains check lets this be
     * called repeatedly; index 1 keeps the button at a fixed spot in the header.
     */
    private void addReminderButtonToWindow() {
        if (!navigationButtons.getChildren().contains(addReminderBtn))
            navigationButtons.getChildren().add(1, addReminderBtn);
    }

    /**
     * Removing a node that is not present leaves the list unchanged, so this is safe to repeat.
     */
    private void removeReminderButtonFromWindow() {
        navigationButtons.getChildren().remove(addReminderBtn);
    }

    public void handleOfflineTasks() {
        handleUnhandledVisitsInQueue();
    }

    /**
     * A silent card listener looks up the scanned card's customer when the customer settings ask
     * to show scanned customers, then adds that customer to the customer drawer and opens it over
     * the current container. A card with no attached customer changes nothing.
     */
    public void setupCardReaderComponents() {

        CardReaderHandler.getInstance().setSilentListener((code, rfidLog) -> {

            if (BooleanUtils.isTrue(DeviceSession.getInstance().getSettingsCustomer().getShowScannedCustomer())) {
                GetCustomerForCard get = new GetCustomerForCard(code);
                get.asyncWithHandler(event -> {
                    if (get.getValue().getAttachedToCustomer() != null) {
                        cdPresenter.addCustomer(get.getValue().getAttachedToCustomer());
                        cdPresenter.setParentContainer(currentStackPane);
                        openCustomerDrawer();
                    }

                });
            }
        });

        // Right-clicking the card reader button offers a forced reconnect, the same action as a
        // primary click handled by refreshRfid.
        RightClickMenuHandler rcmh = new RightClickMenuHandler(rfidBtn);
        rcmh.addItem(Lbl.forKey("reconnectUC"), actionEvent ->
                CardReaderHandler.getInstance().refreshConnections(true));


        CardReaderHandler.getInstance().setRfidButton(rfidBtn);
    }

    /**
     * Asks the server for visits queued while they could not be handled and, if any exist, offers
     * to process them now or later; choosing later simply closes the prompt, and the next call
     * asks again.
     */
    public void handleUnhandledVisitsInQueue() {

        if (unhandledVisistsInQueuePresenter != null && unhandledVisistsInQueuePresenter.isOpen())
            return;

        GetUnhandledVisitsQueue getUnhandledVisitsQueue = new GetUnhandledVisitsQueue();
        getUnhandledVisitsQueue.asyncWithHandler(event -> {
            if (getUnhandledVisitsQueue.getValue().getUnhandledVisitsQueue() != null && !getUnhandledVisitsQueue.getValue().getUnhandledVisitsQueue().isEmpty()) {
                unhandledVisistsInQueuePresenter = new FullscreenPromptPresenter();
                unhandledVisistsInQueuePresenter.setTitle(Lbl.forKey("infoVisitsFoundUC"));
                unhandledVisistsInQueuePresenter.setContent(
                        Lbl.forKey("infoOneOrMoreVisitsRegisteredContent") +
                                "\n\n" + Lbl.forKey("numberOfVisits") + ": " + getUnhandledVisitsQueue.getValue().getUnhandledVisitsQueue().size()
                );
                unhandledVisistsInQueuePresenter.setYesButtonText(Lbl.forKey("nowUC"));
                unhandledVisistsInQueuePresenter.setNoButtonText(Lbl.forKey("laterUC"));
                unhandledVisistsInQueuePresenter.setOkClicked(event1 -> {
                    showSequencedVisitDialog(getUnhandledVisitsQueue.getValue().getUnhandledVisitsQueue());
                });
                unhandledVisistsInQueuePresenter.attachToView();
            }
        });
    }

    /**
     * Works through the list one head entry at a time: each handled entry is removed and the
     * method calls itself again, so an empty list ends the chain. Cancelling a denied-visit prompt
     * or postponing a subscription choice stops the chain, leaving the remaining entries for a
     * later call. For example, with three entries where the first was denied, confirming it
     * removes that entry on the server and then shows the second.
     */
    private void showSequencedVisitDialog(List<UnhandledVisitQueueDto> unhandledVisitsQueue) {

        if (!unhandledVisitsQueue.isEmpty()) {
            UnhandledVisitQueueDto unhandledVisit = unhandledVisitsQueue.get(0);
            // show visit denied prompt
            if (BooleanUtils.isTrue(unhandledVisit.getVisitDenied())) {
                ConfirmationPromptPresenter promptPresenter = new ConfirmationPromptPresenter();
                promptPresenter.setTitle(Lbl.forKey("deniedVisitUC"));
                // Builds the denied-visit details; a missing customer name prints as empty, and
                // the card code line appears only when a code was used.
                promptPresenter.setContent(
                        Lbl.forKey("deniedVisitContent") + "\n\n"
                                + Lbl.forKey("customer") + ": " + (unhandledVisit.getCustomerName() != null ? unhandledVisit.getCustomerName() : "") + "\n"
                                + Lbl.forKey("firstAttemptAt") + ": " + DateTimeUtil.formatTimestamp(unhandledVisit.getCheckedIn()) + "\n"
                                + Lbl.forKey("numberOfAttempts") + ": " + unhandledVisit.getAttempts() + "\n"
                                + (StringUtils.notEmpty(unhandledVisit.getCardCodeUsed()) ? Lbl.forKey("code") + ": " + unhandledVisit.getCardCodeUsed() + "\n" : "")
                                + Lbl.forKey("reason") + ": " + Lbl.forKey(unhandledVisit.getMessage()));
                promptPresenter.setNoButtonText(Lbl.forKey("cancelUC"));
                promptPresenter.setYesButtonText(Lbl.forKey("okUC"));

                promptPresenter.setOkClicked(event -> {
                    // Removes the denied entry from the server queue before moving to the next
                    // entry in the list.
                    updateDeniedVisit(unhandledVisit.getGuid().toString());
                    unhandledVisitsQueue.remove(0);
                    showSequencedVisitDialog(unhandledVisitsQueue);
                });

                promptPresenter.attachToView(JFXBlagajna.getRootStackPane());
            } else {
                SelectActiveSubscriptionPresenter presenter = new SelectActiveSubscriptionPresenter();
                presenter.setPredefinedVisitsMode();
                // The subscription picker receives the check-in time so it can offer the
                // subscriptions that fit that visit.
                presenter.setSubscriptions(unhandledVisit.getSubscriptions(), unhandledVisit.getCheckedIn());
                presenter.setSubscriptionSelectedListener(new SubscriptionSelectedListener() {
                    @Override
                    public void subscriptionSelected(SubscriptionSimpleDto subscription) {
                        // Logging runs asynchronously, so the next prompt may appear before the
                        // server confirms this visit.
                        logSequencedVisit(subscription, unhandledVisit);

                        unhandledVisitsQueue.remove(0);
                        showSequencedVisitDialog(unhandledVisitsQueue);
                    }

                    @Override
                    public void postponeClicked() {
                    }
                });

                presenter.attachToView(JFXBlagajna.getRootStackPane());
            }
        }
    }

    /**
     * Logs the queued visit against the chosen subscription at this device's location, using the
     * queued check-in and check-out times, and marks it as coming from an earlier visit together
     * with its queue entry.
     */
    private void logSequencedVisit(SubscriptionSimpleDto subscription, UnhandledVisitQueueDto unhandledVisitQueueDto) {
        LogCustomerVisit logVisit = new LogCustomerVisit();
        logVisit.setSubscriptionId(subscription.getGuid().toString());
        logVisit.setLocation(DeviceSession.getInstance().getThisDevice().getLocation());
        logVisit.setArrival(unhandledVisitQueueDto.getCheckedIn());
        logVisit.setDeparture(unhandledVisitQueueDto.getCheckedOut());
        logVisit.setUnhandledVisitQueue(unhandledVisitQueueDto);
        logVisit.setFromPreviousVisit(true);
        logVisit.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("infoVisitLogged"));
        });
    }

    private void updateDeniedVisit(String unhandledVisitQueueGuid) {
        RemoveUnhandledVisitQueue removeUnhandledVisitQueue = new RemoveUnhandledVisitQueue(unhandledVisitQueueGuid);
        removeUnhandledVisitQueue.asyncWithHandler(event -> {
            Components.showSnackbar(Lbl.forKey("entryHandled"));
        });
    }

    /**
     * An allowed module gets its menu button; a disallowed one is left out, and if its view is
     * still on screen the user is moved to settings.
     */
    private void validateButton(boolean allowed, DashboardView presenter, HermesButton btn) {
        if (allowed)
            vertical.getChildren().add(btn);
        else
            checkIfStillValid(presenter);
    }

    /**
     * Rebuilds the menu in a fixed order: separator, built-in modules by permission, plugin
     * buttons, separator, then settings, logout and exit. It also syncs the header reminder
     * button, the selection highlight, the drawer menu and the current dashboard's tiles, and it
     * runs both at start-up and after each settings change.
     */
    public void refreshItems() {
        setupPluginHolders();

        GroupSettingsHelper gsh = new GroupSettingsHelper();
        vertical.getChildren().clear();
        vertical.getChildren().add(separator1);

        validateButton(gsh.allowHome(), homeDashboardPresenter, btnHome);
        validateButton(gsh.allowPos(), blagajnaDashboardPresenter, btnBlagajna);
        validateButton(gsh.allowOffers(), offerPresenter, btnOffer);
        validateButton(gsh.allowCustomers(), customerDashboardPresenter, btnStranke);
        validateButton(gsh.allowGroups(), groupsDashboardPresenter, btnGroups);
        validateButton(gsh.allowLibrary(), libraryDashboardPresenter, btnKnjiznica);
        validateButton(gsh.allowScheduler(), urnikPresenter, btnUrnik);
        validateButton(gsh.allowStock(), stockDashboardPresenter, btnZaloga);
        validateButton(gsh.allowProjects(), projectsPresenter, btnProject);
        validateButton(gsh.allowEmployees(), employeesPresenter, btnEmployees);
        validateButton(gsh.allowCompanies(), companiesDashboardPresenter, btnCompanies);
        validateButton(gsh.allowReminders(), reminderPresenter, btnReminder);
        validateButton(gsh.allowCrm(), crmPresenter, btnCrm);
        validateButton(gsh.allowProcesses(), processesDashboardPresenter, btnProcess);
        validateButton(gsh.allowTransports(), transportationsDashboardPresenter, btnTransportations);
        validateButton(gsh.allowAssets(), assetsDashboardPresenter, btnAssets);

        if (gsh.allowReminders() && gsh.getAvtEditReminders()) {
            addReminderButtonToWindow();
        } else {
            removeReminderButtonFromWindow();
        }

        plugins.forEach(holder -> vertical.getChildren().add(holder.getMenuBtn()));

        vertical.getChildren().add(separator2);
        vertical.getChildren().add(btnNastavitve);
        vertical.getChildren().add(logout);
        vertical.getChildren().add(exit);

        // Runs after every button is back in the column, so the highlight is applied to the nodes
        // that are now shown.
        reselect();

        drawerPresenter.refreshMenu();

        if (currentDashboard != null) {
            currentDashboard.refreshTiles();
        }
    }

    /**
     * A dashboard whose container is still attached to a scene is taken as being on screen, so
     * losing permission for it moves the user to settings.
     */
    private void checkIfStillValid(DashboardView presenter) {
        if (presenter != null && presenter.getParentContainer() != null && presenter.getParentContainer().getScene() != null) {
            choiceListener.nastavitve();
        }
    }

    /**
     * With forceClose, the drawer is closed and the animation runs only if it was not already
     * closed, which a rate above -1 shows. Otherwise it toggles: a closed drawer fades in and
     * opens with rate 1, and an open or opening one closes with rate -1. The finish handler set in
     * initialize hides the overlay after each close.
     */
    private void hamburgerClicked(boolean forceClose) {
        if (forceClose) {
            navigationDrawer.close();
            if (transition.getRate() > -1) {
                transition.setRate(-1);
            } else {
                return;
            }
            Animations.fadeOut(drawerContainer.opacityProperty());
        } else {
            if (!navigationDrawer.isOpened() && !navigationDrawer.isOpening()) {
                // Starting from zero opacity before showing the overlay lets the fade-in run
                // without a flash at full opacity.
                drawerContainer.setOpacity(0.0d);
                drawerContainer.setVisible(true);
                navigationDrawer.open();
                transition.setRate(1);
                Animations.fadeIn(drawerContainer.opacityProperty());
            } else {
                navigationDrawer.close();
                transition.setRate(-1);
                Animations.fadeOut(drawerContainer.opacityProperty());
            }
        }
        transition.play();
    }

    /**
     * Refreshes the dashboard's tiles, shows its view, highlights its button and tells
     * PresenterStack which module is now active; it also remembers the dashboard for the next
     * refreshItems.
     */
    private void setViewForPresenter(DashboardView view, HermesButton button) {
        view.refreshTiles();
        setView(view.getView());
        setSelected(button);
        PresenterStack.getInstance().setCurrentlyActiveModule(view.getModule());

        currentDashboard = view;
    }

    /**
     * Replaces the module view on the JavaFX thread, then re-adds the customer drawer after it,
     * hidden and closed, so a new module never opens with stale scanned customers showing, and
     * closes the navigation drawer.
     */
    private void setView(Parent view) {
        Platform.runLater(() -> {
            activeGuiContainer.getChildren().clear();
            activeGuiContainer.getChildren().add(view);
            activeGuiContainer.getChildren().add(jfxCustomerDrawer);
            jfxCustomerDrawer.setVisible(false);
            closeCustomerDrawer();

            closeDrawer();
        });
    }

    /**
     * Each module method creates its presenter on first use and then reuses it; generic dashboards
     * get their module once at creation, which decides which tiles they show.
     */
    private void setupChoiceListener() {
        choiceListener = new DrawerPresenter.ChoiceListener() {
            @Override
            public void home() {
                if (homeDashboardPresenter == null)
                    homeDashboardPresenter = new HomeDashboardPresenter();

                setViewForPresenter(homeDashboardPresenter, btnHome);
            }

            @Override
            public void blagajna() {
                if (blagajnaDashboardPresenter == null)
                    blagajnaDashboardPresenter = new BlagajnaDashboardPresenter();

                setViewForPresenter(blagajnaDashboardPresenter, btnBlagajna);
            }

            @Override
            public void stranke() {
                if (customerDashboardPresenter == null) {
                    customerDashboardPresenter = new CustomerDashboardPresenter();
                }

                setViewForPresenter(customerDashboardPresenter, btnStranke);

                // Re-registered each time the customers module is chosen, so visits queued later
                // prompt that dashboard to check the queue again.
                VisitHandler.getInstance().setVisitQueuedListener(() -> {
                    customerDashboardPresenter.checkForUnhandledVisitsQueue();
                });

            }

            @Override
            public void offers() {
                if (offerPresenter == null) {
                    offerPresenter = new GenericDashboardPresenter();
                    offerPresenter.setModule(Module.OFFERS);
                }

                setViewForPresenter(offerPresenter, btnOffer);
            }

            @Override
            public void skupine() {
                if (groupsDashboardPresenter == null) {
                    groupsDashboardPresenter = new GenericDashboardPresenter();
                    groupsDashboardPresenter.setModule(Module.GROUPS);
                }

                setViewForPresenter(groupsDashboardPresenter, btnGroups);
            }

            @Override
            public void knjiznica() {
                if (libraryDashboardPresenter == null) {
                    libraryDashboardPresenter = new GenericDashboardPresenter();
                    libraryDashboardPresenter.setModule(Module.LIBRARY);
                }

                setViewForPresenter(libraryDashboardPresenter, btnKnjiznica);
            }

            @Override
            public void nastavitve() {
                if (nastavitvePresenter == null) {
                    nastavitvePresenter = new SettingsPresenter();
                    // Any settings change rebuilds the menu, so permission changes take effect
                    // without restarting.
                    nastavitvePresenter.setSettingsChangeListener(event -> {
                        refreshItems();
                    });
                }

                setViewForPresenter(nastavitvePresenter, btnNastavitve);
            }

            @Override
            public void urnik() {
                if (urnikPresenter == null) {
                    urnikPresenter = new UrnikDashboardPresenter();
                }

                setViewForPresenter(urnikPresenter, btnUrnik);
            }

            @Override
            public void zaloga() {
                if (stockDashboardPresenter == null) {
                    stockDashboardPresenter = new GenericDashboardPresenter();
                    stockDashboardPresenter.setModule(Module.STOCK);
                }

                setViewForPresenter(stockDashboardPresenter, btnZaloga);
            }

            @Override
            public void projects() {
                if (projectsPresenter == null) {
                    projectsPresenter = new ProjectsDashboardPresenter();
                }

                setViewForPresenter(projectsPresenter, btnProject);
            }

            @Override
            public void employees() {
                if (employeesPresenter == null) {
                    employeesPresenter = new EmployeesDashboardPresenter();
                }

                setViewForPresenter(employeesPresenter, btnEmployees);
            }

            @Override
            public void companies() {
                if (companiesDashboardPresenter == null) {
                    companiesDashboardPresenter = new GenericDashboardPresenter();
                    companiesDashboardPresenter.setModule(Module.COMPANIES);
                }

                setViewForPresenter(companiesDashboardPresenter, btnCompanies);
            }

            @Override
            public void reminders() {
                if (reminderPresenter == null) {
                    reminderPresenter = new GenericDashboardPresenter();
                    reminderPresenter.setModule(Module.REMINDERS);
                }

                setViewForPresenter(reminderPresenter, btnReminder);
            }

            @Override
            public void crm() {
                if (crmPresenter == null) {
                    crmPresenter = new GenericDashboardPresenter();
                    crmPresenter.setModule(Module.CRM);
                }

                setViewForPresenter(crmPresenter, btnCrm);
            }

            @Override
            public void processes() {
                if (processesDashboardPresenter == null) {
                    processesDashboardPresenter = new GenericDashboardPresenter();
                    processesDashboardPresenter.setModule(Module.PROCESSES);
                }

                setViewForPresenter(processesDashboardPresenter, btnProcess);
            }

            @Override
            public void transportations() {
                if (transportationsDashboardPresenter == null) {
                    transportationsDashboardPresenter = new GenericDashboardPresenter();
                    transportationsDashboardPresenter.setModule(Module.TRANSPORTATION);
                }

                setViewForPresenter(transportationsDashboardPresenter, btnTransportations);
            }

            @Override
            public void assets() {
                if (assetsDashboardPresenter == null) {
                    assetsDashboardPresenter = new GenericDashboardPresenter();
                    assetsDashboardPresenter.setModule(Module.FIXED_ASSETS);
                }

                setViewForPresenter(assetsDashboardPresenter, btnAssets);
            }

            @Override
            public void plugin(PluginDto plugin) {
                // Finds the loaded plugin by name; the dashboard comes from the holder list built
                // in setupPluginHolders.
                PluginHolder pluginHolder = plugins.stream().filter((ph) -> ph.getPlugin().getName().equals(plugin.getName())).findFirst().get();
                try {
                    setViewForPresenter(pluginHolder.getDashboardView(), pluginHolder.getMenuBtn());
                } catch (Exception e) {
                    log.error(e.getLocalizedMessage(), e);
                }
            }

            @Override
            public void odjava() {
                // Stops scanned-card lookups before handing logout to the overview listener, which
                // must have been set through setOverviewListener.
                CardReaderHandler.getInstance().setSilentListener(null);
                overviewListener.odjava();
            }

            @Override
            public void exit() {
                ConfirmationPromptPresenter presenter = new ConfirmationPromptPresenter();
                // The prompt's root is added to the root pane directly with its own fade-in, and
                // cancelling fades it out and then removes it from that pane.
                Parent root = presenter.getView();
                presenter.setTitle(Lbl.forKey("askIfQuitTitleUC"));
                presenter.setContent(Lbl.forKey("askIfQuit"));

                // Qualified with OverviewPresenter.this, because a plain exit() inside this
                // anonymous listener would call the listener's own exit method again.
                presenter.setOkClicked(event -> OverviewPresenter.this.exit());
                presenter.setOnCancelListener(actionEvent -> {
                    Animations.fadeOut(root.opacityProperty(), actionEvent1 -> JFXBlagajna.getRootStackPane().getChildren().remove(root));
                });

                root.setOpacity(0);
                JFXBlagajna.getRootStackPane().getChildren().add(root);
                Animations.fadeIn(root.opacityProperty());
            }
        };
    }

    /**
     * Reapplies the current highlight, for example after refreshItems rebuilt the menu column;
     * nothing happens before any module was chosen.
     */
    private void reselect() {
        if (selectedHermesButton != null) {
            setSelected(selectedHermesButton);
        }
    }

    /**
     * Highlights the chosen module in both the menu column and the navigation drawer, matching
     * buttons by their user data.
     */
    private void setSelected(HermesButton hermesButton) {
        selectedHermesButton = hermesButton;
        setSelectedByUserData(hermesButton.getUserData());
        drawerPresenter.setSelectedByUserData(hermesButton.getUserData());
    }

    private void setSelectedByUserData(Object userData) {
        // Only HermesButton children are checked, so the separator labels are skipped.
        vertical.getChildren().filtered(node -> node instanceof HermesButton).stream().map(node -> (HermesButton) node).forEach(node -> checkIfSelected(node, userData));
    }

    private void checkIfSelected(HermesButton btn, Object userData) {
        // Every button loses the selected style, and only one whose non-null user data equals the
        // chosen value gets it back, so at most matching buttons stay highlighted.
        btn.getButtonStyleClass().remove("menu-column-icons-selected");
        if (btn.getUserData() != null && btn.getUserData().equals(userData)) {
            btn.getButtonStyleClass().add("menu-column-icons-selected");
        }
    }

    /**
     * Goes through the forced path of hamburgerClicked, so closing an already closed drawer plays
     * no animation.
     */
    private void closeDrawer() {
        hamburgerClicked(true);
    }

    private void exit() {
        // Ends the JavaFX application.
        Platform.exit();

    }

    public void setOverviewListener(OverviewListener overviewListener) {
        this.overviewListener = overviewListener;
    }

    /**
     * Acts only while the drawer is open or opening, and hides it once the fade-out finishes.
     */
    public void closeCustomerDrawer() {
        if (jfxCustomerDrawer.isOpened() || jfxCustomerDrawer.isOpening()) {
            jfxCustomerDrawer.close();
            Animations.fadeOut(jfxCustomerDrawer.opacityProperty(), actionEvent -> jfxCustomerDrawer.setVisible(false));
        }
    }

    /**
     * Acts only while the drawer is closed or closing, opening it with a fade-in whose callback
     * sets it visible.
     */
    private void openCustomerDrawer() {
        if (jfxCustomerDrawer.isClosed() || jfxCustomerDrawer.isClosing()) {
            jfxCustomerDrawer.open();
            Animations.fadeIn(jfxCustomerDrawer.opacityProperty(), actionEvent -> jfxCustomerDrawer.setVisible(true));
        }
    }

    public void addReminder(MouseEvent mouseEvent) {
    }

    /**
     * Shows the slow connection indicator for a while
     **/
    public static void slowConnection() {
        if (getInstance() != null)
            getInstance().setSlowConnection();
    }

    /**
     * Shows the slow-connection label and removes it 12000 ms later; calls made while it is
     * showing are ignored. For example, reports at 0 s and 5 s give one label that disappears at
     * 12 s.
     */
    private void setSlowConnection() {

        if (slowConnectionShowing)
            return;

        slowConnectionShowing = true;

        // Inserting at size minus one places the label just before the last header child; for four
        // children it lands at index 3.
        Platform.runLater(() -> navigationButtons.getChildren().add(navigationButtons.getChildren().size() - 1, slowConnectionLbl));

        // The Swing timer fires on its own thread, which is why clearSlowConnection moves the node
        // removal onto the JavaFX thread.
        Timer timer = new javax.swing.Timer(12000, e -> instance.clearSlowConnection());
        timer.setRepeats(false); // Only execute once
        timer.start();
    }

    private void clearSlowConnection() {
        Platform.runLater(() -> navigationButtons.getChildren().remove(slowConnectionLbl));
        // The flag is cleared right away, while the label itself is removed later on the JavaFX
        // thread.
        slowConnectionShowing = false;
    }

    /**
     * Setup notification status indicator in navigation bar
     * Shows connection status to notification server
     */
    private void setupNotificationStatusIndicator() {
        // Without the button the indicator is skipped entirely, including the status listener and
        // click handler.
        if (notificationStatusBtn == null) {
            log.warn("notificationStatusBtn is null - cannot setup status indicator");
            return;
        }

        // Set initial status
        updateNotificationStatusUI(DeviceNotificationManager.ConnectionStatus.DISCONNECTED);

        // Setup tooltip
        Tooltip tooltip = new Tooltip();
        // The tooltip text stays empty until the first status change arrives, since the initial
        // status above only sets the style.
        notificationStatusBtn.setTooltip(tooltip);

        // Register listener for status changes
        DeviceNotificationManager.getInstance().setOnConnectionStatusChanged(status -> {
            // Status changes may come from a non-JavaFX thread, so both UI updates are queued onto
            // the JavaFX thread.
            Platform.runLater(() -> {
                updateNotificationStatusUI(status);
                updateTooltip(tooltip, status);
            });
        });

        //show connected devices list
        notificationStatusBtn.setOnAction(actionEvent -> handleNotificationStatusClick());
    }

    /**
     * Clears all four status classes before adding one, so exactly one status style is applied at
     * any time. CONNECTING and RECONNECTING share a style, and any other status shows as
     * disconnected.
     */
    private void updateNotificationStatusUI(DeviceNotificationManager.ConnectionStatus status) {
        // Remove all status classes
        notificationStatusBtn.getStyleClass().removeAll(
                "notification-status-disconnected",
                "notification-status-connecting",
                "notification-status-connected",
                "notification-status-error"
        );

        switch (status) {
            case CONNECTED:
                notificationStatusBtn.getStyleClass().add("notification-status-connected");
                break;
            case CONNECTING:
            case RECONNECTING:
                notificationStatusBtn.getStyleClass().add("notification-status-connecting");
                break;
            case ERROR:
                notificationStatusBtn.getStyleClass().add("notification-status-error");
                break;
            default:
                notificationStatusBtn.getStyleClass().add("notification-status-disconnected");
                break;
        }
    }

    /**
     * Uses the same status-to-text mapping as the style classes, so tooltip and colour always
     * agree.
     */
    private void updateTooltip(Tooltip tooltip, DeviceNotificationManager.ConnectionStatus status) {
        String text;
        switch (status) {
            case CONNECTED:
                text = Lbl.forKey("pushNotificationConnected");
                break;
            case CONNECTING:
            case RECONNECTING:
                text = Lbl.forKey("pushNotificationConnecting");
                break;
            case ERROR:
                text = Lbl.forKey("pushNotificationError");
                break;
            default:
                text = Lbl.forKey("pushNotificationDisconnected");
                break;
        }
        tooltip.setText(text);
    }

    private void handleNotificationStatusClick() {
        // Check connection status and take appropriate action
        DeviceNotificationManager.ConnectionStatus status = DeviceNotificationManager.getInstance().getConnectionStatus();

        // Resets the reconnect attempt count before reconnecting, so a manual click starts a fresh
        // sequence of attempts; while connecting or connected, a click shows the connected users
        // instead.
        if (status == DeviceNotificationManager.ConnectionStatus.ERROR || status == DeviceNotificationManager.ConnectionStatus.DISCONNECTED) {
            // Trigger reconnect
            DeviceNotificationManager.getInstance().resetReconnectAttempts();
            DeviceNotificationManager.getInstance().reconnect();
            Components.showSnackbar(Lbl.forKey("tryingReconnection"));
        } else {
            // Show connected users
            ConnectedUsersPresenter presenter = new ConnectedUsersPresenter();
            presenter.attachToView(JFXBlagajna.getRootStackPane());
        }
    }


    /**
     * Implemented by the code that owns this window; odjava is called when the user chooses to log
     * out.
     */
    public interface OverviewListener {
        void odjava();
    }
}
