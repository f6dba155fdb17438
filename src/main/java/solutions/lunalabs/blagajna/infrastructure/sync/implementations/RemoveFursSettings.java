/*
 * Calls the settings endpoint that removes Furs settings. No parameters are sent, and the response
 * type is SimpleDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.general.SimpleDtoResponse;

public class RemoveFursSettings extends GetSyncer<SimpleDtoResponse> {

	@Override
	protected String getUrlExtension() {
		return "settings/remove_furs_settings";
	}
	
}
