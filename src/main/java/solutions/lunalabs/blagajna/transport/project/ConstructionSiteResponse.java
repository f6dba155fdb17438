package solutions.lunalabs.blagajna.transport.project;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.ConstructionSite;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport response za ConstructionSite (Gradbišče).
 * Vrne listo gradbišč ali posamezno gradbišče.
 */
@Setter
@Getter
public class ConstructionSiteResponse {
    /**
     * Holds either the list of construction sites or a single site; paging info applies to the
     * list.
     */
    private List<ConstructionSite> constructionSites;
    private ConstructionSite constructionSite;

    private PageInfo pageInfo;
}
