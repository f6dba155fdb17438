/*
 * Specialises SearchCodeLists for administrative offices by fixing the code list type; the
 * constructors pass search text and an active flag to the superclass.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.project.AdministrativeOfficeDto;

public class SearchAdministrativeOffices extends SearchCodeLists<AdministrativeOfficeDto> {
    public SearchAdministrativeOffices() {
        // The no-argument form passes no search text and sets active to true.
        super(null, null, true);
    }

    public SearchAdministrativeOffices(String search, Boolean active) {
        super(search, null, active);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.ADMINISTRATIVE_OFFICE;
    }
}
