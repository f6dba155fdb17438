/*
 * Selects the registration form type code list for the search inherited from SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.customer.registrationform.RegistrationFormTypeDto;

public class SearchRegistrationFormType extends SearchCodeLists<RegistrationFormTypeDto> {

    /**
     * Passes no search text, null for the middle argument, and true where the other constructor
     * passes onlyActive.
     */
    public SearchRegistrationFormType() {
        super(null, null, true);
    }

    public SearchRegistrationFormType(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.REGISTRATION_FORM_TYPE;
    }
}
