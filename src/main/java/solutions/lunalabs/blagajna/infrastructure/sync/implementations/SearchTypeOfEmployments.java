/*
 * Code-list search fixed to CodeListType.TYPE_OF_EMPLOYMENT, leaving request handling to
 * SearchCodeLists.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

public class SearchTypeOfEmployments extends SearchCodeLists<TypeOfEmploymentDto> {

    /**
     * Defaults are a null search, a null second argument and true where the other constructor
     * passes onlyActive.
     */
    public SearchTypeOfEmployments() {
        super(null, null, true);
    }

    public SearchTypeOfEmployments(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.TYPE_OF_EMPLOYMENT;
    }
}
