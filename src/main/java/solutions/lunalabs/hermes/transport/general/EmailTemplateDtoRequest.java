/*
 * Request body with a guid, an email template and a recipient string; Lombok generates the
 * accessors.
 */
package solutions.lunalabs.hermes.transport.general;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;

@Data
public class EmailTemplateDtoRequest {
    private String guid;
    private EmailTemplateDto template;
    private String recipientString;
}
