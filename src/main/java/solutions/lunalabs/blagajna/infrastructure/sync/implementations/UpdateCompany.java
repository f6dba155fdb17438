/*
 * Sends one company to the company update endpoint. The company given at construction is wrapped
 * in a new CompanyDtoRequest, in its update slot, each time the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.transport.company.CompanyDtoRequest;
import solutions.lunalabs.hermes.transport.company.CompanyDtoResponse;

public class UpdateCompany extends AbstractSyncer<CompanyDtoRequest, CompanyDtoResponse> {
    /**
     * Not final, but nothing in this class changes it after construction.
     */
    private CompanyDto company;
    public UpdateCompany(CompanyDto company) {
        this.company = company;
    }

    @Override
    protected String getUrlExtension() {
        return "company/update_company";
    }

    @Override
    protected CompanyDtoRequest getRequestObject() {
        CompanyDtoRequest req = new CompanyDtoRequest();
        req.setUpdateCompany(this.company);
        return req;
    }
}
