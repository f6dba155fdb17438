/*
 * Fetches structure classifications from a fixed path with no parameters, so every instance of
 * this GetSyncer sends the same request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.project.StructureClassificationDtoResponse;

public class GetStructureClassifications extends GetSyncer<StructureClassificationDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "construction_site/get_structure_classifications";
    }
}
