/*
 * Updates one norm through AbstractSyncer under the "norm/update_norm" path extension. The norm
 * from the constructor is kept and set on a new request each time the request object is built, and
 * no response type is overridden.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.offer.NormDto;
import solutions.lunalabs.hermes.transport.offer.NormDtoRequest;
import solutions.lunalabs.hermes.transport.offer.NormDtoResponse;

public class UpdateNorm extends AbstractSyncer<NormDtoRequest, NormDtoResponse> {

    private NormDto norm;

    public UpdateNorm(NormDto norm) {
        this.norm = norm;
    }

    @Override
    protected String getUrlExtension() {
        return "norm/update_norm";
    }

    @Override
    protected NormDtoRequest getRequestObject() {
        NormDtoRequest req = new NormDtoRequest();
        req.setNorm(norm);
        return req;
    }
}
