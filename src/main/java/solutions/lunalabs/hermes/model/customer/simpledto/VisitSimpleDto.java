/*
 * Carries a visit's start and end values and a location on top of BaseDtoModel's fields, with
 * Lombok accessors, two constructors and a copying builder.
 */
package solutions.lunalabs.hermes.model.customer.simpledto;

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
public class VisitSimpleDto extends BaseDtoModel {

    private Long visitTime;
    private Long visitEnded;
    private String location;
}
