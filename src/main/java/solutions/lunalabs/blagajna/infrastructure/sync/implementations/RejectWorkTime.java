/*
 * Rejects one work time entry. Its UUID is appended to the work_time path by string concatenation,
 * which calls UUID.toString to form the final segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class RejectWorkTime extends GetSyncer<WorkTimeDtoResponse> {

	private final UUID wtGuid;
	
	public RejectWorkTime(UUID wtGuid) {
		this.wtGuid = wtGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "work_time/reject_work_time/" + wtGuid;
	}

}
