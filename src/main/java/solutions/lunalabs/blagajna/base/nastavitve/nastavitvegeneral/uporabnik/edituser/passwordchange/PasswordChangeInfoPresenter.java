/*
 * Shows a given password string in a text input inside a closeable view. Focus starts on the close
 * button, and editClicked closes the view instead of editing anything.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.uporabnik.edituser.passwordchange;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.structures.CloseablePresenter;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;

public class PasswordChangeInfoPresenter extends CloseablePresenter {

    @FXML
    private StackPane container;
    @FXML
    private HorizontalTextInput passwordTb;
    @FXML
    private JFXButton closeBtn;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Focus goes to the close button rather than the password field, so the view can be
        // dismissed straight away.
        setFocus(closeBtn);
    }

    /**
     * Must be called only after the FXML fields are injected, because passwordTb is null until
     * then.
     */
    public void setData(String password) {
        passwordTb.setText(password);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("userPasswordUC");
    }

    @Override
    public void editClicked(ActionEvent actionEvent) {
        // Here the edit action only closes the view.
        closeView();
    }

    @Override
    public Pane getContainer() {
        return container;
    }
}
