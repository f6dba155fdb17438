/*
 * Summarises a balance sheet by its start and end dates and the UUID of its group, without
 * WorkTimeBalanceSheetDto's finished flag or lines.
 */
package solutions.lunalabs.hermes.model.employee.worktimebalancesheet;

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
public class WorkTimeBalanceSheetSimpleDto extends BaseDtoModel {

    private Long startDate;
    private Long endDate;
    private UUID groupGuid;
}
