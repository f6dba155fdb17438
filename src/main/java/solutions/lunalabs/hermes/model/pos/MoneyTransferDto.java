/*
 * One money transfer implementing IMoneyTransfer: an amount, the embedded cashier and that
 * cashier's amount after the transfer, a comment, an executed time, the acting user, and a
 * sequence with a year. All values are set from outside; nothing here computes cashierAmountAfter
 * from amount.
 */
package solutions.lunalabs.hermes.model.pos;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IMoneyTransfer;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class MoneyTransferDto extends BaseDtoModel implements IMoneyTransfer {

    private BigDecimal amount;
    private CashierDto cashier;
    private BigDecimal cashierAmountAfter;
    private String comment;
    private Long executed;
    private Integer sequence;
    private Integer year;
    private UserSimpleDto user;
}
