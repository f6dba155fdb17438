/*
 * Transport object that carries either one periodic invoice series or a page of them, with the
 * paging info; Lombok @Data generates its accessors.
 */
package solutions.lunalabs.blagajna.transport.bill;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.blagajna.model.pos.PeriodicInvoiceSeries;
import solutions.lunalabs.hermes.model.base.PageInfo;

@Data
public class PeriodicInvoiceResponse {

    private PeriodicInvoiceSeries periodicInvoiceSeries;
    private List<PeriodicInvoiceSeries> periodicInvoiceSeriesList;
    private PageInfo pageInfo;
}
