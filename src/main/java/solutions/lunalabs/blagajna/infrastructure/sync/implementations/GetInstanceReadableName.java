/*
 * Requests an instance's readable name by domain and stores it in the shared CompanyCredentials
 * singleton. It follows the same request and response path as the logo syncer: the domain goes
 * into a new InstanceDtoRequest, and afterResponseReceived writes the name into session state.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.CompanyCredentials;
import solutions.lunalabs.hermes.transport.InstanceDtoRequest;
import solutions.lunalabs.hermes.transport.InstanceDtoResponse;

public class GetInstanceReadableName extends AbstractSyncer<InstanceDtoRequest, InstanceDtoResponse> {
    
    private String domain;
    
    public GetInstanceReadableName(String domain) {
        this.domain = domain;
    }
    
    @Override
    protected String getUrlExtension() {
        return "instance/retrieve_readable_name";
    }

    @Override
    protected InstanceDtoRequest getRequestObject() {
        var req = new InstanceDtoRequest();
        req.setDomain(domain);
        
        return req;
    }
    
    @Override
    protected String getTenant() {
        // Supplies null as the tenant, so the domain in the request body identifies the instance.
        return null;
    }
    
    @Override
    protected void afterResponseReceived(InstanceDtoResponse responseObject) {
        // If either the response or its instance is missing, the stored readable name keeps its
        // earlier value instead of being overwritten with null.
        if(responseObject != null && responseObject.getInstance() != null) {
            CompanyCredentials cc = CompanyCredentials.getInstance();
            
            cc.setReadableName(responseObject.getInstance().getReadableName());
        }
    }
}
