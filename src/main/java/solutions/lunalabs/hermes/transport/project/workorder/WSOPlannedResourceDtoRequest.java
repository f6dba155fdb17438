/*
 * Carries a search string and a workSubOrderId for looking up planned resources.
 */
package solutions.lunalabs.hermes.transport.project.workorder;

import lombok.Data;

@Data
public class WSOPlannedResourceDtoRequest {
    private String searchString;
    private String workSubOrderId;
}
