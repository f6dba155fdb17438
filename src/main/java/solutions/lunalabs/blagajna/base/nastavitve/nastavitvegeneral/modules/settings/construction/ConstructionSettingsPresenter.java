/*
 * Loads the construction settings asynchronously, shows each stored default time in its time
 * input, and on save writes the inputs back into the same cached DTO and sends it for update.
 * initializePresenter starts the fetch, and the fetch's handler stores the DTO in cachedSettings
 * and fills the form, so attachValues and saveClicked depend on that load having finished. After
 * the update, a module-settings sync runs. Only when that sync completes is the success snackbar
 * shown, cachedSettings replaced by the DTO the update returned, and listeners notified. Times
 * travel as epoch milliseconds, converted to LocalTime for display and back through a Calendar for
 * saving.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.construction;

import com.jfoenix.controls.JFXButton;

import java.net.URL;
import java.util.Calendar;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsConstruction;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsConstruction;
import solutions.lunalabs.blagajna.util.DateTimeUtil;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTimeInput;
import solutions.lunalabs.hermes.model.base.administration.settings.construction.SettingsConstructionDto;

public class ConstructionSettingsPresenter extends AbstractSettingsPresenter {

    @FXML private HorizontalTimeInput diaryStart;
    @FXML private HorizontalTimeInput diaryEnd;
    @FXML private HorizontalTimeInput weatherMorning;
    @FXML private HorizontalTimeInput weatherMidday;
    @FXML private HorizontalTimeInput weatherAfternoon;
    @FXML private JFXButton save;

    /**
     * Holds the DTO from the last fetch or update. It is null until the asynchronous load in
     * initializePresenter completes, and attachValues writes into it in place.
     */
    private SettingsConstructionDto cachedSettings;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        GetSettingsConstruction get = new GetSettingsConstruction();
        // The handler runs when the fetch completes, so the form is filled only after the DTO
        // arrives. The focus call below runs straight away, without waiting for it.
        get.asyncWithHandler(event -> {
            cachedSettings = get.getValue().getSettingsConstruction();
            setSettings();
        });

        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("constructionSettingsUC");
    }

    public void saveClicked(ActionEvent actionEvent) {
        attachValues();

        UpdateSettingsConstruction update = new UpdateSettingsConstruction(cachedSettings);
        // The module-settings sync starts only after the update completes, and the snackbar, cache
        // refresh and change notification wait in turn for that sync.
        update.asyncWithHandler((event) ->
            new SyncModuleSettings().asyncWithHandler(syncEvent -> {
                Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
                // Replaces the cache with the DTO the update returned, so a later save builds on
                // that state rather than on the locally edited instance.
                cachedSettings = update.getValue().getSettingsConstruction();
                notifyAboutChange();
            })
        );
    }

    /**
     * Inputs whose stored time is null are left untouched and keep whatever value they already
     * show.
     */
    private void setSettings() {
        if (cachedSettings.getDefaultDiaryStartTime() != null) {
            diaryStart.setValue(DateTimeUtil.millisToLocalTime(cachedSettings.getDefaultDiaryStartTime()));
        }
        if (cachedSettings.getDefaultDiaryEndTime() != null) {
            diaryEnd.setValue(DateTimeUtil.millisToLocalTime(cachedSettings.getDefaultDiaryEndTime()));
        }
        if (cachedSettings.getDefaultWeatherMorningTime() != null) {
            weatherMorning.setValue(DateTimeUtil.millisToLocalTime(cachedSettings.getDefaultWeatherMorningTime()));
        }
        if (cachedSettings.getDefaultWeatherMiddayTime() != null) {
            weatherMidday.setValue(DateTimeUtil.millisToLocalTime(cachedSettings.getDefaultWeatherMiddayTime()));
        }
        if (cachedSettings.getDefaultWeatherAfternoonTime() != null) {
            weatherAfternoon.setValue(DateTimeUtil.millisToLocalTime(cachedSettings.getDefaultWeatherAfternoonTime()));
        }

        // The save button label is set here, so it appears only once the settings have loaded.
        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Each input that holds a value overwrites its DTO field, and an empty input leaves the
     * previously stored millis in place. For example, 07:30 becomes today's date at 07:30:00.000
     * in the default time zone, expressed as epoch milliseconds.
     */
    private void attachValues() {
        // One Calendar serves all five fields and its date stays today's. Each block sets hour,
        // minute, second and millisecond itself, so no time part carries over from the block
        // before.
        Calendar cal = Calendar.getInstance();

        if (diaryStart.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, diaryStart.getValue().getHour());
            cal.set(Calendar.MINUTE, diaryStart.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cachedSettings.setDefaultDiaryStartTime(cal.getTimeInMillis());
        }

        if (diaryEnd.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, diaryEnd.getValue().getHour());
            cal.set(Calendar.MINUTE, diaryEnd.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cachedSettings.setDefaultDiaryEndTime(cal.getTimeInMillis());
        }

        if (weatherMorning.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, weatherMorning.getValue().getHour());
            cal.set(Calendar.MINUTE, weatherMorning.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cachedSettings.setDefaultWeatherMorningTime(cal.getTimeInMillis());
        }

        if (weatherMidday.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, weatherMidday.getValue().getHour());
            cal.set(Calendar.MINUTE, weatherMidday.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cachedSettings.setDefaultWeatherMiddayTime(cal.getTimeInMillis());
        }

        if (weatherAfternoon.getValue() != null) {
            cal.set(Calendar.HOUR_OF_DAY, weatherAfternoon.getValue().getHour());
            cal.set(Calendar.MINUTE, weatherAfternoon.getValue().getMinute());
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            cachedSettings.setDefaultWeatherAfternoonTime(cal.getTimeInMillis());
        }
    }
}
