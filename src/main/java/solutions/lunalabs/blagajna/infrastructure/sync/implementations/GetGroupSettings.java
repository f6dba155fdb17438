/*
 * Requests the settings of one group from the v2 group settings endpoint, sending the group UUID
 * inside a GroupSettingsDtoRequest rather than in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class GetGroupSettings extends AbstractSyncer<GroupSettingsDtoRequest, GroupSettingsDtoResponse> {

	private final UUID guid;

	public GetGroupSettings(UUID guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		return "group_settings/get_group_settings_v2";
	}

	@Override
	protected GroupSettingsDtoRequest getRequestObject() {
		// A new request is built on each call; unlike the employee syncers, the guid stays a UUID
		// with no String conversion.
		GroupSettingsDtoRequest req = new GroupSettingsDtoRequest();
		req.setGuid(guid);
		return req;
	}
}
