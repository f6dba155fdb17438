/*
 * A reduced per-year row nested in KpiSchedulerMonthlyDataDto.previousYearsData: a year number
 * plus free space, registered, attendance and queue counts. It carries no month field of its own.
 */
package solutions.lunalabs.hermes.model.home;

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
public class KpiSchedulerMonthlyDataSimpleDto extends BaseDtoModel {

    private Integer yearNumber;
    private Integer freeSpace;
    private Integer registered;
    private Integer attendance;
    private Integer queue;
}
