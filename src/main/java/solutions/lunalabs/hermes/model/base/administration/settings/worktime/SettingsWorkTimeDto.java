/*
 * Holds work-time settings: default hours per day, a start time, rates, a night window, rounding
 * steps and a list of SettingsWorkPlanDto entries.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.worktime;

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
public class SettingsWorkTimeDto extends BaseDtoModel {

    private Boolean allowEditStartEndTime;
    private Double defaultHoursPerDay;
    /**
     * Times are split into hour and minute pairs, so a 22:30 start is stored as startHour 22 and
     * startMinute 30. Either half can be null on its own.
     */
    private Integer startHour;
    private Integer startMinute;
    private Double autoFinishTime;
    private Double weekendRate;
    private Double holidayRate;
    private String precedence;
    private Integer nightStartHour;
    private Integer nightStartMinute;
    private Integer nightEndHour;
    private Integer nightEndMinute;
    private Integer roundStartToMinutes;
    private Integer roundStopToMinutes;
    private List<SettingsWorkPlanDto> workPlans;
}
