/*
 * Lets the logged-in user change their password from the settings screen. saveClicked checks the
 * three password fields and stops with a snackbar message if a check fails. Otherwise it sends a
 * ResetPassword request for the current user's guid asynchronously. The fields are cleared and a
 * success message is shown only when the handler runs.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.changepassword;

import com.jfoenix.controls.JFXPasswordField;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResetPassword;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;

public class ChangePasswordPresenter extends AbstractSettingsPresenter {

    @FXML private JFXPasswordField currentPassword;
    @FXML private JFXPasswordField pfPassword1;
    @FXML private JFXPasswordField pfPassword2;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setFocus(currentPassword);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("changePasswordUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        String pass = null;

        // The new password must be non-null, at least 4 characters long and equal to the
        // confirmation field. For example, a 3-character "abc" fails here and gets the "not the
        // same" message even when both fields match.
        if(pfPassword1.getText() != null && pfPassword1.getText().length() > 3 && pfPassword1.getText().equals(pfPassword2.getText())) {
            if(currentPassword.getText().trim().isEmpty()) {
                Components.showSnackbar(Lbl.forKey("infoInsertCurrentPassword"), 3000);
                return;
            }

            pass = pfPassword1.getText();
        } else {
            Components.showSnackbar(Lbl.forKey("infoPasswordsNotTheSame"), 3000);
            return;
        }

        ResetPassword rp = new ResetPassword(UserSessionV2.getInstance().getUser().getGuid());
        rp.setNewPassword(pass);
        rp.setCurrentPassword(currentPassword.getText());
        // The fields stay filled until this handler runs, so they keep their values while the
        // request is pending.
        rp.asyncWithHandler(event -> {
            currentPassword.setText("");
            pfPassword1.setText("");
            pfPassword2.setText("");

            Components.showSnackbar(Lbl.forKey("infoPasswordUpdatedUC"));
        });
    }

}
