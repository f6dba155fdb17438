/*
 * Builds a request that finishes a construction site with a finish date, both given at
 * construction.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoRequest;
import solutions.lunalabs.hermes.transport.project.ConstructionSiteDtoResponse;

/**
 * Lombok generates setters for guid and finishDate, so both can change after construction;
 * getRequestObject reads their current values each time it runs.
 */
@Setter
public class FinishConstructionSite extends AbstractSyncer<ConstructionSiteDtoRequest, ConstructionSiteDtoResponse> {

    private String guid;
    private Long finishDate;

    public FinishConstructionSite(String guid, Long finishDate) {
        this.guid = guid;
        this.finishDate = finishDate;
    }

    @Override
    protected String getUrlExtension() {
        return "construction_site/finish_construction_site";
    }

    @Override
    protected ConstructionSiteDtoRequest getRequestObject() {
        ConstructionSiteDtoRequest req = new ConstructionSiteDtoRequest();
        req.setFinishDate(finishDate);
        req.setGuid(guid);
        return req;
    }
}
