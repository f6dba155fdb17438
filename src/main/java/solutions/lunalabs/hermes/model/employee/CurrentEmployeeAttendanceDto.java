/*
 * Flattens current attendance into a work time id, a name, time values, a WorkTimeType status and
 * a partial-absence text; with no builder, callers use the setters or the seven-argument
 * constructor in field order.
 */
package solutions.lunalabs.hermes.model.employee;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.WorkTimeType;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class CurrentEmployeeAttendanceDto {

    private UUID workTimeId;
    private String name;
    private Long userDefinedArrivalTime;
    private Long started;
    private Long finish;
    private WorkTimeType status;
    private String partialAbsence;
}
