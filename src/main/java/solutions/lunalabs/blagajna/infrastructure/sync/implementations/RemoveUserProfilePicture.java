/*
 * Removes a user's profile picture through a GetSyncer whose path ends with the user GUID string.
 * The response type is UserDtoResponse.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class RemoveUserProfilePicture extends GetSyncer<UserDtoResponse> {

	private final String userGuid;
	
	public RemoveUserProfilePicture(String userGuid) {
		this.userGuid = userGuid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "user/remove_user_profile_picture/" + userGuid;
	}
	
}
