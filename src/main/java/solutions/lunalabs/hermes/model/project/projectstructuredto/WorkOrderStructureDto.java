/*
 * Middle level of the project tree: one work order and the structures of its work sub-orders,
 * without BaseDtoModel fields.
 */
package solutions.lunalabs.hermes.model.project.projectstructuredto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkOrderStructureDto {

    private WorkOrderSimpleDto workOrder;
    private List<WorkSubOrderStructureDto> workSubOrderStructures;
}
