/*
 * Fetches open quotations from "quotation/get_open_quotations"; as a GetSyncer subclass it
 * supplies only the URL extension and builds no request object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.pos.QuotationDtoResponse;

public class GetOpenQuotations extends GetSyncer<QuotationDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "quotation/get_open_quotations";
    }
}
