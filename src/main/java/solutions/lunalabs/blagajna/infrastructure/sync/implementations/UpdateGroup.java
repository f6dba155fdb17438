/*
 * Sends one group to the "app_groups/update_group" path. The group is stored at construction and
 * put into a new AnyGroupDtoRequest on each getRequestObject call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.groups.AnyGroupDto;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

public class UpdateGroup extends AbstractSyncer<AnyGroupDtoRequest, AnyGroupDtoResponse> {

    private AnyGroupDto anyGroup;

    public UpdateGroup(AnyGroupDto group) {
        this.anyGroup = group;
    }

    @Override
    protected String getUrlExtension() {
        return "app_groups/update_group";
    }

    @Override
    protected AnyGroupDtoRequest getRequestObject() {
        // A fresh wrapper per call that holds only the group.
        AnyGroupDtoRequest req = new AnyGroupDtoRequest();
        req.setAnyGroup(this.anyGroup);

        return req;
    }
}
