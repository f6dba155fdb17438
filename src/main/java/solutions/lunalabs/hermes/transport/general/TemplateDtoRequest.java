/*
 * Request carrying a template plus a free-text type string; Lombok @Data generates accessors.
 */
package solutions.lunalabs.hermes.transport.general;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.printing.TemplateDto;

@Data
public class TemplateDtoRequest {

    private String type;
    private TemplateDto template;
}
