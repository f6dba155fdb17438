/*
 * Requests deletion of a template route by GUID through the DeleteSyncer base. The GUID follows a
 * fixed path, and a null GUID becomes the text "null".
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.transportation.TemplateRouteDtoResponse;

public class DeleteTemplateRoute extends DeleteSyncer<TemplateRouteDtoResponse> {

    private final UUID guid;

    public DeleteTemplateRoute(UUID guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "template_route/delete/" + guid;
    }
}
