/*
 * Runs the advanced customer report with a request the caller builds. The Lombok setter stores it,
 * and getRequestObject returns that same object.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.AdvCustomerReportDtoRequest;
import solutions.lunalabs.hermes.transport.customer.AdvCustomerReportDtoResponse;

@Setter
public class GetCustomersAdvancedReport extends AbstractSyncer<AdvCustomerReportDtoRequest, AdvCustomerReportDtoResponse> {

    /**
     * Null until setAdvCustomerReportRequest is called; if it is never set, getRequestObject
     * returns null.
     */
    private AdvCustomerReportDtoRequest advCustomerReportRequest;

    @Override
    protected String getUrlExtension() {
        return "customer/advanced_report";
    }

    @Override
    protected AdvCustomerReportDtoRequest getRequestObject() {
        return advCustomerReportRequest;
    }
}
