/*
 * Holds one work-plan entry: an Integer day of week with a LocalTime start and end. Nothing here
 * checks the day's range or that the end follows the start.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.worktime;

import java.time.LocalTime;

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
public class SettingsWorkPlanDto extends BaseDtoModel {

    private Integer dayOfWeek;
    private LocalTime startTime;
    private LocalTime endTime;
}
