/*
 * Loads the scheduler settings record from the server, shows its fields in the form, and writes
 * the edited values back when the user saves. The one settingsScheduler field is filled by the
 * initial fetch and read or overwritten by every later step, so save and link generation depend on
 * that fetch having finished. After a save or a link generation succeeds, the code runs a settings
 * sync, replaces the local record with the server's copy and tells listeners that something
 * changed. Once a shortened public link exists, it is shown in place of the generate button.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvegeneral.modules.settings.scheduler;

import com.jfoenix.controls.JFXButton;
import com.jfoenix.controls.JFXColorPicker;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.paint.Color;

import solutions.lunalabs.blagajna.base.nastavitve.AbstractSettingsPresenter;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GenerateProvidedServiceUrl;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetSettingsScheduler;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateSettingsScheduler;
import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.common.gui.Components;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncModuleSettings;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalCheckboxDtoInput;
import solutions.lunalabs.hermes.common.gui.structures.general.input.HorizontalTextInput;
import solutions.lunalabs.hermes.common.gui.structures.general.nodes.HermesButton;
import solutions.lunalabs.hermes.common.gui.structures.general.overview.LabelDisplay;
import solutions.lunalabs.hermes.model.base.administration.settings.scheduler.SettingsSchedulerDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

/**
 * Scheduler settings: timetable options, the customer daily appointments limit, weekly visit colours
 * and generation of the public timetable link, which can be shared with end customers.
 */
public class SchedulerSettingsPresenter extends AbstractSettingsPresenter {

    @FXML
    private HorizontalCheckboxDtoInput showTimetableFromFirstEvent;

    @FXML
    private HorizontalCheckboxDtoInput limitEventAccessWithoutActiveSubscriptionsUC;

    @FXML
    private HermesButton generateLink;

    @FXML
    private LabelDisplay generatedLinkDisplay;

    @FXML
    private HorizontalTextInput customerDailyAppointmentsLimit;

    @FXML
    private JFXColorPicker teamVisitWeeklyColor;

    @FXML
    private JFXColorPicker visitWeeklyColor;

    @FXML
    private JFXColorPicker finishedTeamVisitWeeklyColor;

    @FXML
    private JFXColorPicker finishedVisitWeeklyColor;

    @FXML
    private JFXButton save;

    /**
     * Holds the record returned by the latest server call. attachValues changes it in place before
     * an update, and each successful response replaces it.
     */
    private SettingsSchedulerDto settingsScheduler;

    @Override
    public void initializePresenter(URL location, ResourceBundle resources) {
        // The fetch runs in the background, so the form stays empty until the handler calls
        // setSettings; focus is set on save right away, before the data has arrived.
        GetSettingsScheduler req = new GetSettingsScheduler();
        req.asyncWithHandler(evt -> {
            settingsScheduler = req.getValue().getSettingsScheduler();
            setSettings();
        });
        setFocus(save);
    }

    @Override
    public String getComponentReadableName() {
        return Lbl.forKey("schedulerSettingsUC");
    }

    /**
     * Copies the form into the current record before building the update request, so the request
     * carries the edited values. It assumes the initial fetch has already filled
     * settingsScheduler.
     */
    public void saveClicked(ActionEvent actionEvent) {
        attachValues();

        UpdateSettingsScheduler req = new UpdateSettingsScheduler(settingsScheduler);
        // The update, then the settings sync, then the UI refresh run in sequence. The snackbar
        // and the change notice are shown only after both background calls have completed.
        req.asyncWithHandler(evt -> new SyncModuleSettings().asyncWithHandler(evt1 -> {
            Components.showSnackbar(Lbl.forKey("infoSavingSuccessful"));
            // Takes the server's returned record, not the local one, so later saves start from the
            // stored state.
            settingsScheduler = req.getValue().getSettingsScheduler();

            notifyAboutChange();

        }));

    }

