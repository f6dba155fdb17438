/*
 * Requests the template list from a fixed path, sending a TemplateDtoRequest with no fields set.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.general.TemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.TemplateDtoResponse;

public class GetTemplates extends AbstractSyncer<TemplateDtoRequest, TemplateDtoResponse> {
    @Override
    protected String getUrlExtension() {
        return "template/get_templates";
    }
    
    /**
     * Unlike the single-template request, no type is set here, and each call returns a new empty
     * instance.
     */
    @Override
    protected TemplateDtoRequest getRequestObject() {
        return new TemplateDtoRequest();
    }
}
