/*
 * Mutable carrier for an export email's recipient, subject, reply-to, cc, bcc and template, filled
 * and edited by the send popup and copied field by field onto the export request.
 */
package solutions.lunalabs.blagajna.base.generic.overview.exportselection.exportselectionandsend;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;

public class ExportAndSendHolder {

    @Getter
    @Setter
    private String recipient;

    @Getter
    @Setter
    private String subject;

    @Getter
    @Setter
    private String replayTo;

    @Getter
    @Setter
    private String cc;

    @Getter
    @Setter
    private String bcc;

    @Getter
    @Setter
    private EmailTemplateDto template;

}
