/*
 * Requests deletion of one group-settings entry by GUID through the DeleteSyncer base. Because
 * toString is called explicitly, a null GUID throws NullPointerException instead of becoming
 * "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.base.GroupSettingsDtoResponse;

public class DeleteGroupSetting extends DeleteSyncer<GroupSettingsDtoResponse> {

    private final UUID guid;

    public DeleteGroupSetting(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "group_settings/delete_group_settings/" + guid.toString();
    }
}
