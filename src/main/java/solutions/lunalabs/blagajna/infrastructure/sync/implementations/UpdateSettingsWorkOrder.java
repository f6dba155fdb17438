/*
 * Syncs work order settings under settings/update_settings_work_order. Each time the base asks for
 * the body, it builds a new SettingsDtoRequest holding the DTO given at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.project.SettingsWorkOrderDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsWorkOrder extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsWorkOrderDto cachedSettings;

    public UpdateSettingsWorkOrder(SettingsWorkOrderDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_work_order";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Rebuilding per call keeps each request independent; only the work order section is set.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsWorkOrder(cachedSettings);
        return req;
    }
}
