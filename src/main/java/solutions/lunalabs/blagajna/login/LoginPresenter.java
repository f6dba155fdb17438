/*
 * Drives the login screen. initialize fills the fields from the hermesUsername and hermesPassword
 * system properties, shows the company name and logo either from CompanyCredentials or after an
 * asynchronous fetch, and binds the card-reader button. A login attempt goes through
 * verifyLoginCredentials, reached by the login button or by Enter, and hands the entered values,
 * the container from setParentcontainer and the listener from setLoginListener to LoginHelper. The
 * exit and clear actions overlay a prompt on the application's root stack pane and fade it in.
 * Clearing wipes the stored credentials, the device session and the preferences file, then
 * notifies the listener.
 */
package solutions.lunalabs.blagajna.login;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXCheckBox;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Base64;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.extern.slf4j.Slf4j;
import lombok.val;

import solutions.lunalabs.blagajna.JFXBlagajna;
import solutions.lunalabs.blagajna.cardreader.CardReaderHandler;
import solutions.lunalabs.blagajna.infrastructure.gui.RightClickMenuHandler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInstanceLogo;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetInstanceReadableName;
import solutions.lunalabs.blagajna.infrastructure.util.LoginHelper;
import solutions.lunalabs.blagajna.login.clearaccessprompt.ClearAccessPromptPresenter;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Animations;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.Icons;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LoginListener;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.common.gui.session.DeviceSession;
import solutions.lunalabs.hermes.common.gui.session.FilePreferences;
import solutions.lunalabs.hermes.common.gui.session.FilePreferencesFactory;
import solutions.lunalabs.hermes.common.gui.structures.BasicPresenter;
import solutions.lunalabs.hermes.common.gui.structures.confirmationprompt.ConfirmationPromptPresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.utils.StringUtils;

import static solutions.lunalabs.hermes.utils.StringUtils.empty;

@Slf4j
public class LoginPresenter extends BasicPresenter {

    /**
     * Passed through to LoginHelper on login; it stays null until setParentcontainer is called.
     */
    private StackPane parentContainer;

    @FXML
    private JFXButton rfidBtn;
    @FXML
    private Label appVersion;
    @FXML
    private ImageView hermesIcon;
    @FXML
    private ImageView customerIcon;
    @FXML
    private Label companyName;
    @FXML
    private TextField username;
    @FXML
    private TextField password;
    @FXML
    private JFXCheckBox rememberMe;
    @FXML
    private HermesButton exit;
    @FXML
    private Button clear;


    /**
     * Passed to LoginHelper on login and called with cleared() after a clear; the clear action
     * dereferences it, so it must be set before the user confirms a clear.
     */
    private LoginListener loginListener;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The same 5-pixel margin on every side is applied to the two fields, the exit button and,
        // inside its HBox, the clear button.
        Insets ins = new Insets(5, 5, 5, 5);
        VBox.setMargin(username, ins);
        VBox.setMargin(password, ins);
        VBox.setMargin(exit, ins);

        HBox.setMargin(clear, ins);

        // System properties prefill the fields only when non-empty; because loadSavedCredentials
        // acts only when both fields are empty, any prefilled value stops saved credentials from
        // loading.
        String usr = System.getProperty("hermesUsername");
        if (!empty(usr)) {
            username.setText(usr);
        }
        String psw = System.getProperty("hermesPassword");
        if (!empty(psw)) {
            password.setText(psw);
        }
        appVersion.setText(FoldersUtil.getImplementationVersionDetails());

        // Uses the cached name when present; otherwise it fetches the name for the company's
        // domain and, in the completion handler, reads it back from CompanyCredentials rather than
        // from the event.
        if (CompanyCredentials.getInstance().getReadableName() != null && !CompanyCredentials.getInstance().getReadableName().isEmpty()) {
            companyName.setText(CompanyCredentials.getInstance().getReadableName());
        } else {
            val getInstanceReadableName = new GetInstanceReadableName(CompanyCredentials.getInstance().getDomain());
            getInstanceReadableName.asyncWithHandler(event -> companyName.setText(CompanyCredentials.getInstance().getReadableName()));
        }

        // The logo follows the same pattern: it is decoded now if cached, or decoded once the
        // fetch for the domain completes.
        if (CompanyCredentials.getInstance().getLogoBase64() != null && !CompanyCredentials.getInstance().getLogoBase64().isEmpty()) {
            attachCustomerImage();
        } else {
            val getInstanceReadableName = new GetInstanceLogo(CompanyCredentials.getInstance().getDomain());
            getInstanceReadableName.asyncWithHandler(event -> attachCustomerImage());
        }

        setFocus(username);

        // The right-click menu on the RFID button offers a forced reconnect of the card reader.
        RightClickMenuHandler rcmh = new RightClickMenuHandler(rfidBtn);
        rcmh.addItem(Lbl.forKey("reconnectUC"), event -> CardReaderHandler.getInstance().refreshConnections(true));

        // Both branches give the new button to the card-reader singleton, but a connection refresh
        // runs only while the handler is not yet initialized, so showing the login screen again
        // does not reconnect.
        if (!CardReaderHandler.isInitialized()) {
            CardReaderHandler.getInstance().setRfidButton(rfidBtn);
            CardReaderHandler.getInstance().refreshConnections(true);
        } else {
            CardReaderHandler.getInstance().setRfidButton(rfidBtn);
        }

