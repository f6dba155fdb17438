/*
 * Loads one company by guid, sent in the request body to a fixed company endpoint.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.company.CompanyDtoRequest;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class GetCompany extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse> {

    /**
     * Assigned only in the constructor; it is read each time a request object is built.
     */
    private String guid;

    public GetCompany(String guid) {
        super();
        this.guid = guid;
    }


    @Override
    protected String getUrlExtension() {
        return "company/get_company";
    }

    @Override
    protected CompanyDtoRequest getRequestObject() {
        // A new request is created on every call, and the guid is copied into it unchanged, null
        // included.
        CompanyDtoRequest req = new CompanyDtoRequest();
        req.setGuid(guid);
        return req;
    }
}
