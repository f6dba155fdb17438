/*
 * Requests the device names through GetSyncer from a fixed path with no parameters, so every
 * instance asks for the same resource.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.DeviceInfoDtoResponse;

/**
 * Service for obtaining device names.
 */
public class GetDeviceNames extends GetSyncer<DeviceInfoDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "settings/get_device_names";
    }
}
