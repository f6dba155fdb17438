/*
 * Sends one user record to the user/update_user endpoint through the AbstractSyncer base.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.transport.user.UserDtoRequest;
import solutions.lunalabs.hermes.transport.user.UserDtoResponse;

public class UpdateUser extends AbstractSyncer<UserDtoRequest, UserDtoResponse> {

    /**
     * Built once per instance and filled by the constructor, so getRequestObject returns the same
     * object on every call.
     */
    private UserDtoRequest req = new UserDtoRequest();
    public UpdateUser(UserDto user) {
        req.setUpdateUser(user);
    }

    @Override
    protected String getUrlExtension() {
        return "user/update_user";
    }

    @Override
    protected UserDtoRequest getRequestObject() {
        return req;
    }
}
