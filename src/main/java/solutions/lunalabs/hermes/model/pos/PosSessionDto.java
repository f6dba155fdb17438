/*
 * One session of a user at a cashier, with start and finish times, starting and ending cash, and
 * separate cash and electronic summaries. Every field is a nullable object, so finish and
 * endingCash can stay unset.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PosSessionDto extends BaseDtoModel {

    private UserSimpleDto user;
    private CashierDto cashier;
    private Long start;
    private Long finish;
    private BigDecimal startingCash;
    private BigDecimal endingCash;
    private BigDecimal cashSummary;
    private BigDecimal electronicSummary;
}
