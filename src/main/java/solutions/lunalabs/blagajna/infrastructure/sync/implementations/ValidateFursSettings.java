/*
 * Calls settings/validate_furs_settings through the GET-based syncer and returns its result as a
 * SimpleDtoResponse; only the path is defined here.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.general.SimpleDtoResponse;

public class ValidateFursSettings extends GetSyncer<SimpleDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "settings/validate_furs_settings";
    }

}
