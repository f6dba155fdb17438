/*
 * Sends a device's settings under the "settings/update_device_settings" path extension through
 * AbstractSyncer, using the same request type as the instance settings update. The request is
 * built once in the constructor and returned unchanged on every call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.transport.base.SettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.SettingsDtoResponse;

public class UpdateOwnDevice extends AbstractSyncer<SettingsDtoRequest, SettingsDtoResponse> {

    private final SettingsDtoRequest req;

    public UpdateOwnDevice(DeviceDto device) {
        req = new SettingsDtoRequest();
        // A null device throws IllegalArgumentException, so no instance exists without a device
        // set on its request.
        if (device == null) {
            throw new IllegalArgumentException("infoMandatoryDataNotSet");
        }

        req.setDevice(device);
    }

    @Override
    protected String getUrlExtension() {
        return "settings/update_device_settings";
    }

    @Override
    protected SettingsDtoRequest getRequestObject() {
        return req;
    }
}
