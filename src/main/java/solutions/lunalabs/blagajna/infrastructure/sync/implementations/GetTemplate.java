/*
 * Requests a template of one type from a fixed path. The type is not placed in the path but sent
 * in a TemplateDtoRequest built from the constructor argument.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.general.TemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.TemplateDtoResponse;

public class GetTemplate extends AbstractSyncer<TemplateDtoRequest, TemplateDtoResponse> {

    private String type;

    public GetTemplate(String type) {
        this.type = type;
    }

    @Override
    protected String getUrlExtension() {
        return "template/get_template";
    }

    /**
     * A new request object is built on every call, so calls never share an instance.
     */
    @Override
    protected TemplateDtoRequest getRequestObject() {
        TemplateDtoRequest req = new TemplateDtoRequest();
        req.setType(type);
        return req;
    }
}
