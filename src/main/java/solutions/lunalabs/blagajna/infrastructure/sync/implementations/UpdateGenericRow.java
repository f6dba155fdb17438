/*
 * Sends one generic data row to the "data/update_generic_row" path. The row is kept from
 * construction and wrapped each time in a new GenericDtoRequest.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.generic.data.RowEntryDto;
import solutions.lunalabs.hermes.transport.generic.GenericDtoRequest;
import solutions.lunalabs.hermes.transport.generic.GenericDtoResponse;

public class UpdateGenericRow extends AbstractSyncer<GenericDtoRequest, GenericDtoResponse> {

    private RowEntryDto rowEntry;

    public UpdateGenericRow(RowEntryDto rowEntry) {
        this.rowEntry = rowEntry;
    }

    @Override
    protected String getUrlExtension() {
        return "data/update_generic_row";
    }

    @Override
    protected GenericDtoRequest getRequestObject() {
        GenericDtoRequest req = new GenericDtoRequest();
        // The row goes into the request's updateRow field; no other field of the request is
        // filled.
        req.setUpdateRow(this.rowEntry);

        return req;
    }

}
