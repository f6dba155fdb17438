/*
 * Plain per-day pair of active and all counts for a day, week and year, with no BaseModel parent
 * and no persistence mapping.
 */
package solutions.lunalabs.blagajna.model.home;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class KpiEmployeeDailyCount {

    @Getter @Setter
    private Integer day;
    @Getter @Setter
    private Integer week;
    @Getter @Setter
    private Integer year;
    /**
     * Primitive counts default to 0, unlike the nullable date parts.
     */
    @Getter @Setter
    private int active;
    @Getter @Setter
    private int all;

}
