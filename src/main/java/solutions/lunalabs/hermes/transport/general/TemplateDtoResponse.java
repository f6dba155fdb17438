/*
 * Returns one template or a list of them; Lombok @Data supplies getters, setters, equals and
 * hashCode.
 */
package solutions.lunalabs.hermes.transport.general;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.printing.TemplateDto;

@Data
public class TemplateDtoResponse {

    private TemplateDto template;
    private List<TemplateDto> templates;
}
