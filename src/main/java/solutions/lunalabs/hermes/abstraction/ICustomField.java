/*
 * Lets an object expose its custom-field values, and replace them, as a list of
 * ObjectCustomFieldDto entries.
 */
package solutions.lunalabs.hermes.abstraction;

import java.util.List;

import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

public interface ICustomField {
    List<ObjectCustomFieldDto> getObjectCustomFields();

    void setObjectCustomFields(List<ObjectCustomFieldDto> objectCustomFields);
}
