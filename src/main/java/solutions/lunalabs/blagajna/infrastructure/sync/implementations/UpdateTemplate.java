/*
 * Sends one print template to the template/update_template endpoint. It gives the AbstractSyncer
 * base that path plus a request that wraps the template passed to the constructor.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.printing.TemplateDto;
import solutions.lunalabs.hermes.transport.general.TemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.TemplateDtoResponse;

public class UpdateTemplate extends AbstractSyncer<TemplateDtoRequest, TemplateDtoResponse> {

    private TemplateDto template;

    public UpdateTemplate(TemplateDto template){
        this.template = template;
    }

    @Override
    protected String getUrlExtension() {
        return "template/update_template";
    }

    @Override
    protected TemplateDtoRequest getRequestObject() {
        // Each call creates a new request around the same stored template reference.
        TemplateDtoRequest req = new TemplateDtoRequest();
        req.setTemplate(template);

        return req;
    }
}
