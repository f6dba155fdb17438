/*
 * Seven nullable day flags used by WeekSchedulerSettingsDto and WeekPlaceSettingDto; unlike most
 * beans here it has no BaseDtoModel parent.
 */
package solutions.lunalabs.hermes.model.base.administration;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

/**
 * Which weekdays a schedule view shows.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DayVisibilityDto {

    /**
     * Boxed, so a day can be null as well as true or false.
     */
    private Boolean monday;
    private Boolean tuesday;
    private Boolean wednesday;
    private Boolean thursday;
    private Boolean friday;
    private Boolean saturday;
    private Boolean sunday;
}
