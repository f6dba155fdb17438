/*
 * Names one kind of work leave, ties it to a WorkTimeType and flags it active; WorkTimeDto and
 * WorkTimeSimpleDto refer to it.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkLeaveTypeDto extends BaseDtoModel {

    private String name;
    private WorkTimeType type;
    private Boolean active;
}
