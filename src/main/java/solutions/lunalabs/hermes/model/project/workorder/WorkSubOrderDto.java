/*
 * Describes a sub-order within a work order: name, full code, status, planned and actual times,
 * the responsible employee, a description and its planned resources. It nests the full
 * WorkOrderDto, so a serialized sub-order also carries that order's project and responsible
 * person.
 */
package solutions.lunalabs.hermes.model.project.workorder;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkSubOrderDto extends BaseDtoModel {

    private String name;
    private String fullCode;
    private WorkSubOrderStatus status;
    private Long start;
    private Long finish;
    private Long actualFinish;
    private WorkOrderDto workOrder;
    private EmployeeDto responsiblePerson;
    private String workDescription;
    /**
     * Full WSOPlannedResourceDto entries; toBuilder() copies this list reference, so a builder
     * copy shares the same list.
     */
    private List<WSOPlannedResourceDto> wsoPlannedResources;
}
