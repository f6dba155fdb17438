/*
 * Flat view of a used time entry with work name, description, material and its source work names,
 * quantity, unit and a Long used time.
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
public class WorkDiaryUsedTimeSimpleDto extends BaseDtoModel {

    private String workName;
    private String description;
    /**
     * Material data is reduced to two names, with no link to the material record.
     */
    private String materialName;
    private String materialSourceWorkName;
    private BigDecimal quantity;
    private String unitOfMeasure;
    private Long usedTime;
}
