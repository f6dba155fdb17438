/*
 * Requests one norm by guid. getRequestObject builds a new NormDtoRequest carrying only that guid.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.offer.NormDtoRequest;
import solutions.lunalabs.hermes.transport.offer.NormDtoResponse;

public class GetNorm extends AbstractSyncer<NormDtoRequest, NormDtoResponse> {

    /**
     * Not final, though it is assigned only in the constructor.
     */
    private String guid;
    
    public GetNorm(String guid) {
        this.guid = guid;
    }
    
    @Override
    protected String getUrlExtension() {
        return "norm/get_norm";
    }

    @Override
    protected NormDtoRequest getRequestObject() {
        var req = new NormDtoRequest();
        
        // The guid is the only field sent, and it is passed unchanged even when null.
        req.setGuid(guid);
        
        return req;
    }

}
