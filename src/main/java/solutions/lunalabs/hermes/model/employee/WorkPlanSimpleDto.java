/*
 * Flattens a work-plan slot by swapping WorkPlanDto's nested employee and job title for their
 * UUIDs and display names, plus the day of week and LocalTime start and end; it has no default
 * flag.
 */
package solutions.lunalabs.hermes.model.employee;

import java.time.LocalTime;
import java.util.UUID;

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
public class WorkPlanSimpleDto extends BaseDtoModel {

    private UUID employeeId;
    private String employeeName;
    private UUID jobTitleId;
    private String jobTitleName;
    private Integer dayOfWeek;
    private LocalTime startTime;
    private LocalTime endTime;
}
