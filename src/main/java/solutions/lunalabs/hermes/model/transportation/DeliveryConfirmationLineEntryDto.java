/*
 * One recorded entry on a confirmed line: a line type, a quantity, a temperature and a comment.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class DeliveryConfirmationLineEntryDto extends BaseDtoModel {

    private DeliveryConfirmationLineType lineType;
    /**
     * Both are nullable BigDecimal values; this class fixes no unit for temperature and no sign
     * rule for qty.
     */
    private BigDecimal qty;
    private BigDecimal temperature;
    private String comment;
}
