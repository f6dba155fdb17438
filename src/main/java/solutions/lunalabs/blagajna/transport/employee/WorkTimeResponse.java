/*
 * A Lombok @Data holder carrying one work time, a list of them, work time queries and paging
 * details; any field left unset stays null.
 */
package solutions.lunalabs.blagajna.transport.employee;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.employee.WorkTime;
import solutions.lunalabs.blagajna.model.employee.WorkTimeQuery;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class WorkTimeResponse {
  private WorkTime workTime;
  private List<WorkTime> workTimes;
  private List<WorkTimeQuery> workTimeQueries;
  private PageInfo pageInfo;
}
