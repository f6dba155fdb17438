/*
 * Loads the home-screen analytics flags from the server, shows one checkbox per module, and writes
 * the checkbox states back when the user saves. `cachedSettings` is shared by these steps: the
 * load callback fills it, `setSettings` reads it into the checkboxes, and `attachValues` writes
 * the checkboxes back into it before an update is sent. A save runs three asynchronous steps in
 * order. It sends the update, then re-syncs module settings, and only then shows a snackbar,
 * replaces the cache with the server's returned copy and notifies listeners.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.home;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsHome;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsHome;
import solutions.lunalabs.blagajna.infrastructure.util.GroupSettingsHelper;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.model.base.administration.settings.home.SettingsHomeDto;

public class HomeSettingsPresenter extends AbstractSettingsPresenter {
    @FXML
    private HorizontalCheckboxDtoInput showPosAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showCustomerAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showLibraryAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showSchedulerAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showProjectAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showConSiteAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showEmployeeAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showCompanyAnalytics;
    @FXML
    private HorizontalCheckboxDtoInput showReminderAnalytics;
    @FXML
    private JFXButton save;
    /**
     * Null until the `GetSettingsHome` callback runs. After each successful save it holds the DTO
     * returned by the update, so the next save starts from the server's copy rather than the
     * locally edited one.
     */
    private SettingsHomeDto cachedSettings;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        GetSettingsHome get = new GetSettingsHome();
        // `setSettings` must run inside the callback because it dereferences `cachedSettings`,
        // which is only assigned here.
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsHome();
            setSettings();
        });
        // Focus is set at once and does not wait for the asynchronous load.
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("homeSettingsUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        // The checkbox states must be copied into `cachedSettings` before it is handed to the
        // `UpdateSettingsHome` constructor; otherwise the previously loaded values would be sent.
        attachValues();
        UpdateSettingsHome update = new UpdateSettingsHome(cachedSettings);
        update.asyncWithHandler(event -> {
            // The sync starts only after the update's handler fires, and the success feedback
            // waits for both. A slow sync therefore delays the snackbar and the cache refresh.
            new SyncModuleSettings().asyncWithHandler(evt -> {
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                // Read inside the inner callback, after the update has completed, so `getValue()`
                // holds the server's response.
                cachedSettings = update.getValue().getSettingsHome();
                notifyAboutChange();
            });
        });
    }

    private void setSettings() {
        // One helper instance answers, module by module, whether that module is allowed; each of
        // the nine blocks below follows the same pattern.
        GroupSettingsHelper gsh = new GroupSettingsHelper();
        // Pattern for every module: if it is allowed, a stored `true` or `false` is shown as is
        // and a null flag is shown unchecked; if it is not allowed, the checkbox is made
        // non-editable and forced unchecked whatever was stored. Example: POS not allowed and
        // stored flag `true` gives a locked, unchecked box.
        if(gsh.allowPos()) {
            if(cachedSettings.getShowPosAnalytics() != null) {
                showPosAnalytics.setSelected(cachedSettings.getShowPosAnalytics());
            } else {
                showPosAnalytics.setSelected(false);
            }
        } else {
            showPosAnalytics.setEditable(false);
            showPosAnalytics.setSelected(false);
        }
        if(gsh.allowCustomers()) {
            if(cachedSettings.getShowCustomerAnalytics() != null) {
                showCustomerAnalytics.setSelected(cachedSettings.getShowCustomerAnalytics());
            } else {
                showCustomerAnalytics.setSelected(false);
            }
        } else {
            showCustomerAnalytics.setEditable(false);
            showCustomerAnalytics.setSelected(false);
        }
        if(gsh.allowLibrary()) {
            if(cachedSettings.getShowLibraryAnalytics() != null) {
                showLibraryAnalytics.setSelected(cachedSettings.getShowLibraryAnalytics());
            } else {
                showLibraryAnalytics.setSelected(false);
            }
        } else {
            showLibraryAnalytics.setEditable(false);
            showLibraryAnalytics.setSelected(false);
        }
        if(gsh.allowScheduler()) {
            if(cachedSettings.getShowSchedulerAnalytics() != null) {
                showSchedulerAnalytics.setSelected(cachedSettings.getShowSchedulerAnalytics());
            } else {
                showSchedulerAnalytics.setSelected(false);
            }
        } else {
            showSchedulerAnalytics.setEditable(false);
            showSchedulerAnalytics.setSelected(false);
        }
        if(gsh.allowProjects()) {
            if(cachedSettings.getShowProjectAnalytics() != null) {
                showProjectAnalytics.setSelected(cachedSettings.getShowProjectAnalytics());
            } else {
                showProjectAnalytics.setSelected(false);
            }
        } else {
            showProjectAnalytics.setEditable(false);
            showProjectAnalytics.setSelected(false);
        }
        if(gsh.allowConstructions()) {
            if(cachedSettings.getShowConSiteAnalytics() != null) {
                showConSiteAnalytics.setSelected(cachedSettings.getShowConSiteAnalytics());
            } else {
                showConSiteAnalytics.setSelected(false);
            }
        } else {
            showConSiteAnalytics.setEditable(false);
            showConSiteAnalytics.setSelected(false);
        }
        if(gsh.allowEmployees()) {
            if(cachedSettings.getShowEmployeeAnalytics() != null) {
                showEmployeeAnalytics.setSelected(cachedSettings.getShowEmployeeAnalytics());
            } else {
                showEmployeeAnalytics.setSelected(false);
            }
        } else {
            showEmployeeAnalytics.setEditable(false);
            showEmployeeAnalytics.setSelected(false);
        }
        if(gsh.allowCompanies()) {
            if(cachedSettings.getShowCompanyAnalytics() != null) {
                showCompanyAnalytics.setSelected(cachedSettings.getShowCompanyAnalytics());
            } else {
                showCompanyAnalytics.setSelected(false);
            }
        } else {
            showCompanyAnalytics.setEditable(false);
            showCompanyAnalytics.setSelected(false);
        }
        if(gsh.allowReminders()) {
            if(cachedSettings.getShowReminderAnalytics() != null) {
                showReminderAnalytics.setSelected(cachedSettings.getShowReminderAnalytics());
            } else {
                showReminderAnalytics.setSelected(false);
            }
        } else {
            showReminderAnalytics.setEditable(false);
            showReminderAnalytics.setSelected(false);
        }
        // The button label is applied only once settings have loaded, because this method runs
        // only from the load callback.
        save.setText(Lbl.forKey("saveUC"));
    }
    /**
     * Copies the checkbox states into `cachedSettings` for all nine modules, with no validation.
     */
    private void attachValues() {
        // Locked checkboxes are written too. A module the helper disallows is therefore saved as
        // `false`, even if the server previously stored `true` for it.
        cachedSettings.setShowPosAnalytics(showPosAnalytics.isSelected());
        cachedSettings.setShowCustomerAnalytics(showCustomerAnalytics.isSelected());
        cachedSettings.setShowLibraryAnalytics(showLibraryAnalytics.isSelected());
        cachedSettings.setShowSchedulerAnalytics(showSchedulerAnalytics.isSelected());
        cachedSettings.setShowProjectAnalytics(showProjectAnalytics.isSelected());
        cachedSettings.setShowConSiteAnalytics(showConSiteAnalytics.isSelected());
        cachedSettings.setShowEmployeeAnalytics(showEmployeeAnalytics.isSelected());
        cachedSettings.setShowCompanyAnalytics(showCompanyAnalytics.isSelected());
        cachedSettings.setShowReminderAnalytics(showReminderAnalytics.isSelected());
    }
}
