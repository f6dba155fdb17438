/*
 * Projects settings screen. On initialization it labels the save button with a localized text and
 * gives it focus. A click on save is passed on to attachValues.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.projects;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.model.base.administration.settings.pos.SettingsPos;
import solutions.lunalabs.hermes.common.Lbl;

public class ProjectsSettingsPresenter extends AbstractSettingsPresenter {
    @FXML
    private JFXButton save;
    private SettingsPos cachedSettings;
    private EventHandler<ActionEvent> changeListener;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setSettings();
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("projectsSettingsUC");
    }

    /**
     * Takes an ActionEvent so it matches the shape of a JavaFX button action handler.
     */
    public void saveClicked(ActionEvent actionEvent) {
        attachValues();
    }

    private void setSettings() {
        save.setText(Lbl.forKey("saveUC"));
    }

    private void attachValues() {

    }
}
