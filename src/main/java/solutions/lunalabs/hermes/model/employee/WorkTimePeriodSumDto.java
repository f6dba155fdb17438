/*
 * Plain data holder for one summed work-time period: a type label, a start and end time, and
 * totals of hours, overtime and deposited time.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equality and a builder, and the no-argument constructor lets an
 * empty instance be filled through setters.
 */
@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WorkTimePeriodSumDto {
    private String type;
    private Long startTime;
    private Long endTime;
    private Double totalHours;
    private Double totalOvertime;
    private Double totalDeposited;

}
