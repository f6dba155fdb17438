/*
 * Fetches the active users from a fixed, parameterless endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class GetActiveUsers extends GetSyncer<UserDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "user/get_active_users";
    }
}
