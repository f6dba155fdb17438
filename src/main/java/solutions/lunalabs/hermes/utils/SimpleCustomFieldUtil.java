/*
 * Helpers for showing and handling object custom fields: they set up a JavaFX table column for a
 * custom field, pick its alignment style class from the field type, sort and copy
 * ObjectCustomFieldDto values, and look up an object's stored text for a given field.
 * setDefaultColumnValues relies on alignText for the style class.
 */
package solutions.lunalabs.hermes.utils;

import java.util.Comparator;
import java.util.List;

import javafx.scene.control.TableColumn;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.enums.CustomFieldType;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;

public class SimpleCustomFieldUtil {

    /**
     * Turns off sorting, adds the alignment style class from alignText and uses the field name as
     * the header.
     */
    public static void setDefaultColumnValues(TableColumn customFieldColumn, CustomFieldDto customField) {
        customFieldColumn.setSortable(false);
        customFieldColumn.getStyleClass().add(alignText(customField));
        customFieldColumn.setText(customField.getName());
    }

    public static void sortObjectCustomFields(List<ObjectCustomFieldDto> objectCustomFields) {
        // The comparator orders names descending and reversed() flips it, so the list ends up
        // ascending by name; for example "B","A" becomes "A","B". A null name on either side
        // compares as equal.
        objectCustomFields.sort(((Comparator<ObjectCustomFieldDto>) (object1, object2) -> {
            if (object1.getCustomField().getName() != null && object2.getCustomField().getName() != null) {
                return object2.getCustomField().getName().compareTo(object1.getCustomField().getName());
            } else {
                return 0;
            }
        }).reversed());
    }

    /**
     * Copies owner ids, field reference, flags and extra field id from CFDto into newCFDto; the
     * stored value is not among the copied fields.
     */
    public static void copyValues(ObjectCustomFieldDto CFDto, ObjectCustomFieldDto newCFDto) {

        newCFDto.setCustomerObjectId(CFDto.getCustomerObjectId());
        newCFDto.setProjectObjectId(CFDto.getProjectObjectId());
        newCFDto.setConstSiteObjectId(CFDto.getConstSiteObjectId());
        newCFDto.setLibraryElementObjectId(CFDto.getLibraryElementObjectId());
        newCFDto.setWorkTimeObjectId(CFDto.getWorkTimeObjectId());

        newCFDto.setCustomFieldId(CFDto.getCustomFieldId());
        newCFDto.setCustomField(CFDto.getCustomField());
        newCFDto.setSummedValue(CFDto.getSummedValue());
        newCFDto.setForCustomerField(CFDto.getForCustomerField());

        newCFDto.setRequired(CFDto.isRequired());

        newCFDto.setExtraFieldId(CFDto.getExtraFieldId());
    }

    /**
     * Returns "leftAlign" for text-like types, "centerAlign" for numeric, date, time and boolean
     * types, and null for any other type.
     */
    public static String alignText(CustomFieldDto customField) {
        if (customField.getCustomFieldType().equals(CustomFieldType.STRING) || customField.getCustomFieldType().equals(CustomFieldType.COMBOBOX) || customField.getCustomFieldType().equals(CustomFieldType.URL))
            return "leftAlign";
        if (customField.getCustomFieldType().equals(CustomFieldType.INTEGER) || customField.getCustomFieldType().equals(CustomFieldType.DOUBLE))
            return "centerAlign";
        if (customField.getCustomFieldType().equals(CustomFieldType.DATE) || customField.getCustomFieldType().equals(CustomFieldType.TIME) || customField.getCustomFieldType().equals(CustomFieldType.BOOLEAN))
            return "centerAlign";
        return null;
    }

    /**
     * Returns the first non-null value whose custom field id equals cf's guid, or "" when none
     * does; cf's guid must be non-null since equals is called on it.
     */
    public static String getTextValue(CustomFieldDto cf, ICustomField object) {
        return object.getObjectCustomFields().stream()
                .filter(ocf -> cf.getGuid().equals(ocf.getCustomFieldId()) && ocf.getValue() != null)
                .map(ObjectCustomFieldDto::getValue).findFirst().orElse("");

    }
}
