/*
 * Fetches construction types from one fixed path, supplying nothing to the GetSyncer base beyond
 * that path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.ConstructionTypeDtoResponse;

public class GetConstructionTypes extends GetSyncer<ConstructionTypeDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "construction_site/get_construction_types";
    }

}
