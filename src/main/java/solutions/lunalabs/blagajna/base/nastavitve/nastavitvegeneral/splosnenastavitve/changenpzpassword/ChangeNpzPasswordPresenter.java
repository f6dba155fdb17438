/*
 * Popup that sets or changes the Npz password kept on an InstanceSettingsDto. The caller must pass
 * the settings through setInstanceSettings after the view is built, because that call decides
 * whether the current-password field stays. With no stored password, that field is removed from
 * the form and the title switches to the new-password label. On confirm, editClicked checks the
 * current password when one is stored and then requires the two new entries to match. Only then
 * does it write the value into the same settings object and close; storing it any further is left
 * to the caller.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.splosnenastavitve.changenpzpassword;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.containers.PopupContainer;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalPasswordInput;
import solutions.lunalabs.hermes.common.gui.structures.general.ui.ViewTitle;
import solutions.lunalabs.hermes.model.base.administration.InstanceSettingsDto;
import solutions.lunalabs.hermes.utils.StringUtils;

public class ChangeNpzPasswordPresenter extends CloseablePresenter {

    @FXML
    private ViewTitle title;
    @FXML
    private PopupContainer container;
    @FXML
    private HorizontalPasswordInput currentPassword;
    @FXML
    private HorizontalPasswordInput pfPassword1;
    @FXML
    private HorizontalPasswordInput pfPassword2;

    /**
     * Held by reference, not copied: a confirmed password is written straight into this object, so
     * the caller sees the change.
     */
    private InstanceSettingsDto instanceSettings;

    @Override
    public void initializePresenter(URL url, ResourceBundle resourceBundle) {
        setFocus(currentPassword);
    }

    public void setInstanceSettings(InstanceSettingsDto instanceSettings) {
        this.instanceSettings = instanceSettings;
        // A null settings object counts the same as one with no password, so the form asks only
        // for the new password.
        if(instanceSettings == null || StringUtils.empty(instanceSettings.getNpzPassword())) {
            container.getEditingFields().remove(currentPassword);
            title.setLabel(Lbl.forKey("newPasswordUC"));
        } else {
            title.setLabel(Lbl.forKey("changePasswordUC"));
        }
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("npzPasswordUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        String pass = null;
        // The current password is only checked when one is already stored. When
        // setInstanceSettings removed the field, this condition fails before getText is reached,
        // so the hidden field is never compared.
        if(StringUtils.notEmpty(instanceSettings.getNpzPassword()) && !currentPassword.getText().equals(instanceSettings.getNpzPassword())) {
            Components.showSnackbar(Lbl.forKey("infoWrongPassword"), 3000L);
            return;
        }
        // A new password passes only if it has at least four characters and equals the second
        // entry: length 3 is rejected and length 4 passes. A too-short entry gets the same
        // snackbar as a mismatch, and the popup stays open in both cases.
        if(pfPassword1.getText() == null || pfPassword1.getText().length() <= 3 || !pfPassword1.getText().equals(pfPassword2.getText())) {
            Components.showSnackbar(Lbl.forKey("infoPasswordsNotTheSame"), 3000L);
        } else {
            pass = pfPassword1.getText();
            instanceSettings.setNpzPassword(pass);
            closeView();
        }

    }

    @Override
    public Pane getContainer() {
        return container;
    }

}
