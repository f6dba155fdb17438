/*
 * Configures an AbstractSyncer for a project. The URL extension is fixed, and the project's UUID
 * travels inside a ProjectDtoRequest instead of in the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.ProjectDtoRequest;
import solutions.lunalabs.hermes.transport.project.ProjectDtoResponse;

public class GetProject extends AbstractSyncer<ProjectDtoRequest, ProjectDtoResponse> {

    private UUID id;

    public GetProject(UUID id) {
        this.id = id;
    }

    @Override
    protected String getUrlExtension() {
        return "project/get_project";
    }

    @Override
    protected ProjectDtoRequest getRequestObject() {
        ProjectDtoRequest req = new ProjectDtoRequest();
        // The UUID is sent in its string form. A null id leaves the request's guid null instead of
        // throwing from toString.
        req.setGuid(this.id != null ? this.id.toString() : null);
        return req;
    }
}
