/*
 * Top of a nested tree of a project and its work orders; it does not extend BaseDtoModel, so it
 * has no inherited base fields.
 */
package solutions.lunalabs.hermes.model.project.projectstructuredto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProjectStructureDto {

    private ProjectSimpleDto project;
    private List<WorkOrderStructureDto> workOrderStructures;
}
