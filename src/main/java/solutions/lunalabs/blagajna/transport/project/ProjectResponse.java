/*
 * Carries project results back to the caller: a list of projects, a single project and paging
 * details, through Lombok-generated getters and setters.
 */
package solutions.lunalabs.blagajna.transport.project;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.blagajna.model.project.Project;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Transport response za Project
 */
@Setter
@Getter
public class ProjectResponse {
    private List<Project> projects;
    private Project project;
    private PageInfo pageInfo;
}
