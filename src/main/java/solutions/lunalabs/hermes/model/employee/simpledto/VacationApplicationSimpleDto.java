/*
 * Flattens a vacation application into start and finish, reason, the LocalDate days it covers, the
 * creator's name, the decision flag and comment, and its linked work times.
 */
package solutions.lunalabs.hermes.model.employee.simpledto;

import java.time.LocalDate;
import java.util.List;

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
public class VacationApplicationSimpleDto extends BaseDtoModel {

    private Long start;
    private Long finish;
    private String reason;
    private List<LocalDate> daysOfVacation;
    private String createdByString;
    private Boolean allowedLeave;
    private String comment;
    private List<WorkTimeSimpleDto> workTimes;
}