        hermesIcon.setImage(Icons.LOGO_TRANSPARENT);
    }

    /**
     * Action called when the quit button is pressed.
     * It initializes a ConfirmationPrompt to ask the user whether they really want to quit
     */
    public void exitClicked(ActionEvent actionEvent) {
        val presenter = new ConfirmationPromptPresenter();
        Parent root = presenter.getView();

        // Setting the necessary data to the confirmation prompt
        presenter.setTitle(Lbl.forKey("askIfQuitTitleUC"));
        presenter.setContent(Lbl.forKey("askIfQuit"));

        // OK ends the whole JavaFX application; cancel fades the prompt out and removes it from
        // the root stack pane only after the fade finishes.
        presenter.setOkClicked(event -> Platform.exit());
        presenter.setOnCancelListener(cancelEvent -> Animations.fadeOut(root.opacityProperty(),
                fadeEvent -> JFXBlagajna.getRootStackPane().getChildren().remove(root)
        ));

        // The prompt starts fully transparent so fadeIn animates it from invisible instead of
        // showing it at full opacity first.
        root.setOpacity(0);
        JFXBlagajna.getRootStackPane().getChildren().add(root);

        Animations.fadeIn(root.opacityProperty());
    }

    public void loginClicked(ActionEvent actionEvent) {
        verifyLoginCredentials();
    }

    public void refreshRfid(MouseEvent mouseEvent) {
        // Only a primary-button click refreshes; right clicks are left to the context menu added
        // in initialize.
        if (mouseEvent != null && mouseEvent.getButton() == MouseButton.PRIMARY) {
            CardReaderHandler.getInstance().refreshConnections(true);
        }
    }

    private void verifyLoginCredentials() {
        // Password is checked before username, so with both empty the focus goes to the password
        // field; login proceeds only when both are non-empty.
        if (password.getText().isEmpty()) {
            password.requestFocus();
        } else if (username.getText().isEmpty()) {
            username.requestFocus();
        } else {
            LoginHelper.Login(
                    parentContainer,
                    username.getText(),
                    password.getText(),
                    loginListener,
                    rememberMe.isSelected()
            );
        }
    }

    public void verifyUser(KeyEvent keyEvent) {
        // Compares the key code's display name with "Enter" and then runs the same check as the
        // login button.
        if ("Enter".equals(keyEvent.getCode().getName())) {
            verifyLoginCredentials();
        }
    }

    /**
     * Does nothing if either field already holds text, so typed or system-property values are
     * never overwritten.
     */
    public void loadSavedCredentials() {
        if (empty(username.getText()) && empty(password.getText())) {
            prepareFromSavedCredentials();
        }
    }

    private void prepareFromSavedCredentials() {
        try {
            FilePreferencesFactory factory = new FilePreferencesFactory();
            // Stored values are read from the DEVICE child node of the file-based preferences.
            FilePreferences devicePref = factory.userRoot().childSpi("DEVICE");

            String username = devicePref.getSpi("HERMES_USERNAME");
            String password = devicePref.getSpi("HERMES_PASSWORD");

            // Both fields are overwritten when at least one saved value is non-empty, so the other
            // field may receive an empty or null value; remember-me is ticked because the values
            // came from storage.
            if (StringUtils.notEmpty(username) || StringUtils.notEmpty(password)) {
                this.username.setText(username);
                this.password.setText(password);
                rememberMe.setSelected(true);
            }
        } catch (Exception e) {
            // Any failure while reading preferences is shown as a red snackbar for 5000 ms and is
            // not rethrown.
            Components.showSnackbarRed(
                    JFXBlagajna.getRootStackPane(),
                    Lbl.forKey("unableToRememberUser"),
                    5000L
            );
        }
    }

    private void attachCustomerImage() {
        try {
            String logo = CompanyCredentials.getInstance().getLogoBase64();
            if (logo != null) {
                // Decodes the Base64 text into an image scaled to the view's fit width and height,
                // keeping the aspect ratio and smoothing; invalid Base64 or image data lands in
                // the catch and is only logged.
                Image image = new Image(
                        new ByteArrayInputStream(Base64.getDecoder().decode(logo)),
                        customerIcon.getFitWidth(),
                        customerIcon.getFitHeight(),
                        true,
                        true
                );
                customerIcon.setImage(image);
                customerIcon.setSmooth(true);
                // Setting opacity to 1 makes the view visible once an image is attached.
                customerIcon.setOpacity(1);
            }
        } catch (Exception e) {
            log.error(e.getLocalizedMessage(), e);
        }
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void clearClicked(ActionEvent actionEvent) {
        ClearAccessPromptPresenter clearAccessPromptPresenter = new ClearAccessPromptPresenter();
        Parent root = clearAccessPromptPresenter.getView();

        // On confirm, clears the company credentials and device session singletons, deletes the
        // preferences file and then tells the listener; this action does not remove the prompt
        // itself.
        clearAccessPromptPresenter.setActionListener(() -> {
            CompanyCredentials.getInstance().clear();
            DeviceSession.getInstance().clear();
            FilePreferencesFactory.getPreferencesFile().delete();

            loginListener.cleared();
        });

        // Cancel uses the same pattern as the exit prompt: fade out, then remove from the root
        // stack pane.
        clearAccessPromptPresenter.setOnCancelListener(cancelEvent -> Animations.fadeOut(root.opacityProperty(),
                fadeEvent -> JFXBlagajna.getRootStackPane().getChildren().remove(root)
        ));

        root.setOpacity(0);
        JFXBlagajna.getRootStackPane().getChildren().add(root);

        Animations.fadeIn(root.opacityProperty());
    }

    public void setParentcontainer(StackPane container) {
        this.parentContainer = container;
    }


}
