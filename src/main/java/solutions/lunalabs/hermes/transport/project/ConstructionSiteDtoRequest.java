/*
 * Bundles the inputs of a construction-site request: a search string, a site, an identifier,
 * finish-date and finished-site values, a generic filter, and paging and sort settings, with
 * Lombok-generated accessors.
 */
package solutions.lunalabs.hermes.transport.project;

import lombok.Data;

import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.ConstructionSiteDto;
import solutions.lunalabs.hermes.model.project.workorder.ConstructionSiteSortInfo;

@Data
public class ConstructionSiteDtoRequest {
    private String searchString;
    private ConstructionSiteDto constructionSite;
    private String guid;
    private Long finishDate;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private Boolean finishedSites;
    private RequestFilter requestFilter;
    private PageInfo pageInfo;
    private ConstructionSiteSortInfo sortInfo;
}
