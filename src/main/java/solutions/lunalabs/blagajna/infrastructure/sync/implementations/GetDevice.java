/*
 * Fetches one device by GUID through GetSyncer, with the device GUID as the last path segment.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.DevicesDtoResponse;

public class GetDevice extends GetSyncer<DevicesDtoResponse> {

	private final UUID guid;

	public GetDevice(UUID guid) {
		this.guid = guid;
	}

	@Override
	protected String getUrlExtension() {
		// UUID.toString gives the hyphenated form, so the path is devices/get_device/ followed by
		// 36 characters; a null guid becomes the text null.
		return "devices/get_device/" + guid;
	}
}
