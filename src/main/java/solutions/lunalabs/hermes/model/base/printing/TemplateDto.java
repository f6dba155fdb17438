/*
 * Holds a named printing template, with its type kept as a free string and its body as plain text.
 * No fixed set of values is enforced for type.
 */
package solutions.lunalabs.hermes.model.base.printing;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class TemplateDto extends BaseDtoModel {

    private String name;
    private String type;
    private String textContent;
}
