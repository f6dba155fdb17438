/*
 * Holds the extra-field values read from the form inputs through its objectCustomFields property
 * and turns them into the registration form's list of extra-field values. Each value is tied
 * either to a customer field or to a custom field that has a guid. If the form already holds a
 * value for the same target and that value is equal, the existing entry is reused; otherwise a new
 * entry is built.
 */
package solutions.lunalabs.blagajna.base.customers.registrationforms.editregistrationform;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormExtraFieldValueDto;

public class RegistrationFormExtraFields implements ICustomField {

    @Getter
    @Setter
    private List<ObjectCustomFieldDto> objectCustomFields;

    public List<RegistrationFormExtraFieldValueDto> toRegistrationFormExtraFieldValueDtos(RegistrationFormDto registrationFormDto){
        // objectCustomFields must be set before this call; the result keeps input order, with one
        // entry per field.
        List<RegistrationFormExtraFieldValueDto> values = new ArrayList<>(objectCustomFields.size());

        for (ObjectCustomFieldDto ocf : objectCustomFields) {
            RegistrationFormExtraFieldValueDto dto = new RegistrationFormExtraFieldValueDto();
            dto.setValue(ocf.getValue());
            dto.setRegistrationFormExtraFieldId(ocf.getExtraFieldId());

            // When a field has both a customer field and a custom field, the customer field is
            // used.
            if(ocf.getForCustomerField() != null){
                dto.setCustomerField(ocf.getForCustomerField());

                RegistrationFormExtraFieldValueDto existing = existingFieldValue(registrationFormDto, dto);
                // Example: an existing value "A" for the same customer field and a new "A" give
                // back the existing entry, while a new "B" gives the new dto.
                if (existing != null && extraFieldsSameValue(dto, existing)) { // same value, reuse existing
                    values.add(existing);
                } else { // new value or different value, so new entity should be created
                    values.add(dto);
                }
            }else if(ocf.getCustomField() != null && ocf.getCustomField().getGuid() != null){
                dto.setCustomField(ocf.getCustomField());

                RegistrationFormExtraFieldValueDto existing = existingFieldValue(registrationFormDto, dto);
                if (existing !=null && extraFieldsSameValue(dto, existing)) { // same value, reuse existing
                    values.add(existing);
                } else { // new value or different value, so new entity should be created
                    values.add(dto);
                }
            }else{
                // A field with neither target, or with a custom field that has no guid, stops the
                // whole conversion; attachValues does not catch this, so the update is never sent.
                throw new RuntimeException("badRegistrationFormExtraFieldValueDto");
            }
        }

        return values;
    }

    private boolean extraFieldsSameValue(
        RegistrationFormExtraFieldValueDto dto1,
        RegistrationFormExtraFieldValueDto dto2
    ) {
        // A null value equals only another null; null against a non-null value, in either order,
        // counts as different.
        return (dto1.getValue() == null && dto2.getValue() == null) || (dto1.getValue() != null && dto1.getValue().equals(dto2.getValue()));
    }

    private RegistrationFormExtraFieldValueDto existingFieldValue(
        RegistrationFormDto registrationFormDto,
        RegistrationFormExtraFieldValueDto dto
    ){
        // With no existing values on the form, every field becomes a new entry.
        if(registrationFormDto.getExtraFieldValues() == null || registrationFormDto.getExtraFieldValues().isEmpty()){
            return null;
        }

        List<RegistrationFormExtraFieldValueDto> found = registrationFormDto
            .getExtraFieldValues()
            .stream()
            .filter((efv) -> {
                // Matches by customer field when both sides have one, otherwise by custom-field
                // guid; entries of different kinds never match, and only the first match is used.
                if(efv.getCustomerField() != null && dto.getCustomerField() != null){
                    return efv.getCustomerField().equals(dto.getCustomerField());
                }
                else if(efv.getCustomField() != null && dto.getCustomField() != null){

                    if(efv.getCustomField().getGuid() == null || dto.getCustomField().getGuid() == null){
                        return false;  // can't compare
                    }

                    return efv.getCustomField().getGuid().equals(dto.getCustomField().getGuid());
                }

                return false;
            })
            .collect(Collectors.toList());

        if(found.isEmpty()){
            return null;
        }

        return found.get(0);
    }
}
