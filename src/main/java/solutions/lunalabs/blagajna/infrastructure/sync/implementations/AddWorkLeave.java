/*
 * Submits a batch of work leave entries to the work_time/add_work_leave extension. The constructor
 * stores the WorkTimeDto list and a dontDivideByPlanned flag, and getRequestObject copies both
 * into a WorkTimeDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class AddWorkLeave extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {
  private List<WorkTimeDto> workLeaves;
  private boolean dontDivideByPlanned;

  public AddWorkLeave(List<WorkTimeDto> workLeaves, boolean dontDivideByPlanned) {
    this.workLeaves = workLeaves;
    this.dontDivideByPlanned = dontDivideByPlanned;
  }

  @Override
  protected String getUrlExtension() {
    return "work_time/add_work_leave";
  }

  @Override
  protected WorkTimeDtoRequest getRequestObject() {
    WorkTimeDtoRequest req = new WorkTimeDtoRequest();
    req.setWorkTimes(workLeaves);
    // The flag is passed through unchanged. This class does not read it, so any effect it has
    // depends on whatever consumes the request.
    req.setDontDivideByPlanned(dontDivideByPlanned);
    return req;
  }
}
