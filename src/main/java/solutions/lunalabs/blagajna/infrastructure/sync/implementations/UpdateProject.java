/*
 * Sends a ProjectUpdateDto through AbstractSyncer along with an optional guid. Both go into a new
 * request each time getRequestObject runs, so setGuid must be called before that point to take
 * effect.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;
import solutions.lunalabs.hermes.transport.project.ProjectDtoRequest;
import solutions.lunalabs.hermes.transport.project.ProjectDtoResponse;

public class UpdateProject extends AbstractSyncer<ProjectDtoRequest, ProjectDtoResponse> {
    private ProjectUpdateDto project;
    /**
     * Lombok setter; the guid is null when it is never set.
     */
    @Setter
    private String guid;

    public UpdateProject(ProjectUpdateDto project) {
        this.project = project;
    }

    @Override
    protected String getUrlExtension() {
        return "project/update_project";
    }

    @Override
    protected ProjectDtoRequest getRequestObject() {
        ProjectDtoRequest req = new ProjectDtoRequest();
        req.setProject(project);
        req.setGuid(guid);
        return req;
    }
}
