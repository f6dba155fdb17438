/*
 * Per-place week scheduler setting: which place, its visible days and an hour window.
 */
package solutions.lunalabs.hermes.model.base.administration;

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
public class WeekPlaceSettingDto extends BaseDtoModel {

    private UUID placeGuid;
    /**
     * Holds only an id of the scheduler settings, not a WeekSchedulerSettingsDto object.
     */
    private UUID weekSchedulerSettings;
    private DayVisibilityDto dayVisibility;
    /**
     * Hours are boxed Integers with no range check here, so null or values outside 0 to 23 pass
     * through.
     */
    private Integer startHour;
    private Integer endHour;
}
