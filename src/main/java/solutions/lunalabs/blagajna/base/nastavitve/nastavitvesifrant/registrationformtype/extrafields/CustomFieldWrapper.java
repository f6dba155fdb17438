/*
 * Adapts a custom field definition to the extra-field contract so it can be listed by title and
 * turned into a registration form extra field. Guid and version are copied from the custom field
 * when the wrapper is built, and later setter calls change only the wrapper's copies, not the
 * custom field itself.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeExtraFieldDto;

public class CustomFieldWrapper implements IExtraField {

    @Getter
    @Setter
    private UUID guid;

    @Getter
    @Setter
    private Integer version;

    private final CustomFieldDto customField;

    private final RegistrationFormTypeExtraFieldDto extraFieldDto;

    public CustomFieldWrapper(CustomFieldDto customField) {
        this(customField, null);
    }

    public CustomFieldWrapper(RegistrationFormTypeExtraFieldDto extraField) {
        this(extraField.getCustomField(), extraField);
    }

    /**
     * Both public constructors end here, so a null custom field, including one missing from a
     * passed extra field, throws IllegalArgumentException.
     */
    private CustomFieldWrapper(CustomFieldDto customField, RegistrationFormTypeExtraFieldDto extraField) {
        if (customField == null) {
            throw new IllegalArgumentException("Custom field required");
        }
        this.customField = customField;
        this.guid = customField.getGuid();
        this.version = customField.getVersion();
        this.extraFieldDto = extraField;
    }

    @Override
    public String getTitle() {
        return customField.getName();
    }

    @Override
    public RegistrationFormTypeExtraFieldDto toExtraFieldDto() {
        // A wrapped existing extra field is returned as it is, keeping its own required flag;
        // otherwise every call builds a new, non-required one.
        if (this.extraFieldDto != null) {
            return this.extraFieldDto;
        }
        RegistrationFormTypeExtraFieldDto extraFieldDto = new RegistrationFormTypeExtraFieldDto();
        extraFieldDto.setRequired(false); // Ni mandatory
        extraFieldDto.setCustomField(customField);
        return extraFieldDto;
    }
}
