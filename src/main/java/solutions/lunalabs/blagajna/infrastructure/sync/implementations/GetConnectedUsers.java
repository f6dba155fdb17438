/*
 * Fetches connected-user notification data from a fixed path; the class supplies nothing to
 * GetSyncer except that path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.model.notifications.push.ConnectedUsersResponseDto;

public class GetConnectedUsers extends GetSyncer<ConnectedUsersResponseDto> {
    @Override
    protected String getUrlExtension() {
        return "notification/connected_users";
    }
}
