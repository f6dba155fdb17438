/*
 * Wraps a list of WSOPlannedResourceSimpleDto entries in a Lombok @Data bean; the list stays null
 * until a setter assigns it.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.project.workorder.simpledto.WSOPlannedResourceSimpleDto;

@Data
public class WSOPlannedResourceDtoResponse {
    private List<WSOPlannedResourceSimpleDto> wsoPlannedResources;
}
