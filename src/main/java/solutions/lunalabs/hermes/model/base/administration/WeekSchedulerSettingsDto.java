/*
 * Week scheduler defaults: visible days, default start and end, and the list of per-place settings
 * that WeekPlaceSettingDto describes.
 */
package solutions.lunalabs.hermes.model.base.administration;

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
public class WeekSchedulerSettingsDto extends BaseDtoModel {

    private DayVisibilityDto dayVisibility;
    /**
     * Boxed Integers with no range or order check, so start may be null or later than end.
     */
    private Integer defaultStart;
    private Integer defaultEnd;
    private List<WeekPlaceSettingDto> weekPlaceSettings;
}
