/*
 * Fetches a single element by a GUID given as a String, appended unchanged to the element path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.element.ElementDtoResponse;

/**
 * Service for obtaining an element.
 */
public class GetElement extends GetSyncer<ElementDtoResponse> {

    private final String guid;

    public GetElement(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        // Because the guid is kept as a String, no UUID format check happens before it reaches the
        // URL.
        return "element/get_element/" + this.guid;
    }
}
