/*
 * Switches the cash register's window between a company login, a user login and the main overview,
 * all inside one StackPane. loadLogin tears down the running session and then shows the company
 * login if no company id is stored. Otherwise it shows the user login with an auto-update check
 * laid over it. Listeners built in setupLoginListener send each login outcome back to loadLogin or
 * loadOverview, so control loops between the login and overview screens. A mouse-press filter is
 * on the scene only while the overview is shown, and the static instance lets sync code force a
 * logout through logoutUser.
 */
package solutions.lunalabs.blagajna.maincontainer;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.prefs.BackingStoreException;

import javafx.application.Platform;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import solutions.lunalabs.blagajna.base.devicename.DeviceNamePresenter;
import solutions.lunalabs.blagajna.base.notifications.DeviceNotificationManager;
import solutions.lunalabs.blagajna.base.reminders.ReminderHandler;
import solutions.lunalabs.blagajna.companylogin.CompanyLoginPresenter;
import solutions.lunalabs.blagajna.infrastructure.util.CompanyLoginHelper;
import solutions.lunalabs.blagajna.infrastructure.util.LoginHelper;
import solutions.lunalabs.blagajna.login.LoginPresenter;
import solutions.lunalabs.blagajna.overview.OverviewPresenter;
import solutions.lunalabs.blagajna.threads.ScheduledExecutions;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.ErrorHandler;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LoginListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RegisterListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.PresenterStack;
import solutions.lunalabs.hermes.common.gui.structures.autoupdate.AutoUpdatePresenter;
import solutions.lunalabs.hermes.common.gui.util.DefaultProperties;
import solutions.lunalabs.hermes.utils.DecimalUtil;

public class MainContainerPresenter extends BasicPresenter {

    private static final Logger log = LoggerFactory.getLogger(MainContainerPresenter.class);

    /**
     * Assigned only at the end of initialize, so it stays unset during the first loadLogin;
     * logoutUser goes through it rather than through this.
     */
    @Getter private static MainContainerPresenter instance;

    private LoginListener companyLoginListener;
    private LoginListener loginListener;
    private RegisterListener registerListener;

    @FXML StackPane container;

    /**
     * Built once in initialize so the very same object can be added in registerEventHandler and
     * later removed in unregisterGlobalEventHandler.
     */
    private EventHandler<MouseEvent> globalHanlder;

    @Getter private OverviewPresenter overviewPresenter;

    /**
     * One-shot flag consumed by loadLogin: it is set at startup, after a successful user login and
     * after login data is cleared. Saved credentials are therefore loaded only on the first login
     * screen following one of those events.
     */
    boolean credentialsLoaderActive;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        log.debug("MainContainerPresenter.initialize");
        // any mouse press counts as user activity and closes the customer drawer
        globalHanlder = event -> {
            // Records the time of the last press in ScheduledExecutions; loginSucceess seeds the
            // same field.
            ScheduledExecutions.lastActiveClick = System.currentTimeMillis();
            log.debug("mouse click detected - {}", event.getSource());
            if (DefaultProperties.getInstance().isDebug()) {
                // The cast to Scene holds because registerEventHandler installs this filter on the
                // scene, not on a node.
                log.debug("Clicked field info: {}", ((Scene) event.getSource()).focusOwnerProperty().getValue());
                log.info("Clicked field id: {}", ((Scene) event.getSource()).focusOwnerProperty().getValue().getId());
            }
            if (overviewPresenter != null) {
                overviewPresenter.closeCustomerDrawer();
            }
        };

        // Set before the first loadLogin so the first user login screen after startup fills in
        // saved credentials.
        credentialsLoaderActive = true;
        setupLoginListener();

        StackPane.setAlignment(container, Pos.CENTER);
        loadLogin();


