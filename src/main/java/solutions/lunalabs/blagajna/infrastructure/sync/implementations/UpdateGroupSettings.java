/*
 * Sends lightweight group settings to the "group_settings/update_group_settings_v2" path. The
 * settings object is stored at construction and wrapped in a new GroupSettingsDtoRequest whenever
 * the request object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.LightweightGroupSettingsDto;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class UpdateGroupSettings extends AbstractSyncer<GroupSettingsDtoRequest, GroupSettingsDtoResponse> {

    private LightweightGroupSettingsDto groupSettings;

    public UpdateGroupSettings(LightweightGroupSettingsDto lightweightGroupSettingsDto) {
        this.groupSettings = lightweightGroupSettingsDto;
    }

    @Override
    protected String getUrlExtension() {
        return "group_settings/update_group_settings_v2";
    }

    @Override
    protected GroupSettingsDtoRequest getRequestObject() {
        GroupSettingsDtoRequest req = new GroupSettingsDtoRequest();
        // The settings go into the request's lightweightGroupSettings field.
        req.setLightweightGroupSettings(this.groupSettings);

        return req;
    }
}
