/*
 * Syncs stock settings under settings/update_settings_stock. It wraps the DTO from the constructor
 * in a fresh SettingsDtoRequest every time getRequestObject is called.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.stock.SettingsStockDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsStock extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsStockDto cachedSettings;
    public UpdateSettingsStock(SettingsStockDto cachedSettings) {
        this.cachedSettings = cachedSettings;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_stock";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Only the stock section is set; a null DTO is not checked and is forwarded as is.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsStock(cachedSettings);
        return req;
    }
}
