/*
 * Defines a kind of partial absence: a name, a default Integer duration, whether it counts toward
 * paid absence, and whether it is active.
 */
package solutions.lunalabs.hermes.model.employee.basic;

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
public class PartialAbsenceTypeDto extends BaseDtoModel {

    private String name;
    private Integer defaultDuration;
    private Boolean countTowardPaidAbsence;
    private Boolean active;
}
