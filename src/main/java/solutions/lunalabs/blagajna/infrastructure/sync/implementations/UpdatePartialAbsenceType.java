/*
 * Updates a partial absence type code-list item by handing it to UpdateCodeListItem and reporting
 * CodeListType.PARTIAL_ABSENCE_TYPE as its type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;

public class UpdatePartialAbsenceType extends UpdateCodeListItem<PartialAbsenceTypeDto> {

    public UpdatePartialAbsenceType(PartialAbsenceTypeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PARTIAL_ABSENCE_TYPE;
    }
}
