/*
 * Holds the parameters of a work-order request as a Lombok @Data bean, so its getters, setters,
 * equals, hashCode and toString are generated.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.workorder.WorkOrderDto;

@Data
public class WorkOrderDtoRequest {
  private String searchString;
  private WorkOrderDto workOrder;
  private String guid;
  /**
   * Boxed Boolean flags stay null until set, which is a third state beside true and false.
   */
  private Boolean includeWorkSubOrders;
  private String projectId;
  private String projectStatus;
  private Boolean isFinished;
  private Boolean onlyBasicData;
  private PageInfo pageInfo;
  private Boolean onlyActive;
}
