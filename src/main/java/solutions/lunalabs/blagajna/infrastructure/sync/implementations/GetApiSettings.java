/*
 * Reads API settings from a fixed endpoint with no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.ApiSettingsDtoResponse;

public class GetApiSettings extends GetSyncer<ApiSettingsDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "api_settings/get_settings_api";
    }
}
