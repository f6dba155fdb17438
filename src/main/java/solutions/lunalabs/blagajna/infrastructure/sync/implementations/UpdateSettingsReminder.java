/*
 * Syncs reminder settings under settings/update_settings_reminder. The DTO held since construction
 * is wrapped in a new SettingsDtoRequest whenever the base class requests the body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.reminder.SettingsReminderDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsReminder extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsReminderDto cachedSettings;
    public UpdateSettingsReminder(SettingsReminderDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_reminder";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the reminder section of the shared request type is filled; the others keep the
        // request's defaults.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsReminder(cachedSettings);
        return req;
    }
}
