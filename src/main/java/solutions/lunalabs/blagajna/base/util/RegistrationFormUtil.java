/*
 * Turns a registration form's extra fields into ObjectCustomFieldDto entries.
 * createObjectCustomFieldDtos walks the form type's fields and pairs each one with the first
 * matching submitted value. It removes that value from the list returned by getExtraFieldValues,
 * then appends a DTO for every value left over. The private builder makes one DTO per field,
 * either from its custom field or from a synthetic custom field that describes a built-in customer
 * field. A field with neither yields null, which the caller logs and skips.
 */
package solutions.lunalabs.blagajna.base.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.enums.CustomerField;
import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.model.common.customfield.CustomDropdownElementDto;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormExtraFieldBaseDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormExtraFieldValueDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeExtraFieldDto;
import solutions.lunalabs.hermes.utils.StringConvert;

@Slf4j
public class RegistrationFormUtil {

    private RegistrationFormUtil() {
    }

    /**
     * Builds a DTO from a value alone. The value serves as its own field definition, so its custom
     * or customer field sets the kind of DTO and its value fills it. Required is left at the DTO's
     * default.
     */
    public static ObjectCustomFieldDto createObjectCustomFieldDto(RegistrationFormExtraFieldValueDto extraFieldValue) {

        return createObjectCustomFieldDto(extraFieldValue, extraFieldValue);
    }

    /**
     * formType.getExtraFields() must not be null, since its size is read at once. Results follow
     * the type's field order, with leftover values after them in list order.
     */
    public static List<ObjectCustomFieldDto> createObjectCustomFieldDtos(RegistrationFormTypeDto formType, RegistrationFormDto registrationFormDto) {
        List<RegistrationFormTypeExtraFieldDto> extraFields = formType.getExtraFields();
        List<RegistrationFormExtraFieldValueDto> extraFieldValues = registrationFormDto.getExtraFieldValues();

        List<ObjectCustomFieldDto> objectCustomFields = new ArrayList<>(extraFields.size());
        for (RegistrationFormTypeExtraFieldDto extraField : extraFields) {
            ObjectCustomFieldDto dto = createObjectCustomFieldDto(extraField, extraFieldValues);
            addToListIfNotNull(objectCustomFields, dto);
        }
        // Pozitno: extraFieldValues se s metodo createObjectCustomFieldDto -> extraFieldValues.remove zmanjsuje
        // tako da ostajajo polja ki niso dodana v Tip obrazca
        if (extraFieldValues == null) {
            return objectCustomFields;
        }

        // Values still in the list matched no field of the type. This includes a second value for
        // a field that already matched, since only the first match is removed.
        for (RegistrationFormExtraFieldValueDto extraFieldValue : extraFieldValues) {
            ObjectCustomFieldDto dto = createObjectCustomFieldDto(extraFieldValue);
            addToListIfNotNull(objectCustomFields, dto);
        }
        return objectCustomFields;
    }

    private static void addToListIfNotNull(List<ObjectCustomFieldDto> objectCustomFields, ObjectCustomFieldDto dto) {
        if (dto == null) {
            log.warn("Object custom field on registration form missing");
        } else {
            objectCustomFields.add(dto);
        }
    }

    public static ObjectCustomFieldDto createObjectCustomFieldDto(RegistrationFormTypeExtraFieldDto extraField, List<RegistrationFormExtraFieldValueDto> extraFieldValues) {
        if (extraFieldValues == null) {
            // The cast picks the two-DTO builder; a bare null would fit both that builder and this
            // list overload.
            ObjectCustomFieldDto dto = createObjectCustomFieldDto(extraField, (RegistrationFormExtraFieldValueDto) null);
            if (dto != null) {
                dto.setRequired(extraField.isRequired());
            }
            return dto;
        } else {
            // Two entries match when their custom fields share a non-null GUID or are both absent,
            // and their customer fields are equal or both absent. A custom field with a null GUID
            // on either side matches nothing.
            RegistrationFormExtraFieldValueDto extraFieldValue = extraFieldValues.stream()
                    .filter(exv -> {
                        boolean customFieldBothSame =
                                (exv.getCustomField() != null && exv.getCustomField().getGuid() != null
                                && extraField.getCustomField() != null && extraField.getCustomField().getGuid() != null
                                && exv.getCustomField().getGuid().equals(extraField.getCustomField().getGuid()))
                                || (exv.getCustomField() == null && extraField.getCustomField() == null);
                        boolean customerFieldBothSame =
                                (exv.getCustomerField() != null && extraField.getCustomerField() != null
                                && exv.getCustomerField().equals(extraField.getCustomerField()))
                                || (exv.getCustomerField() == null && extraField.getCustomerField() == null);

                        return (customFieldBothSame && customerFieldBothSame);
                    })
                    .findFirst()
                    .orElse(null);

            if (extraFieldValue != null) {
                // Remove that field from a list. This allows to
                // provide fields that are not yet added to the registration form type
                extraFieldValues.remove(extraFieldValue);
            }
            // When no value matched, the DTO is still built, only without a value, so every type
            // field appears in the result unless the builder returns null.
            ObjectCustomFieldDto dto = createObjectCustomFieldDto(extraField, extraFieldValue);
            if (dto != null) {
                dto.setRequired(extraField.isRequired());
            }

            return dto;
        }
    }

    /**
     * A custom field takes precedence; when both are set, the customer field is ignored. The extra
     * field ID comes from the field passed in, which for a leftover value is the value's own GUID.
     */
    private static ObjectCustomFieldDto createObjectCustomFieldDto(RegistrationFormExtraFieldBaseDto extraField, RegistrationFormExtraFieldValueDto extraFieldValue) {
        if (extraField.getCustomField() != null) {
            ObjectCustomFieldDto dto = new ObjectCustomFieldDto();
            dto.setCustomField(extraField.getCustomField());
            dto.setExtraFieldId(extraField.getGuid());
            if (extraFieldValue != null) {
                dto.setValue(extraFieldValue.getValue());
            }
            return dto;
        } else if (extraField.getCustomerField() != null) {
            ObjectCustomFieldDto dto = new ObjectCustomFieldDto();
            dto.setExtraFieldId(extraField.getGuid());
            if (extraFieldValue != null) {
                dto.setValue(extraFieldValue.getValue());
            }
            // A built-in customer field has no CustomFieldDto of its own, so one is made up from
            // the field's label and type, and forCustomerField records which field it stands for.
            CustomerField customerField = extraField.getCustomerField();
            dto.setForCustomerField(customerField);
            CustomFieldDto customFieldDto = new CustomFieldDto();
            customFieldDto.setName(Lbl.forKey(customerField.getLabel()));
            customFieldDto.setCustomFieldType(customerField.getCustomFieldType());
            // Gender gets a dropdown with one element per Gender constant, in declaration order,
            // each holding the text from StringConvert.fromGender.
            if(customerField == CustomerField.GENDER) {
                List<CustomDropdownElementDto> elements = Arrays
                        .stream(Gender.values())
                        .map(g -> {
                            CustomDropdownElementDto dropdownElementDto = new CustomDropdownElementDto();
                            dropdownElementDto.setValue(StringConvert.fromGender(g));
                            return dropdownElementDto;
                        })
                        .collect(Collectors.toList());
                customFieldDto.setCustomDropdownElements(elements);
            }
            dto.setCustomField(customFieldDto);
            return dto;
        }
        // Reached when neither field is set; the caller logs a warning and drops the entry.
        return null;
    }
}
