/*
 * Sends a construction site update to its endpoint through AbstractSyncer, with an optional guid
 * added through the Lombok setter.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoRequest;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;

public class UpdateConstructionSite extends AbstractSyncer<ConstructionSiteDtoRequest, ConstructionSiteDtoResponse> {
    private ConstructionSiteDto constructionSite;
    /**
     * Null unless setGuid is called. Because getRequestObject reads it at call time, setting it
     * any time before the request is built is enough.
     */
    @Setter
    private String guid;

    public UpdateConstructionSite(ConstructionSiteDto constructionSite) {
        this.constructionSite = constructionSite;
    }

    @Override
    protected String getUrlExtension() {
        return "construction_site/update_construction_site";
    }

    @Override
    protected ConstructionSiteDtoRequest getRequestObject() {
        // A new request is made per call, holding both the site and the guid.
        ConstructionSiteDtoRequest req = new ConstructionSiteDtoRequest();
        req.setConstructionSite(this.constructionSite);
        req.setGuid(this.guid);
        return req;
    }
}
