/*
 * Defines a custom field: name, description, a CustomFieldType, the CustomFieldGroup it is bound
 * to, and a default value as a string. It also carries list, filter and active flags and any
 * dropdown options.
 */
package solutions.lunalabs.hermes.model.common.customfield;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.CustomFieldGroup;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class CustomFieldDto extends BaseDtoModel {

    private String name;
    private String description;
    private CustomFieldType customFieldType;
    private CustomFieldGroup boundTo;
    private String defaultValue;
    private Boolean showOnList;
    private Boolean showFilter;
    private Boolean active;
    /**
     * This class does not tie the dropdown list to any particular field type.
     */
    private List<CustomDropdownElementDto> customDropdownElements;
}
