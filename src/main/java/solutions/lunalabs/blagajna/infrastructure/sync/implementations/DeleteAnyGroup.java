/*
 * Asks the DeleteSyncer base to delete a group by appending the given group GUID string to a fixed
 * path. String concatenation turns a null GUID into the literal segment "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

public class DeleteAnyGroup extends DeleteSyncer<AnyGroupDtoResponse> {

    private final String groupGuid;

    public DeleteAnyGroup(String groupGuid) {
        this.groupGuid = groupGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "app_groups/delete_any_group/" + groupGuid;
    }
}
