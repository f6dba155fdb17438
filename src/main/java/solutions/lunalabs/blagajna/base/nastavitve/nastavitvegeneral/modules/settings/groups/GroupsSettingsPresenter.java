/*
 * Settings screen for groups that shows only a save button. On initialization it labels the button
 * from the "saveUC" key and focuses it, and saveClicked forwards to attachValues.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.groups;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.model.base.administration.settings.pos.SettingsPos;
import solutions.lunalabs.hermes.common.Lbl;

public class GroupsSettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private JFXButton save;


    private SettingsPos cachedSettings;
    private EventHandler changeListener;

    /**
     * Called to initialize the presenter.
     */
    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        setSettings();

        setFocus(save);
    }


    /**
     * @return a component description
     */
    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("groupSettingsUC");
    }


    public void saveClicked(ActionEvent actionEvent) {
        attachValues();
    }

    /**
     * Only the button label is set here, because this screen has no input fields to fill from a
     * model.
     */
    private void setSettings() {
        save.setText(Lbl.forKey("saveUC"));
    }

    private void attachValues() {

    }
}