    /**
     * Fills the form from the record, treating every field as optional. A missing flag clears its
     * checkbox, while a missing limit or colour leaves that control as it was.
     */
    private void setSettings() {

        if (settingsScheduler.getShortenPublicUrl() != null) {
            presentUrlToUser(settingsScheduler.getShortenPublicUrl());
        }

        if (settingsScheduler.getShowTimetableFromFirstEvent() != null) {
            showTimetableFromFirstEvent.setSelected(settingsScheduler.getShowTimetableFromFirstEvent());
        } else {
            showTimetableFromFirstEvent.setSelected(false);
        }

        if (settingsScheduler.getLimitEventAccessWithoutSubscription() != null) {
            limitEventAccessWithoutActiveSubscriptionsUC.setSelected(settingsScheduler.getLimitEventAccessWithoutSubscription());
        } else {
            limitEventAccessWithoutActiveSubscriptionsUC.setSelected(false);
        }

        if (settingsScheduler.getCustomerDailyAppointmentsLimit() != null) {
            customerDailyAppointmentsLimit.setText(settingsScheduler.getCustomerDailyAppointmentsLimit()
                                                                    .toString());
        }

        if (settingsScheduler.getTeamVisitWeeklyColorValue() != null) {
            // Color.valueOf reads back the text that attachValues stored with Color.toString.
            teamVisitWeeklyColor.setValue(Color.valueOf(settingsScheduler.getTeamVisitWeeklyColorValue()));
        }

        if (settingsScheduler.getVisitWeeklyColorValue() != null) {
            visitWeeklyColor.setValue(Color.valueOf(settingsScheduler.getVisitWeeklyColorValue()));
        }

        if (settingsScheduler.getFinishedTeamVisitWeeklyColorValue() != null) {
            finishedTeamVisitWeeklyColor.setValue(Color.valueOf(settingsScheduler.getFinishedTeamVisitWeeklyColorValue()));
        }

        if (settingsScheduler.getFinishedVisitWeeklyColorValue() != null) {
            finishedVisitWeeklyColor.setValue(Color.valueOf(settingsScheduler.getFinishedVisitWeeklyColorValue()));
        }

        save.setText(Lbl.forKey("saveUC"));
    }

    /**
     * Writes the form into settingsScheduler in place and does not create a new record.
     */
    private void attachValues() {
        settingsScheduler.setShowTimetableFromFirstEvent(showTimetableFromFirstEvent.getSelected());
        settingsScheduler.setLimitEventAccessWithoutSubscription(limitEventAccessWithoutActiveSubscriptionsUC.getSelected());

        // Values of zero or below, or input that getIntegerOrZero turns into 0 (for example an
        // empty field), are saved as null. Only a positive value such as 5 is stored as a limit.
        if (customerDailyAppointmentsLimit.getIntegerOrZero() > 0) {
            settingsScheduler.setCustomerDailyAppointmentsLimit(customerDailyAppointmentsLimit.getInteger());
        } else {
            settingsScheduler.setCustomerDailyAppointmentsLimit(null);
        }

        // Each colour is stored as JavaFX Color text, for example 0xff0000ff for opaque red. If a
        // picker has no value, the record keeps its previous colour.
        if (teamVisitWeeklyColor.getValue() != null) {
            settingsScheduler.setTeamVisitWeeklyColorValue(teamVisitWeeklyColor.getValue()
                                                                                .toString());
        }

        if (visitWeeklyColor.getValue() != null) {
            settingsScheduler.setVisitWeeklyColorValue(visitWeeklyColor.getValue()
                                                                        .toString());
        }

        if (finishedTeamVisitWeeklyColor.getValue() != null) {
            settingsScheduler.setFinishedTeamVisitWeeklyColorValue(finishedTeamVisitWeeklyColor.getValue()
                                                                                               .toString());
        }

        if (finishedVisitWeeklyColor.getValue() != null) {
            settingsScheduler.setFinishedVisitWeeklyColorValue(finishedVisitWeeklyColor.getValue()
                                                                                                   .toString());
        }
    }

    public void generateProvidedServicesLink(ActionEvent actionEvent) {

        // Uses the guid of the loaded record, so this needs the initial fetch to have finished.
        GenerateProvidedServiceUrl generateProvidedServiceUrl = new GenerateProvidedServiceUrl(settingsScheduler.getGuid());

        generateProvidedServiceUrl.asyncWithHandler(evt -> new SyncModuleSettings().asyncWithHandler(evt1 -> {
            settingsScheduler = generateProvidedServiceUrl.getValue().getSettingsScheduler();
            updatePublicServiceLink();
        }));

    }

    /**
     * Copies the new shortened link to the clipboard, shows it in the form, and notifies
     * listeners.
     */
    private void updatePublicServiceLink() {
        Components.copyToClipboard(settingsScheduler.getShortenPublicUrl());
        presentUrlToUser(settingsScheduler.getShortenPublicUrl());
        notifyAboutChange();
    }

    /**
     * Replaces the generate button with the link label; nothing in this presenter shows the button
     * again.
     */
    private void presentUrlToUser(String url) {
        generatedLinkDisplay.setText(url);
        generateLink.setVisible(false);
        generatedLinkDisplay.setVisible(true);
    }
}
