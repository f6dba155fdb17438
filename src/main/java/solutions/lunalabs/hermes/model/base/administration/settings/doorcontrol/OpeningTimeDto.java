/*
 * One opening window for door control, from a start day and time to an end day and time.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.DayOfTheWeek;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OpeningTimeDto extends BaseDtoModel {

    private DayOfTheWeek startDayOfTheWeek;
    private Integer startHour;
    private Integer startMinute;
    /**
     * The end has its own day, so a window can cross midnight, e.g. start day 22:00 to the next
     * day 02:00; no range is checked.
     */
    private DayOfTheWeek endDayOfTheWeek;
    private Integer endHour;
    private Integer endMinute;
}
