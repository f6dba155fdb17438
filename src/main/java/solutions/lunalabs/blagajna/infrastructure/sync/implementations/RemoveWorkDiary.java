/*
 * Deletes a work diary through a DeleteSyncer, addressed only by its GUID string appended to the
 * work_diary path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.project.workorder.WorkDiaryDtoResponse;

public class RemoveWorkDiary extends DeleteSyncer<WorkDiaryDtoResponse> {

	private final String guid;
	
	public RemoveWorkDiary(String guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		return "work_diary/remove_work_diary/" + guid;
	}

}
