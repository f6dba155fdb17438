/*
 * Removes the active card of one card user, whose UUID forms the last path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.customer.ActiveCardDtoResponse;

public class RemoveActiveCard extends GetSyncer<ActiveCardDtoResponse> {

	private final UUID cardUserGuid;
	
	public RemoveActiveCard(UUID cardUserGuid) {
		this.cardUserGuid = cardUserGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		// The explicit toString call means a null cardUserGuid throws NullPointerException here,
		// unlike plain concatenation.
		return "card/remove_active_card/" + cardUserGuid.toString();
	}

}
