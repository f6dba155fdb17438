/*
 * Checks, through a GetSyncer call, whether the integration for one SettingsType is supported,
 * with a FunctionalityDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.enums.SettingsType;
import solutions.lunalabs.hermes.transport.base.FunctionalityDtoResponse;

public class IsIntegrationEnabled extends GetSyncer<FunctionalityDtoResponse> {

    private final SettingsType settingsType;

    public IsIntegrationEnabled(SettingsType settingsType) {
        this.settingsType = settingsType;
    }

    @Override
    protected String getUrlExtension() {
        // The settings type is joined by string concatenation, so its toString form becomes the
        // final path segment.
        return "settings/is_integration_supported/" + settingsType;
    }
}
