/*
 * Reduced planned resource: custom name, details and unit, a BigDecimal quantity and a Long
 * duration, with Lombok accessors and builders.
 */
package solutions.lunalabs.hermes.model.project.workorder.simpledto;

import java.math.BigDecimal;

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
public class WSOPlannedResourceSimpleDto extends BaseDtoModel {

    /**
     * Only the custom descriptors are kept; this view has no product or warehouse item reference.
     */
    private String customResourceName;
    private String customResourceDetails;
    private String customUnitOfMeasure;
    private BigDecimal quantity;
    private Long milliseconds;
}
