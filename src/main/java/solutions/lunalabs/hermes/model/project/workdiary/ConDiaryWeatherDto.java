/*
 * Holds one weather record: a Long time and six free-text readings, on top of the BaseDtoModel
 * fields, with Lombok accessors, constructors and a copying builder.
 */
package solutions.lunalabs.hermes.model.project.workdiary;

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
public class ConDiaryWeatherDto extends BaseDtoModel {

    /**
     * Only the time is numeric; every reading below is a String, so no unit, format or range is
     * enforced by this class.
     */
    private Long weatherTime;
    private String weather;
    private String temperature;
    private String precipitationHeight;
    private String waterlevel;
    private String windSpeed;
    private String otherConditions;
}
