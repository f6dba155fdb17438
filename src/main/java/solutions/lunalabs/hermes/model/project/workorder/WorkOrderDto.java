/*
 * Holds a work order's planned start and finish, an actual finish, the full project and
 * responsible employee objects, an offer number and a description, with Lombok accessors,
 * constructors and builder.
 */
package solutions.lunalabs.hermes.model.project.workorder;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.project.ProjectDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkOrderDto extends BaseDtoModel {

    private Long start;
    private Long finish;
    /**
     * Kept apart from the planned finish so both values can be carried at once; either may be
     * null.
     */
    private Long actualFinish;
    private ProjectDto project;
    private EmployeeDto responsiblePerson;
    private String offerNumber;
    private String workDescription;
}
