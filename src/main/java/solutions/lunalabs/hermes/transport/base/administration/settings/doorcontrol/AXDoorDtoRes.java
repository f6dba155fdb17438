/*
 * Returns one AXDoorDto and a list of them, with no paging data.
 */
package solutions.lunalabs.hermes.transport.base.administration.settings.doorcontrol;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol.AXDoorDto;

@Data
public class AXDoorDtoRes {

    private AXDoorDto axDoor;
    private List<AXDoorDto> axDoors;
}
