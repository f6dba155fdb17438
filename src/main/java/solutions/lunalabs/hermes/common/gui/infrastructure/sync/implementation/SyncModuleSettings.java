/*
 * Fetches all module settings with a GET request and hands the response to
 * ModuleSettingsSession.setup.
 */
package solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.common.gui.session.ModuleSettingsSession;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class SyncModuleSettings extends GetSyncer<SettingsDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "settings/" + "get_all_module_settings";
    }

    @Override
    protected void afterResponseReceived(SettingsDtoResponse responseObject) {
        // No null check is done here; the response goes to setup as received.
        ModuleSettingsSession.getInstance().setup(responseObject);
    }

}
