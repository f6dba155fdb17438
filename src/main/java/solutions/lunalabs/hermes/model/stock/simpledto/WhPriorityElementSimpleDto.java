/*
 * One element of a warehouse priority group: a sequence number with the warehouse id, name and
 * address as a string.
 */
package solutions.lunalabs.hermes.model.stock.simpledto;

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
public class WhPriorityElementSimpleDto extends BaseDtoModel {

    /**
     * Integer, so null is possible; this class checks neither uniqueness nor range.
     */
    private Integer sequence;
    private UUID warehouseId;
    private String warehouseName;
    private String warehouseAddress;
}
