/*
 * Tries a company login at v2/instance/company_poskus with a domain and password. If an instance
 * comes back, its name, domain, logo and guid are copied into the CompanyCredentials singleton.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.transport.InstanceDtoRequest;
import solutions.lunalabs.hermes.transport.InstanceDtoResponse;

public class TryCompanyLogin extends AbstractSyncer<InstanceDtoRequest, InstanceDtoResponse> {

    private String domain;
    private String password;

    public TryCompanyLogin(String domain, String password) {
        this.domain = domain;
        this.password = password;
    }

    @Override
    protected String getUrlExtension() {
        return "v2/instance/company_poskus";
    }

    /**
     * Returns null in place of a tenant, and this is the only syncer in this document that
     * overrides getTenant.
     */
    @Override
    protected String getTenant() {
        return null;
    }

    @Override
    protected InstanceDtoRequest getRequestObject() {
        InstanceDtoRequest req = new InstanceDtoRequest();
        req.setDomain(domain);
        req.setPassword(password);
        return req;
    }

    @Override
    protected void afterResponseReceived(InstanceDtoResponse responseObject) {
        // Nothing is written unless both the response and its instance are non-null, so a failed
        // attempt leaves the earlier credentials in place.
        if (responseObject != null && responseObject.getInstance() != null) {
            CompanyCredentials cc = CompanyCredentials.getInstance();
            cc.setReadableName(responseObject.getInstance().getReadableName());
            cc.setDomain(responseObject.getInstance().getDomain());
            cc.setLogoBase64(responseObject.getInstance().getLogoBase64());
            // The guid is dereferenced here, so it must be present whenever an instance is
            // returned.
            cc.setId(responseObject.getInstance().getGuid().toString());
        }
    }
}
