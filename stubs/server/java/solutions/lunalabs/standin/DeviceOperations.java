// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.util.Map;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetDeviceNames;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.SyncDeviceInfo;
import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.transport.base.DeviceInfoDtoRequest;
import solutions.lunalabs.hermes.transport.base.DeviceInfoDtoResponse;

/**
 * The devices, kept by name: the name that a client stores is its device. A name that the store
 * does not know yet gets a new device (active, in euros), so the same name answers the same device
 * from then on.
 */
final class DeviceOperations {

    private DeviceOperations() {
    }

    static void register(Map<Class<?>, Operation> ops) {
        ops.put(SyncDeviceInfo.class, call -> {
            DeviceInfoDtoResponse res = (DeviceInfoDtoResponse) call.generic();
            String name = call.request() instanceof DeviceInfoDtoRequest r ? r.getStoredName() : null;
            DeviceDto device = null;
            if (name != null && !name.isBlank()) {
                device = call.store().all(DeviceDto.class).stream().filter(d -> name.equals(d.getName())).findFirst().orElse(null);
                if (device == null) {
                    DeviceDto fresh = new DeviceDto();
                    fresh.setName(name);
                    fresh.setActive(true);
                    // the currency that the client itself prices in where no device sets one
                    fresh.setCurrency("EUR");
                    device = call.store().copy(call.store().put(fresh), DeviceDto.class);
                }
            }
            res.setDevice(device);
            return res;
        });
        ops.put(GetDeviceNames.class, call -> {
            DeviceInfoDtoResponse res = (DeviceInfoDtoResponse) call.generic();
            res.setDeviceNames(call.store().all(DeviceDto.class).stream().map(DeviceDto::getName).toList());
            res.setDevice(null);
            return res;
        });
    }
}
