/*
 * Drives the user login sequence for the JavaFX client and finishes it by applying the theme and
 * storing or clearing remembered credentials. Login first runs JWTLogin, and only when that
 * completes does it start TryLogin, whose result decides between failure, hibernation handling and
 * success. A normal success syncs module settings before loginSuccess runs, while an administrator
 * in hibernation goes through the deactivation view first. Results arrive in handler callbacks
 * rather than as return values.
 */
package solutions.lunalabs.blagajna.infrastructure.util;

import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.hibernation.HibernationPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LoginListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.JWTLogin;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.TryLogin;
import solutions.lunalabs.hermes.common.gui.session.FilePreferences;
import solutions.lunalabs.hermes.common.gui.session.FilePreferencesFactory;
import solutions.lunalabs.hermes.common.gui.structures.autoupdate.AutoUpdatePresenter;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;
import solutions.lunalabs.hermes.utils.BooleanUtils;

@Slf4j
public class LoginHelper {

    /**
     * Preference keys under the DEVICE node, used both to store and to remove remembered
     * credentials.
     */
    public static final String HERMES_USERNAME = "HERMES_USERNAME";
    public static final String HERMES_PASSWORD = "HERMES_PASSWORD";

    public static void Login(Pane parentContainer, String username, String password, LoginListener loginListener, boolean rememberUser) {
        JWTLogin jwtLogin = new JWTLogin(username, password);
        // A failure of the JWT step ends the attempt here; TryLogin is never started, because it
        // is created only in the success handler.
        jwtLogin.setOnFailed(event -> loginListener.loginFail("Error in handling login attempt."));
        jwtLogin.asyncWithHandler(event -> {
            TryLogin tryLogin = new TryLogin(username, password);

            //Event for handling major version incompatibility
            tryLogin.setOnFailed(failedEvent -> {
                String failReason = failedEvent.getSource().getException().getLocalizedMessage();
                // The exception message is compared against two fixed keys, and any other failure
                // reason falls through to the generic loginFail.
                if (failReason.equals("errorVersionOutOfDate") || failReason.equals("errorAppVersionNotSet")) {
                    //Error can occur if the user does not have an up-to-date version of the program.
                    AutoUpdatePresenter presenter = new AutoUpdatePresenter();
                    Parent root = presenter.getView();
                    presenter.setCheckFinishedListener(() -> {
                        //Fade out the auto-update process
                        Animations.fadeOut(root.opacityProperty(), fadeOutEvent -> parentContainer.getChildren().remove(root));
                    });
                    presenter.setApplicationType("general");
                    presenter.setFileToDownload("hermesUpdate.zip");
                    // The view starts transparent so the fade-in can animate it. The update check
                    // begins only after the fade-in completes, and the view is removed from the
                    // container after the fade-out that follows the check.
                    root.setOpacity(0);
                    parentContainer.getChildren().add(root);
                    Animations.fadeIn(root.opacityProperty(), fadeInEvent -> presenter.executeCheck());
                } else {
                    loginListener.loginFail("Error in handling login attempt.");
                }
            });

            //Event for handling the login response
            tryLogin.asyncWithHandler(loginEvent -> {
                UserSessionInfoResponse loginResponse = tryLogin.getValue();
                // A null response, or one without a user, is reported as wrong credentials.
                if (loginResponse == null || loginResponse.getUser() == null) {
                    loginListener.loginFail("Napačni prijavni podatki");
                } else if (loginResponse.isHibernation()) {
                    // Only an administrator may lift hibernation, and in that case login success
                    // waits until the deactivation view calls back.
                    if (BooleanUtils.isTrue(loginResponse.getUser().getIsAdmin())) {
                        deactivateHibernation(parentContainer, username, password, loginListener, rememberUser);
                    } else {
                        loginListener.loginFail(Lbl.forKey("infoApplicationInHibernation"));
                    }
                } else {
                    //Sync module settings before finishing the login
                    new SyncModuleSettings().asyncWithHandler(syncEvent -> loginSuccess(username, password, loginListener, rememberUser));
                }
            });
        });
    }

    private static void deactivateHibernation(Pane parentContainer, String username, String password, LoginListener loginListener, boolean rememberMe) {
        HibernationPresenter hibernationPresenter = new HibernationPresenter();
        hibernationPresenter.setupDeactivate();
        hibernationPresenter.setEventListener(() -> loginSuccess(username, password, loginListener, rememberMe));
        hibernationPresenter.attachToView(parentContainer);
    }

    private static void loginSuccess(String username, String password, LoginListener loginListener, boolean rememberMe) {
        Scene scene = JFXBlagajna.getRootStackPane().getScene();
        // Clearing first means no stylesheet from before login stays on the scene unless setTema
        // adds it again.
        scene.getStylesheets().clear();
        JFXBlagajna.setTema();

        saveCredentials(username, password, rememberMe);
        loginListener.loginSucceess();

        // When the password equals the literal zacasno, a red snackbar shown for 5000 ms prompts
        // about a password reset. This happens after the listener has already been told of
        // success.
        if (password.equals("zacasno")) {
            Components.showSnackbarRed(JFXBlagajna.getRootStackPane(), Lbl.forKey("infoPasswordResetUserPromptUC"), 5000L);
        }
    }

    private static void saveCredentials(String username, String password, boolean rememberMe) {
        try {
            FilePreferencesFactory factory = new FilePreferencesFactory();
            FilePreferences devicePref = factory.userRoot().childSpi("DEVICE");

            // With rememberMe, the username and password are written and flushed; otherwise any
            // previously saved pair is removed, so unticking the option forgets earlier
            // credentials.
            if (rememberMe) {
                devicePref.putSpi(HERMES_USERNAME, username);
                devicePref.putSpi(HERMES_PASSWORD, password);
                devicePref.flush();
            } else {
                clearSavedCredentials();
            }
        } catch (Exception e) {
            // Storage errors do not reach the listener: the login still counts as successful, the
            // user sees a snackbar and the exception is logged as a warning.
            Components.showSnackbarRed(JFXBlagajna.getRootStackPane(), Lbl.forKey("unableToRememberUser"), 5000L);
            log.warn(e.getLocalizedMessage(), e);
        }
    }

    private static void clearSavedCredentials() {
        try {
            FilePreferencesFactory factory = new FilePreferencesFactory();
            FilePreferences devicePref = factory.userRoot().childSpi("DEVICE");

            devicePref.removeSpi(HERMES_USERNAME);
            devicePref.removeSpi(HERMES_PASSWORD);
            devicePref.flush();
        } catch (Exception e) {
            Components.showSnackbarRed(JFXBlagajna.getRootStackPane(), Lbl.forKey("unableToRememberUser"), 5000L);
            log.warn(e.getLocalizedMessage(), e);
        }
    }

}
