/*
 * Requests a batch update of companies by VAT number. Three flags mark whether the companies are
 * to be customers, suppliers or manufacturers, and all four values are copied into a new request
 * on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.customer.BatchCompanyImportDtoRequest;
import solutions.lunalabs.hermes.transport.customer.BatchCompanyImportDtoResponse;

public class UpdateCompaniesBatch extends AbstractSyncer<BatchCompanyImportDtoRequest, BatchCompanyImportDtoResponse> {
    private List<String> vatNumbers;
    private boolean customers;
    private boolean suppliers;
    private boolean manufacturers;

    public UpdateCompaniesBatch(List<String> vatNumbers, boolean customers, boolean suppliers, boolean manufacturers) {
        this.vatNumbers = vatNumbers;
        this.customers = customers;
        this.suppliers = suppliers;
        this.manufacturers = manufacturers;
    }

    @Override
    protected String getUrlExtension() {
        return "company/update_companies_batch";
    }

    @Override
    protected BatchCompanyImportDtoRequest getRequestObject() {
        // The plural field names map onto singular request setters, and the list reference is
        // handed over as it is, without being copied here.
        BatchCompanyImportDtoRequest req = new BatchCompanyImportDtoRequest();
        req.setVatNumbers(this.vatNumbers);
        req.setCustomer(this.customers);
        req.setSupplier(this.suppliers);
        req.setManufacturer(this.manufacturers);
        return req;
    }
}
