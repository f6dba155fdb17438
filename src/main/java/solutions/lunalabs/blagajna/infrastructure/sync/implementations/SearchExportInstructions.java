/*
 * Searches export instructions of one data entity by text, with paging and sorting and, in one
 * constructor, a row entry filter. A single request is filled in the constructor, and
 * getRequestObject returns that same instance every time, so a change made to it later is seen by
 * all later calls.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.generic.export.ExportInstructionSortingInfo;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoRequest;
import solutions.lunalabs.hermes.transport.generic.ExportInstructionDtoResponse;

/**
 * Syncer class for export instructions search
 */

public class SearchExportInstructions  extends
        AbstractSyncer<ExportInstructionDtoRequest, ExportInstructionDtoResponse> {

    /**
     * The only state of this syncer; constructors write into it and nothing else replaces it.
     */
    private final ExportInstructionDtoRequest request = new ExportInstructionDtoRequest();

    public SearchExportInstructions(UUID dataEntityId, String searchString, PageInfo pageInfo,
            UUID filterByRowEntryId, ExportInstructionSortingInfo sortingInfo) {
        request.setDataEntityId(dataEntityId);
        request.setSearchString(searchString);
        request.setFilterByRowEntryId(filterByRowEntryId);
        request.setPageInfo(pageInfo);
        request.setSortingInfo(sortingInfo);
    }

    /**
     * This form never sets the row entry filter, so the request keeps whatever
     * ExportInstructionDtoRequest holds for it on creation.
     */
    public SearchExportInstructions(UUID dataEntityId, String searchString, PageInfo pageInfo,
            ExportInstructionSortingInfo sortingInfo) {
        request.setDataEntityId(dataEntityId);
        request.setSearchString(searchString);
        request.setPageInfo(pageInfo);
        request.setSortingInfo(sortingInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "export_instruction/search_export_instruction";
    }

    @Override
    protected ExportInstructionDtoRequest getRequestObject() {
        return request;
    }
}
