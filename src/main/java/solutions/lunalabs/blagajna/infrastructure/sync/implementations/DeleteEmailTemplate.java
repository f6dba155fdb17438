/*
 * Deletes an email template by sending its GUID as text in the request body rather than in the
 * path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoResponse;

public class DeleteEmailTemplate extends AbstractSyncer<EmailTemplateDtoRequest, EmailTemplateDtoResponse> {

    private UUID guid;

    public DeleteEmailTemplate(UUID id) {
        this.guid = id;
    }

    @Override
    protected String getUrlExtension() {
        return "email_template/delete_email_template";
    }

    @Override
    protected EmailTemplateDtoRequest getRequestObject() {
        EmailTemplateDtoRequest req = new EmailTemplateDtoRequest();
        // A null GUID throws NullPointerException here, when the request is built, and not at
        // construction.
        req.setGuid(this.guid.toString());
        return req;
    }
}
