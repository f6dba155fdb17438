/*
 * Sends one element to the "element/update_element" path. The element is stored at construction
 * and wrapped in a new ElementDtoRequest each time the request object is asked for.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.library.ElementDto;
import solutions.lunalabs.hermes.transport.element.ElementDtoRequest;
import solutions.lunalabs.hermes.transport.element.ElementDtoResponse;

public class UpdateElement extends AbstractSyncer<ElementDtoRequest, ElementDtoResponse> {

    private ElementDto element;

    public UpdateElement(ElementDto element) {
        this.element = element;
    }

    @Override
    protected String getUrlExtension() {
        return "element/update_element";
    }

    @Override
    protected ElementDtoRequest getRequestObject() {
        // A new wrapper per call, holding only the element field.
        ElementDtoRequest req = new ElementDtoRequest();
        req.setElement(this.element);

        return req;
    }
}
