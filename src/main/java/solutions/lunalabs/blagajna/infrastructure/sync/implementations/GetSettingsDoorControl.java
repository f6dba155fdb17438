/*
 * Configures a GetSyncer for SettingsDtoResponse on the fixed door control settings path, which
 * takes no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class GetSettingsDoorControl extends GetSyncer<SettingsDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "settings/get_settings_door_control";
    }
}
