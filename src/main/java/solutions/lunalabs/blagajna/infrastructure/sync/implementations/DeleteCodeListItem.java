/*
 * Base for code-list item deletions: each subclass names its CodeListType, and getUrlExtension
 * builds the path from that type's string form and the item GUID. CodeListDtoResponse is reported
 * as the response class.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.transport.codelist.codelist.CodeListDtoResponse;

@Slf4j
public abstract class DeleteCodeListItem<T extends BaseDtoModel> extends DeleteSyncer<CodeListDtoResponse> {
    private final UUID guid;

    public DeleteCodeListItem(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "code_lists/delete_code_list_item/" + this.getCodeListType() + "/" + this.guid;
    }

    @Override
    protected Class<CodeListDtoResponse> getResponseType() {
        return CodeListDtoResponse.class;
    }

    /**
     * Called from getUrlExtension on every path build, so a subclass returning null puts the
     * segment "null" into the path.
     */
    protected abstract CodeListType getCodeListType();
}
