/*
 * Queries "app_groups/get_part_of_group" with a group GUID and a search string. Both are set in
 * the constructor and copied into a new AnyGroupDtoRequest whenever getRequestObject runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.AnyGroupDtoResponse;

public class GetPartOfGroup extends AbstractSyncer<AnyGroupDtoRequest, AnyGroupDtoResponse> {
    /**
     * This is the only field with a setter, so one instance can be pointed at another group while
     * keeping its search string.
     */
    @Setter
    private String guid;
    private String searchString;

    public GetPartOfGroup(String guid, String searchString) {
        this.guid = guid;
        this.searchString = searchString;
    }

    @Override
    protected String getUrlExtension() {
        return "app_groups/get_part_of_group";
    }

    @Override
    protected AnyGroupDtoRequest getRequestObject() {
        AnyGroupDtoRequest req = new AnyGroupDtoRequest();
        req.setGuid(guid);
        req.setSearchString(searchString);
        return req;
    }
}
