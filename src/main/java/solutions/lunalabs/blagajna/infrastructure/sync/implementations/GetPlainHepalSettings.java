/*
 * Fetches instance settings from "settings/get_plain_hepal_settings"; only the fixed URL extension
 * is supplied, with no parameters.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.InstanceSettingsDtoResponse;

public class GetPlainHepalSettings extends GetSyncer<InstanceSettingsDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "settings/get_plain_hepal_settings";
    }
}
