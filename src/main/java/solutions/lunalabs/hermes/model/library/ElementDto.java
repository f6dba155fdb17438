/*
 * An element record with a code, name, description, two URL strings, an active flag, its
 * categories and custom field values. It implements ICustomField with no method bodies of its own,
 * so each method that interface needs is met by Lombok accessors or by inherited or default
 * methods.
 */
package solutions.lunalabs.hermes.model.library;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ElementDto extends BaseDtoModel implements ICustomField {

    private String code;
    private String name;
    private String description;
    private String url1;
    private String url2;
    private Boolean active;
    /**
     * Elements of type ElementCategoryDto, whose parent is always null, so these categories form
     * no hierarchy.
     */
    private List<ElementCategoryDto> categories;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
