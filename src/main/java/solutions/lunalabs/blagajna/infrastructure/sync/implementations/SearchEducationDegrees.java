/*
 * Searches the education-degree code list by tying the shared code-list search base to the
 * education degree type, with an optional search text and an active-only flag; the second base
 * argument is always passed as null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.EducationDegreeDto;

/**
 * Syncer for searching for education degrees
 */

public class SearchEducationDegrees extends SearchCodeLists<EducationDegreeDto> {

    /**
     * Passes no search text and true for the active-only flag, so the default lookup covers active
     * degrees only.
     */
    public SearchEducationDegrees(){
        super(null, null, true);
    }

    public SearchEducationDegrees(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }


    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.EDUCATION_DEGREE;
    }
}
