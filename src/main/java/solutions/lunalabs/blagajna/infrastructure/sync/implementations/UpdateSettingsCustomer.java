/*
 * Syncs customer settings under settings/update_settings_customer. Each time the base asks for the
 * body, it builds a new SettingsDtoRequest with only the customer section filled from the DTO held
 * since construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.administration.settings.customer.SettingsCustomerDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateSettingsCustomer extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private SettingsCustomerDto settingsCustomer;
    public UpdateSettingsCustomer(SettingsCustomerDto settingsCustomer) {
        this.settingsCustomer = settingsCustomer;
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_settings_customer";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        // Because the request is rebuilt per call, no request state carries over between calls.
        SettingsDtoRequest req = new SettingsDtoRequest();
        req.setSettingsCustomer(settingsCustomer);
        return req;
    }
}
