/*
 * Specialises UpdateCodeListItem for administrative offices by passing the item to the parent
 * constructor and reporting ADMINISTRATIVE_OFFICE from getCodeListType.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.project.AdministrativeOfficeDto;

public class UpdateAdministrativeOffice extends UpdateCodeListItem<AdministrativeOfficeDto> {

    public UpdateAdministrativeOffice(AdministrativeOfficeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.ADMINISTRATIVE_OFFICE;
    }
}
