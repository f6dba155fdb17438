/*
 * Default times for the construction diary and three weather times, as nullable Longs.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.construction;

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
public class SettingsConstructionDto extends BaseDtoModel {

    /**
     * Boxed Long, null when unset; the unit and base of these times are not fixed here.
     */
    private Long defaultDiaryStartTime;
    private Long defaultDiaryEndTime;
    private Long defaultWeatherMorningTime;
    private Long defaultWeatherMiddayTime;
    private Long defaultWeatherAfternoonTime;
}
