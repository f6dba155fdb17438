/*
 * Requests the list of email templates from a constant path via GetSyncer; the class holds no
 * state and takes no arguments.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.general.EmailTemplateDtoResponse;

public class GetEmailTemplates extends GetSyncer<EmailTemplateDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "email_template/get_email_templates";
    }
}
