/*
 * Sends an API settings update by handing the caller's request to AbstractSyncer unchanged, with a
 * fixed endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.ApiSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.ApiSettingsDtoResponse;

public class UpdateApiSettings extends AbstractSyncer<ApiSettingsDtoRequest, ApiSettingsDtoResponse>{
    /**
     * The caller's own reference is kept, so any later change the caller makes to it shows up in
     * what getRequestObject returns.
     */
    private final ApiSettingsDtoRequest apiSettingsDtoRequest;

    public UpdateApiSettings(ApiSettingsDtoRequest req){
        this.apiSettingsDtoRequest = req;
    }

    @Override
    protected String getUrlExtension() {
        return "api_settings/update_settings_api";
    }

    @Override
    protected ApiSettingsDtoRequest getRequestObject() {
        return this.apiSettingsDtoRequest;
    }
}
