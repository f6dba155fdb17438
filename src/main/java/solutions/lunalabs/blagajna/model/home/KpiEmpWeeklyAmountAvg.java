/*
 * Holds the weekly active and all averages for a week and year, with an entry count; it is not a
 * JPA entity and is built with Lombok's builder or constructors.
 */
package solutions.lunalabs.blagajna.model.home;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.blagajna.model.BaseModel;

@SuperBuilder(toBuilder = true)
@NoArgsConstructor
@AllArgsConstructor
public class KpiEmpWeeklyAmountAvg extends BaseModel {
    @Getter @Setter
    private Integer week;
    @Getter @Setter
    private Integer year;
    @Getter @Setter
    private Double avgActive;
    @Getter @Setter
    private Double avgAll;
    /**
     * Primitive, so it reads 0 rather than null when never set.
     */
    @Getter @Setter
    private int entries;
}
