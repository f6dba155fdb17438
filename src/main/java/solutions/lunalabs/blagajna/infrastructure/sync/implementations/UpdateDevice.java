/*
 * Sends one device to the "devices/update_device" path. The request is built once, in the
 * constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.transport.base.DevicesDtoRequest;
import solutions.lunalabs.hermes.transport.base.DevicesDtoResponse;

public class UpdateDevice extends AbstractSyncer<DevicesDtoRequest, DevicesDtoResponse> {

    /**
     * Final and shared: every getRequestObject call hands out this one object holding the
     * constructor's device.
     */
    private final DevicesDtoRequest req;

    public UpdateDevice(DeviceDto device) {
        req = new DevicesDtoRequest();
        req.setDevice(device);
    }

    @Override
    protected String getUrlExtension() {
        return "devices/update_device";
    }

    @Override
    protected DevicesDtoRequest getRequestObject() {
        return req;
    }
}
