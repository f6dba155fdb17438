/*
 * Forms one row of a balance sheet: an EmployeeSimpleDto and that employee's list of
 * WtbsLineEntryDataDto entries, each entry covering one LocalDate.
 */
package solutions.lunalabs.hermes.model.employee.worktimebalancesheet;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WtbsLineDataDto extends BaseDtoModel {

    private EmployeeSimpleDto employee;
    private List<WtbsLineEntryDataDto> entries;
}
