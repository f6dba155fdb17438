/*
 * Adapts a built-in customer field constant to the extra-field contract, giving it a localized
 * title and a registration form extra field. Its guid comes from the constant, while version is
 * not assigned by the constructor and changes only through its setter.
 */
package solutions.lunalabs.blagajna.base.nastavitve.nastavitvesifrant.registrationformtype.extrafields;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.common.Lbl;
import solutions.lunalabs.hermes.enums.CustomerField;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeExtraFieldDto;

public class CustomerFieldWrapper implements IExtraField {

    @Getter
    @Setter
    private UUID guid;

    @Getter
    @Setter
    private Integer version;

    private final CustomerField customerField;

    private final RegistrationFormTypeExtraFieldDto extraFieldDto;

    public CustomerFieldWrapper(CustomerField customerField) {
        this(customerField, null);
    }

    public CustomerFieldWrapper(RegistrationFormTypeExtraFieldDto extraField) {
        this(extraField.getCustomerField(), extraField);
    }

    /**
     * Both public constructors end here, so a null customer field, including one missing from a
     * passed extra field, throws IllegalArgumentException.
     */
    private CustomerFieldWrapper(CustomerField customerField, RegistrationFormTypeExtraFieldDto extraFieldDto) {
        if (customerField == null) {
            throw new IllegalArgumentException("Customer field required");
        }
        this.customerField = customerField;
        this.guid = customerField.getGuid();
        this.extraFieldDto = extraFieldDto;
    }

    @Override
    public String getTitle() {
        // The constant's label is treated as a key and resolved through Lbl.
        return Lbl.forKey(customerField.getLabel());
    }

    @Override
    public RegistrationFormTypeExtraFieldDto toExtraFieldDto() {
        // Returns the wrapped extra field when there is one; otherwise each call builds a new,
        // non-required one.
        if (this.extraFieldDto != null) {
            return this.extraFieldDto;
        }
        RegistrationFormTypeExtraFieldDto extraFieldDto = new RegistrationFormTypeExtraFieldDto();
        extraFieldDto.setRequired(false); // Ni mandatory
        extraFieldDto.setCustomerField(customerField);
        return extraFieldDto;
    }
}
