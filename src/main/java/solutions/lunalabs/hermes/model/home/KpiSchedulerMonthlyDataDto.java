/*
 * One month of scheduler figures keyed by monthNumber and yearNumber: capacity, free space,
 * registered, attendance, queue and unique attendees. previousYearsData nests
 * KpiSchedulerMonthlyDataSimpleDto rows. Those rows repeat four of these counts per year but have
 * no capacity, uniqueAttendees or month.
 */
package solutions.lunalabs.hermes.model.home;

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
public class KpiSchedulerMonthlyDataDto extends BaseDtoModel {

    private Integer monthNumber;
    private Integer yearNumber;
    private Integer capacity;
    private Integer freeSpace;
    private Integer registered;
    private Integer attendance;
    private Integer queue;
    private Integer uniqueAttendees;
    private List<KpiSchedulerMonthlyDataSimpleDto> previousYearsData;
}
