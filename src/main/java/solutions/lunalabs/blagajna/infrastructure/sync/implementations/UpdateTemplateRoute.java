/*
 * Sends one template route to the template_route/update endpoint through the AbstractSyncer base.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.transportation.TemplateRouteDto;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoRequest;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class UpdateTemplateRoute extends AbstractSyncer<TemplateRouteDtoRequest, TemplateRouteDtoResponse> {

    /**
     * Created when the instance is built and filled by the constructor, so getRequestObject
     * returns this one object every time instead of making a new one.
     */
    private final TemplateRouteDtoRequest request = new TemplateRouteDtoRequest();
    public UpdateTemplateRoute(TemplateRouteDto dto) {request.setRoute(dto);}

    @Override
    protected String getUrlExtension() {
        return "template_route/update";
    }

    @Override
    protected TemplateRouteDtoRequest getRequestObject() {
        return request;
    }
}
