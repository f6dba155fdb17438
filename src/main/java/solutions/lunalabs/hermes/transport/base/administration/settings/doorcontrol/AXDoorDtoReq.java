/*
 * Carries search text, paging data and one AXDoorDto, the same trio as the printer, device and
 * premise requests.
 */
package solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;

@Data
public class AXDoorDtoReq {

    private String searchString;
    private PageInfo pageInfo;
    private AXDoorDto axDoor;
}
