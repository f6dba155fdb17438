/*
 * Reuses UpdateCodeListItem for education degrees; its only override returns the EDUCATION_DEGREE
 * code list type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;

public class UpdateEducationDegree extends UpdateCodeListItem<EducationDegreeDto> {

    public UpdateEducationDegree(EducationDegreeDto educationDegreeDto) {
        super(educationDegreeDto);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.EDUCATION_DEGREE;
    }
}
