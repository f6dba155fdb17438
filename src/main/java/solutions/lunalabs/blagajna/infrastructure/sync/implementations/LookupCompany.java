/*
 * Searches companies by posting a CompanyDtoRequest holding one search string to
 * company/lookup_company, with a CompanyDtoResponse result.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.company.CompanyDtoRequest;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class LookupCompany extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse> {

    private final String search;

    public LookupCompany(String search) {
        this.search = search;
    }

    @Override
    protected String getUrlExtension() {
        return "company/lookup_company";
    }

    @Override
    protected CompanyDtoRequest getRequestObject() {
        CompanyDtoRequest req = new CompanyDtoRequest();
        // Only the search string is set, and it is passed as given, with no trimming or empty
        // check here.
        req.setSearchString(search);

        return req;
    }
}
