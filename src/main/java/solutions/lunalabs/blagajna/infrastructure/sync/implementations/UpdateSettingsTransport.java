/*
 * Syncs transport settings through AbstractSyncer under settings/update_settings_transport. The
 * stored DTO is placed in a new SettingsDtoRequest on each call for the request body.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.transport.SettingsTransportDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsTransport extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsTransportDto cachedSettings;
    public UpdateSettingsTransport(SettingsTransportDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_transport";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the transport section of the shared request type is filled; the other sections keep
        // the request's defaults.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsTransport(cachedSettings);
        return req;
    }
}
