/*
 * Asks the server to send a test email, built from the given template, to a recipient. The
 * generated constructor takes the fields in declaration order, the template first and then the
 * recipient, and each call wraps them in a new request.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.AllArgsConstructor;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoRequest;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoResponse;

@AllArgsConstructor
public class SendTestEmailTemplate extends AbstractSyncer<EmailTemplateDtoRequest, EmailTemplateDtoResponse> {

    private EmailTemplateDto template;
    private String recipient;

    @Override
    protected String getUrlExtension() {
        return "email_template/send_test_email";
    }

    @Override
    protected EmailTemplateDtoRequest getRequestObject() {

        EmailTemplateDtoRequest req = new EmailTemplateDtoRequest();
        req.setTemplate(template);
        // The recipient goes into the request as a single string and is not split or checked here.
        req.setRecipientString(recipient);

        return req;
    }
}
