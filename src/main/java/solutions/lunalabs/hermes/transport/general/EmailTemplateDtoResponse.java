/*
 * Response body that can carry a list of email templates and a single template; either may be
 * null.
 */
package solutions.lunalabs.hermes.transport.general;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.email.EmailTemplateDto;

@Data
public class EmailTemplateDtoResponse {
    private List<EmailTemplateDto> templates;
    private EmailTemplateDto template;
}
