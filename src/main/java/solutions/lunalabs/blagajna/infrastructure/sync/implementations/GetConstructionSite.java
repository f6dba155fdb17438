/*
 * Fetches one construction site. The path is fixed, and the identifier travels only in the request
 * object, not in the URL.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoRequest;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;

public class GetConstructionSite extends AbstractSyncer<ConstructionSiteDtoRequest, ConstructionSiteDtoResponse>{

    /**
     * Stored as given, with no null check; a null id is copied as null into the request's guid.
     */
    private String id;

    public GetConstructionSite(String id) {
        this.id = id;
    }

    @Override
    protected String getUrlExtension() {
        return "construction_site/get_construction_site";
    }

    @Override
    protected ConstructionSiteDtoRequest getRequestObject() {

        ConstructionSiteDtoRequest req = new ConstructionSiteDtoRequest();
        req.setGuid(this.id);

        return req;
    }

}
