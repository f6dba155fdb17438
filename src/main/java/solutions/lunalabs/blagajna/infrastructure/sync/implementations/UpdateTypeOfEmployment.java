/*
 * Updates one type-of-employment entry through the shared UpdateCodeListItem logic, which is given
 * the item and told by getCodeListType that it is a TYPE_OF_EMPLOYMENT entry.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

public class UpdateTypeOfEmployment extends UpdateCodeListItem<TypeOfEmploymentDto> {

    public UpdateTypeOfEmployment(TypeOfEmploymentDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.TYPE_OF_EMPLOYMENT;
    }
}
