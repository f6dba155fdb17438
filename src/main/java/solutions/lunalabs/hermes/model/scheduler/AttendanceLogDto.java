/*
 * Records one attendance attempt: its time and type, the customer, the planned team visit, whether
 * it succeeded and a source string.
 */
package solutions.lunalabs.hermes.model.scheduler;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.AttendanceLogType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.customer.CustomerDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class AttendanceLogDto extends BaseDtoModel {

    private Long attemptTime;
    private AttendanceLogType attendanceLogType;
    private CustomerDto customer;
    private PlannedTeamVisitDto plannedTeamVisit;
    /**
     * Boxed Boolean, so null means the outcome was not set.
     */
    private Boolean success;
    private String source;
}
