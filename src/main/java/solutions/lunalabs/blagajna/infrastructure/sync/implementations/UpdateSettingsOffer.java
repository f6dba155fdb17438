/*
 * Syncs offer settings under settings/update_settings_offer. Each getRequestObject call builds a
 * new SettingsDtoRequest holding only the offer section from the DTO given at construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.offer.SettingsOfferDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsOffer extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsOfferDto cachedSettings;
    public UpdateSettingsOffer(SettingsOfferDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_offer";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Building a new request each time means nothing from an earlier call leaks into a later
        // one.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsOffer(cachedSettings);
        return req;
    }
}
