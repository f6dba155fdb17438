/*
 * Library settings page made up of a save button. Initialisation labels the button through
 * `setSettings` and gives it focus, and a save click calls `attachValues`; no server request is
 * made anywhere in this class.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.library;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.model.base.administration.settings.pos.SettingsPos;
import solutions.lunalabs.hermes.common.Lbl;

public class LibrarySettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private JFXButton save;
    private SettingsPos cachedSettings;
    private EventHandler changeListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // Runs synchronously, since nothing is fetched here; the button label is set before focus
        // is requested.
        setSettings();
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("librarySettingsUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        // Only `attachValues` is invoked; no update request or change notification follows.
        attachValues();
    }

    private void setSettings() {

        save.setText(Lbl.forKey("saveUC"));
    }

    private void attachValues() {

    }
}
