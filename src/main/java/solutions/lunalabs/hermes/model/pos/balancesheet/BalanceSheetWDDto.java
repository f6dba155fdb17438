/*
 * One work diary entry on a balance sheet, held by workDiaryId together with its content, date and
 * a nullable usedOnBalanceSheet flag.
 */
package solutions.lunalabs.hermes.model.pos.balancesheet;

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
public class BalanceSheetWDDto extends BaseDtoModel {

    private UUID workDiaryId;
    private String content;
    private Long date;
    private Boolean usedOnBalanceSheet;
}
