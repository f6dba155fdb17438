/*
 * Request payload for project operations, carrying search text, a project update, an identifier, a
 * filter, paging and sorting inputs, with accessors and equality generated by @Data.
 */
package solutions.lunalabs.hermes.transport.project;

import lombok.Data;

import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.project.ProjectSortInfo;
import solutions.lunalabs.hermes.model.project.ProjectUpdateDto;

@Data
public class ProjectDtoRequest {
    private String searchString;
    private ProjectUpdateDto project;
    private String guid;
    private RequestFilter requestFilter;
    private PageInfo pageInfo;
    private ProjectSortInfo sortInfo;
}
