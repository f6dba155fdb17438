/*
 * Lombok @Data holder for custom-field results, with one field definition, a list of definitions,
 * and a list of per-object custom-field entries.
 */
package solutions.lunalabs.hermes.transport.codelist.codelist;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

@Data
public class CustomFieldDtoResponse {
    private CustomFieldDto customField;
    private List<CustomFieldDto> customFields;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
