/*
 * Flat view of a work order for lists: code, sequence, three Long times, and the customer,
 * project, project type and responsible person as strings, plus offer number and description.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkOrderSimpleDto extends BaseDtoModel {

    private String fullCode;
    private Integer sequence;
    private Long start;
    private Long finish;
    private Long actualFinish;
    /**
     * Related records appear only as display strings, so this view carries no ids to follow.
     */
    private String customerName;
    private String projectName;
    private String projectTypeString;
    private String responsiblePersonName;
    private String offerNumber;
    private String workDescription;
}
