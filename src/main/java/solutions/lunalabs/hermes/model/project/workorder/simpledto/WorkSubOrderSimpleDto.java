/*
 * Flat view of a sub-order: name, code, sequence, status, times, description, its work order's
 * code, project id and name, customer and responsible person names, and a list of conflicting
 * resources.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkSubOrderStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkSubOrderSimpleDto extends BaseDtoModel {

    private String name;
    private String fullCode;
    private Integer sequence;
    private WorkSubOrderStatus status;
    private Long start;
    private Long finish;
    private String workDescription;
    private String workOrderFullCode;
    /**
     * The project id is a String here, while other DTOs in this package hold ids as UUID.
     */
    private String projectId;
    private String projectName;
    private String projectCustomerName;
    private String responsiblePersonName;
    /**
     * Plain strings only; an empty or null list both leave no conflicts to show.
     */
    private List<String> conflictingResources;
}
