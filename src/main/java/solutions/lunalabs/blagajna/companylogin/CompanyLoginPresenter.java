/*
 * Drives the company login screen: it fills the domain and password fields from JVM system
 * properties when they are set, checks that both are filled, and then passes them with
 * loginListener to CompanyLoginHelper. It can also open the domain registration wizard inside the
 * shared parentContainer. When the wizard reports an instance, its domain, password and admin
 * credentials go to registerListener. parentContainer, loginListener and registerListener are set
 * through Lombok setters and must be set before the user logs in or registers.
 */
package solutions.lunalabs.blagajna.companylogin;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXPasswordField;
import com.jfoenix.controls.JFXTextField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Setter;

import solutions.lunalabs.blagajna.companylogin.domainregistration.DomainRegistrationPresenter;
import solutions.lunalabs.blagajna.infrastructure.util.CompanyLoginHelper;
import solutions.lunalabs.hermes.common.gui.infrastructure.Representable;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.LoginListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.RegisterListener;
import solutions.lunalabs.hermes.common.gui.infrastructure.listeners.SelectListener;
import solutions.lunalabs.hermes.common.gui.structures.LFXMLPresenterView;
import solutions.lunalabs.hermes.common.gui.util.FoldersUtil;
import solutions.lunalabs.hermes.model.base.InstanceDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class CompanyLoginPresenter extends LFXMLPresenterView implements Representable {

    @Setter
    private StackPane parentContainer;
    public JFXTextField domain;
    public JFXPasswordField password;
    public JFXButton exit;
    public Label appVersion;

    @Setter
    private LoginListener loginListener;
    @Setter
    private RegisterListener registerListener;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The same 5-pixel margin on every side spaces the three controls inside their VBox
        // parent.
        Insets ins = new Insets(5, 5, 5, 5);
        VBox.setMargin(domain, ins);
        VBox.setMargin(password, ins);
        VBox.setMargin(exit, ins);

        appVersion.setText(FoldersUtil.getImplementationVersionDetails());

        /* Try to read username & password for faster login */
        String usr = System.getProperty("hermesDomain");
        // Only a non-empty property overwrites the field, so a missing or empty property leaves
        // the field as the view loaded it.
        if (!StringUtils.empty(usr)) {
            domain.setText(usr);
        }

        String psw = System.getProperty("hermesDomainPassword");
        if (!StringUtils.empty(psw)) {
            password.setText(psw);
        }
    }

    /**
     * Focus goes to the first empty field, domain before password, so the user is steered to what
     * is missing. The login call runs only when both fields are non-empty, and its outcome reaches
     * the caller through loginListener.
     */
    private void verifyLoginCredentials() {
        if (StringUtils.empty(domain.getText())) {
            domain.requestFocus();
        } else if (StringUtils.empty(password.getText())) {
            password.requestFocus();
        } else {
            CompanyLoginHelper.login(domain.getText(), password.getText(), loginListener);
        }
    }

    public void verifyUser(KeyEvent keyEvent) {
        // Compares the key code's display name, so Enter triggers the same check as the login
        // button and every other key is ignored.
        if ("Enter".equals(keyEvent.getCode().getName())) {
            verifyLoginCredentials();
        }
    }

    public void loginClicked() {
        verifyLoginCredentials();
    }

    public void exitClicked(ActionEvent actionEvent) {
        Platform.exit();
    }

    public void registrationClicked() {
        DomainRegistrationPresenter presenter = new DomainRegistrationPresenter();
        presenter.setParentContainer(parentContainer);

        // The lambda reads registerListener only when an instance is selected, so the listener set
        // at that moment is the one that gets the four credential values.
        presenter.setSelectListener((SelectListener<InstanceDto>) instance -> registerListener.loginSucceess(
                instance.getDomain(), instance.getPassword(), instance.getAdminUsername(), instance.getAdminPassword()));

        // The wizard is attached after its container and listener are set, because it needs both
        // once the instance has been created.
        presenter.attachToView(parentContainer);
    }

}
