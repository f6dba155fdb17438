/*
 * List view of a balance sheet: customer and project are flattened to strings, the work diary
 * entries to a count, and the linked transaction to its number and amount.
 */
package solutions.lunalabs.hermes.model.pos.balancesheet;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.BalanceSheetStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class BalanceSheetSimpleDto extends BaseDtoModel {

    private String number;
    private Long date;
    private Long converted;
    private BalanceSheetStatus status;
    private String customerName;
    private String projectTitle;
    private Long numberOfWorkDiaries;
    private String transactionNumber;
    private BigDecimal transactionAmount;
}