        instance = this;
    }

    public void loadLogin() {
        try {
            PresenterStack.getInstance().disposeWholeStackForExit();
            ScheduledExecutions.stopUserActivity();

            DeviceNotificationManager.getInstance().disconnect();

            // On the call from initialize the container has no scene yet, so the null checks
            // inside skip the removal.
            unregisterGlobalEventHandler();

            UserSessionV2.getInstance().setAuthentication(null);

            ReminderHandler.getInstance().closeReminderThreads(true);

            // With no company id the stored device preference node is removed before the company
            // login is shown, so device settings are not carried into a new company login.
            if (CompanyCredentials.getInstance().getId() == null) {
                //CompanyLogin presenter
                try {
                    SyncDeviceInfo.getPreferences().removeNodeSpi();
                } catch (BackingStoreException e) {
                    ErrorHandler.handle(e);
                }
                CompanyLoginPresenter p = new CompanyLoginPresenter();
                p.setParentContainer(container);
                p.setLoginListener(companyLoginListener);
                p.setRegisterListener(registerListener);
                container.getChildren().clear();
                container.getChildren().add(p.getView());
            } else {
                // Device info is synced only when a device name is already stored; on a first
                // login nothing is synced here.
                if ( SyncDeviceInfo.getPreferences().getSpi("DEVICE_NAME") != null ) {
                    new SyncDeviceInfo().asyncWithHandler();
                }else{
                    log.info("First login, no device settings yet so far");
                }

                UserSessionV2.getInstance().setUser(null);
                UserSessionV2.getInstance().setPosSession(null);
                UserSessionV2.getInstance().setPersonalSettings(null);

                //Login presenter
                LoginPresenter p = new LoginPresenter();
                p.setParentcontainer(container);
                p.setLoginListener(loginListener);
                if (credentialsLoaderActive) {
                    p.loadSavedCredentials();
                    credentialsLoaderActive = false;
                }

                container.getChildren().clear();
                container.getChildren().add(p.getView());

                // The update view sits on top of the login view in the StackPane. It starts fully
                // transparent and begins its check only when the fade-in ends. When the check
                // reports finished it fades out and removes itself, leaving the login view
                // underneath.
                AutoUpdatePresenter au = new AutoUpdatePresenter();
                Parent root = au.getView();
                au.setCheckFinishedListener(() -> {
                    Animations.fadeOut(root.opacityProperty(), event -> {
                        container.getChildren().remove(root);
                    });
                });
                String hermesUpdate = "general";
                au.setApplicationType(hermesUpdate);
                au.setFileToDownload("hermesUpdate.zip");
                root.setOpacity(0d);
                container.getChildren().add(root);
                Animations.fadeIn(root.opacityProperty(), event -> {
                        au.executeCheck();
                });
            }

        } catch (final Exception ex) {
            log.error(ex.getLocalizedMessage(), ex);
        }
    }

    private void registerEventHandler() {
        // A filter on the scene sees every press in the window before the target node handles it.
        // It needs a non-null scene, which exists by the time loadOverview runs after a login.
        container.getScene().addEventFilter(MouseEvent.MOUSE_PRESSED, globalHanlder);
    }

    private void unregisterGlobalEventHandler() {
        if (container != null && container.getScene() != null) {
            container.getScene().removeEventFilter(MouseEvent.MOUSE_PRESSED, globalHanlder);
        }
    }

    /**
     * Registers the activity filter and starts the periodic session checks, then replaces the
     * login view with a new overview whose listener calls loadLogin to return to login. The
     * checkers that depend on the device start here only if the session already knows this device;
     * otherwise askForDeviceName starts them later.
     */
    public void loadOverview() {
        registerEventHandler();

        ScheduledExecutions.startUserSessionActivityCheck();
        ScheduledExecutions.startUserSessionCacheRefresh();
        ScheduledExecutions.startNotificationHealthCheck();

        overviewPresenter = new OverviewPresenter();
        overviewPresenter.setupCardReaderComponents();
        overviewPresenter.setOverviewListener(() -> {
            loadLogin();
        });
        container.getChildren().clear();
        container.getChildren().add(overviewPresenter.getView());
        if(DeviceSession.getInstance().getThisDevice() != null) {
            overviewPresenter.handleOfflineTasks();
            ScheduledExecutions.startCardsInQueueChecker();
            ScheduledExecutions.startSmartConsoleNotificationsChecker();
        }

    }

    /**
     * Without a known device, both the success and the failure of the sync call askForDeviceName.
     * That method checks the session again, so a sync that found the device skips the name dialog.
     */
    private void checkForDeviceNameAndSettings() {
        if (DeviceSession.getInstance().getThisDevice() == null) {
            SyncDeviceInfo sdi = new SyncDeviceInfo();
            sdi.setOnFailed(event -> {
                askForDeviceName();
            });
            sdi.asyncWithHandler(event -> {
                askForDeviceName();
            });
        }else{
            DeviceNotificationManager.getInstance().connect();
        }
    }

    private void askForDeviceName() {
        if (DeviceSession.getInstance().getThisDevice() == null) {
            DeviceNamePresenter presenter = new DeviceNamePresenter();
            // When the name is confirmed this runs the same refresh, offline tasks, checkers and
            // notification connect as the branch for an already known device.
            presenter.setConfirmListener(event -> {
                if (overviewPresenter != null ) {
                    overviewPresenter.refreshItems();
                    overviewPresenter.handleOfflineTasks();
                    ScheduledExecutions.startCardsInQueueChecker();
                    ScheduledExecutions.startSmartConsoleNotificationsChecker();
                    DeviceNotificationManager.getInstance().connect();
                }
            });
            presenter.attachToView(container);
        }else{
            if (overviewPresenter != null ) {
                overviewPresenter.refreshItems();
                overviewPresenter.handleOfflineTasks();
                ScheduledExecutions.startCardsInQueueChecker();
                ScheduledExecutions.startSmartConsoleNotificationsChecker();
                DeviceNotificationManager.getInstance().connect();
            }
        }
    }

    private void setupLoginListener() {
        loginListener = new LoginListener() {
            @Override
            public void loginSucceess() {

                // Lets sync code force a return to login when the server session expires;
                // logoutUser clears it again.
                AbstractSyncer.setLogoutListener(() -> logoutUser());

                ScheduledExecutions.lastActiveClick = System.currentTimeMillis();
                loadOverview();
                // Called after loadOverview so that overviewPresenter is already set when
                // askForDeviceName refreshes it.
                checkForDeviceNameAndSettings();

                Components.showSnackbar(container, Lbl.forKey("infoLoginSuccessful"), 5000L);
                checkForStudentFoodDiscount();

                credentialsLoaderActive = true;

            }

            @Override
            public void loginFail(String error) {
                // The error text is appended directly to the localized message with no separator.
                Components.showSnackbar(container, Lbl.forKey("infoLoginUnsuccessful")+ error, 5000L);
            }

            @Override
            public void cleared() {
                loadLogin();
                Components.showSnackbar(container, Lbl.forKey("infoLoginDataDeleted"), 5000L);
                credentialsLoaderActive = true;
            }
        };

        companyLoginListener = new LoginListener() {
            @Override
            public void loginSucceess() {
                // After a company login a company id is stored, so loadLogin now takes its user
                // login branch.
                loadLogin();
                Components.showSnackbar(container, Lbl.forKey("infoLoginSuccessful"), 5000L);
            }

            @Override
            public void loginFail(String error) {
                Components.showSnackbar(container, Lbl.forKey("infoLoginUnsuccessful")+ error, 5000L);
            }

            @Override
            public void cleared() {

            }
        };

        registerListener = new RegisterListener() {
            @Override
            public void loginSucceess(String domain, String password, String adminUsername, String adminPassword) {
                // Registration first logs the company in and then, in its completion callback,
                // logs the admin user in with the ordinary loginListener. The flow therefore ends
                // on the overview just like a normal user login.
                CompanyLoginHelper.login(domain, password, () -> LoginHelper.Login(container, adminUsername, adminPassword, loginListener, true));
            }
        };
    }

    private void checkForStudentFoodDiscount() {
        // Warns only when POS settings are loaded and the discount is zero; if the settings are
        // null, nothing is shown.
        if (ModuleSettingsSession.getInstance().getSettingsPos()!= null && DecimalUtil.isZero(ModuleSettingsSession.getInstance().getSettingsPos().getStudentFoodDiscount())) {
            Components.showSnackbarRed(Lbl.forKey("infoStudentFoodDiscountNotSet"));
        }
    }

    public StackPane getContainer() {
        return container;
    }

    public void logoutUser() {
        // The logout may be triggered from a sync thread, so the screen switch is posted to the
        // JavaFX thread. The listener is cleared there so it stays unset until the next login sets
        // it again.
        Platform.runLater(() -> {
            AbstractSyncer.setLogoutListener(null);
            log.info("logout is forced since server session has expired!");
            instance.loadLogin();
        });
    }
}
