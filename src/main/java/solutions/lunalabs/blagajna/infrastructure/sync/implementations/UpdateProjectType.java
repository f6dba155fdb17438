/*
 * Updates a project type by passing it to UpdateCodeListItem and reporting PROJECT_TYPE as its
 * code-list type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.enums.CodeListType;
import solutions.lunalabs.hermes.model.project.ProjectTypeDto;

public class UpdateProjectType extends UpdateCodeListItem<ProjectTypeDto> {
    public UpdateProjectType(ProjectTypeDto item) {
        super(item);
    }

    @Override
    protected CodeListType getCodeListType() {
        return CodeListType.PROJECT_TYPE;
    }
}
