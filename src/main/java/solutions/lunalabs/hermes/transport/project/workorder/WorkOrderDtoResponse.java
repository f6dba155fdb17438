/*
 * Holds work-order response data as a Lombok @Data bean with generated accessors, equals, hashCode
 * and toString. It can carry a single work order or a list with page info, plus project, sub-order
 * and employee summaries.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.ProjectSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkOrderSimpleDto;
import solutions.lunalabs.hermes.model.project.workorder.simpledto.WorkSubOrderSimpleDto;

@Data
public class WorkOrderDtoResponse {
  private WorkOrderSimpleDto workOrder;
  private List<WorkOrderSimpleDto> workOrders;
  private PageInfo pageInfo;
  private ProjectSimpleDto project;
  private List<WorkSubOrderSimpleDto> workSubOrders;
  private EmployeeSimpleDto responsiblePerson;
}
