/*
 * Updates a registration form type as a code-list item, handing the item to UpdateCodeListItem and
 * naming REGISTRATION_FORM_TYPE in getCodeListType.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;

public class UpdateRegistrationFormType extends UpdateCodeListItem<RegistrationFormTypeDto> {

    public UpdateRegistrationFormType(RegistrationFormTypeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.REGISTRATION_FORM_TYPE;
    }
}
