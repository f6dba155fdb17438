/*
 * Forwards a caller-built SettingsDtoRequest unchanged under settings/update_settings. The caller
 * decides which settings sections it fills.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettings extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse>  {

    private final SettingsDtoRequest request;
    public UpdateSettings(SettingsDtoRequest request) {
        this.request = request;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings";
    }

    /**
     * Returns the same instance on every call, so later edits the caller makes to it show up in
     * it.
     */
    @Override
    protected SettingsDtoRequest getRequestObject() {
        return request;
    }

}
