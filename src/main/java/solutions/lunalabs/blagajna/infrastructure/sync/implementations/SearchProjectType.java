/*
 * Code-list search for project types: it selects the PROJECT_TYPE list type, and the no-argument
 * form asks SearchCodeLists for active entries only, with no search text or page info.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;

public class SearchProjectType extends SearchCodeLists<ProjectTypeDto> {
    public SearchProjectType() {
        super(null, null, true);
    }

    public SearchProjectType(String search, Boolean onlyActive) {
        super(search, null, onlyActive);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PROJECT_TYPE;
    }
}
