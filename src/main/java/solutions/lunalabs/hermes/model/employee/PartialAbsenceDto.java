/*
 * Describes one partial absence by its PartialAbsenceTypeDto, start and finish values and the
 * employee's name as plain text; unlike PartialAbsenceSimpleDto it stores no duration, so any
 * duration must come from start and finish.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PartialAbsenceDto extends BaseDtoModel {

    private PartialAbsenceTypeDto partialAbsenceType;
    private Long start;
    private Long finish;
    private String employeeName;
}
