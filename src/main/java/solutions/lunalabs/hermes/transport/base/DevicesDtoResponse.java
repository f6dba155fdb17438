/*
 * Returns one device and a list of devices, with no paging field.
 */
package solutions.lunalabs.hermes.transport.base;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.DeviceDto;

@Data
public class DevicesDtoResponse {

    private DeviceDto device;
    private List<DeviceDto> devices;
}
