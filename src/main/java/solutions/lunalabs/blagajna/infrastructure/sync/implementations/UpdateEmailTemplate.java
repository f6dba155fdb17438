/*
 * Sends an email template to the "email_template/update_email_template" path. The template comes
 * from the constructor. An optional guid can be set later, and each getRequestObject call packs
 * both into a new request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoResponse;

public class UpdateEmailTemplate extends AbstractSyncer<EmailTemplateDtoRequest, EmailTemplateDtoResponse> {

    private EmailTemplateDto emailTemplateDto;
    /**
     * Set only through the Lombok setter; if it is never set, null is sent. It is read when the
     * request is built, not at construction.
     */
    @Setter
    private String guid;

    public UpdateEmailTemplate(EmailTemplateDto group) {
        this.emailTemplateDto = group;
    }

    @Override
    protected String getUrlExtension() {
        return "email_template/update_email_template";
    }

    @Override
    protected EmailTemplateDtoRequest getRequestObject() {
        EmailTemplateDtoRequest req = new EmailTemplateDtoRequest();
        req.setTemplate(this.emailTemplateDto);
        req.setGuid(this.guid);

        return req;
    }
}
