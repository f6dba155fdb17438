/*
 * Holds search text, paging data and one DeviceDto in a single request body.
 */
package solutions.lunalabs.hermes.transport.base;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.DeviceDto;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class DevicesDtoRequest {

    private String searchString;
    private PageInfo pageInfo;
    private DeviceDto device;
}
