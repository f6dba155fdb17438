/*
 * Fetches the work plans tied to a job title, sending the job title UUID as the final path
 * segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;

public class GetWorkPlansForJobTitle extends GetSyncer<WorkPlanDtoResponse> {
	private final UUID jobTitleId;

	public GetWorkPlansForJobTitle(UUID jobTitleId) {
		this.jobTitleId = jobTitleId;
	}

	@Override
	protected String getUrlExtension() {
		// The UUID is appended in its hyphenated text form, and a null id becomes the text null.
		return "work_plan/get_work_plans_for_job_title/" + jobTitleId;
	}
}
