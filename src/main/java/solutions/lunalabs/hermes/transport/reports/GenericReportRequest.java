/*
 * Collects report criteria: three date filters, a payment type given by guid and name, custom
 * content text, customer ids and the customer column toggles.
 */
package solutions.lunalabs.hermes.transport.reports;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.transport.filters.DateFilterDto;

@Data
public class GenericReportRequest {
    private DateFilterDto issuedFilter;
    private DateFilterDto serviceStartFilter;
    private DateFilterDto serviceEndFilter;
    private String paymentTypeGuid;
    private String paymentTypeName;
    private String gdprCustomContent;
    private ShowCustCols showCustCols;
    private List<String> customerIds;
}
