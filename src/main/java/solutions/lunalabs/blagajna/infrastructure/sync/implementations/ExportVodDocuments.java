/*
 * Sends an IntegrationsDtoRequest built by the caller to the VOD documents export endpoint. It
 * shares its types with ExportMinimaxTemeljnice and differs only in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoRequest;
import solutions.lunalabs.hermes.transport.integrations.IntegrationsDtoResponse;

public class ExportVodDocuments extends AbstractSyncer<IntegrationsDtoRequest, IntegrationsDtoResponse> {

    /**
     * Returned unchanged by getRequestObject, so the caller must fill it before the request is
     * used.
     */
    private final IntegrationsDtoRequest request;

    public ExportVodDocuments(IntegrationsDtoRequest request) {
        this.request = request;
    }

    @Override
    protected String getUrlExtension() {
        return "integrations/export_vod_documents";
    }


    @Override
    protected IntegrationsDtoRequest getRequestObject() {
        return request;
    }

}
