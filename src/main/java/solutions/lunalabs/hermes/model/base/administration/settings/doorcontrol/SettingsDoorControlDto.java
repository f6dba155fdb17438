/*
 * Door control settings: API key, controller name, lock hold time, beep counts, daily update hour
 * and the list of opening windows.
 */
package solutions.lunalabs.hermes.model.base.administration.settings.doorcontrol;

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
public class SettingsDoorControlDto extends BaseDtoModel {

    private String apiKey;
    private String controllerName;
    private Integer holdOpenLockSeconds;
    private Integer beepNumberOk;
    private Integer beepNumberFail;
    private Integer accessDataUpdateHour;
    /**
     * Each OpeningTimeDto is one window; toBuilder() shares this list with the copy.
     */
    private List<OpeningTimeDto> openingTimes;
}
