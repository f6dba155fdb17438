/*
 * Requests the group settings of one user. The path is fixed, and the user identifier given at
 * construction is carried in a GroupSettingsDtoRequest rather than in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoRequest;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class GetUserGroupSettings extends AbstractSyncer<GroupSettingsDtoRequest, GroupSettingsDtoResponse> {
    private String userId;
    public GetUserGroupSettings(String uuid) {
        userId = uuid;
    }

    @Override
    protected String getUrlExtension() {
        return "group_settings/get_user_group_settings_v2";
    }

    /**
     * Builds a new request on every call, setting only the user id. A null identifier is passed
     * through unchanged.
     */
    @Override
    protected GroupSettingsDtoRequest getRequestObject() {
        GroupSettingsDtoRequest req = new GroupSettingsDtoRequest();
        req.setUserId(userId);
        return req;
    }
}
