/*
 * Configures an AbstractSyncer for settings of one SettingsType. It builds a single
 * SettingsDtoRequest in the constructor and pairs it with a fixed path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class GetSettings extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    /**
     * Built once and returned by every getRequestObject call, so all uses share this one object
     * and see any change made to it.
     */
    private final SettingsDtoRequest request;

    public GetSettings(SettingsType settingsType) {
        request = new SettingsDtoRequest();
        request.setSettingsType(settingsType);
    }

    @Override
    protected String getUrlExtension() {
        return "settings/get_settings";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        return request;
    }
}
