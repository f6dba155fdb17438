/*
 * Sends an IntegrationsDtoRequest built by the caller to the Minimax temeljnice export endpoint,
 * returning it unchanged as the request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoRequest;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoResponse;

public class ExportMinimaxTemeljnice extends AbstractSyncer<IntegrationsDtoRequest, IntegrationsDtoResponse> {

    /**
     * Stored as given and returned on every getRequestObject call, so the caller owns it and fills
     * every field.
     */
    private final IntegrationsDtoRequest request;

    public ExportMinimaxTemeljnice(IntegrationsDtoRequest request) {
        this.request = request;
    }


    @Override
    protected String getUrlExtension() {
        return "integrations/export_minimax_temeljnice";
    }


    @Override
    protected IntegrationsDtoRequest getRequestObject() {
        return request;
    }

}
