/*
 * Removes a con diary addition through a GetSyncer. The addition's UUID is the last path segment,
 * and a ConDiaryDtoResponse is the expected response type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.condiary.ConDiaryDtoResponse;

public class RemoveConDiaryAddition extends GetSyncer<ConDiaryDtoResponse> {

	private final UUID guid;
	
	public RemoveConDiaryAddition(UUID guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "con_diary/remove_con_diary_addition/" + guid;
	}
	
}
