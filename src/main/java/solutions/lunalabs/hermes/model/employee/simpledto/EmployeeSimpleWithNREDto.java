/*
 * Extends EmployeeSimpleDto with the same two lists EmployeeDto carries, native row entries and
 * custom fields, without EmployeeDto's other detail; both lists start null, and the all-args
 * constructor takes only these two.
 */
package solutions.lunalabs.hermes.model.employee.simpledto;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeSimpleWithNREDto extends EmployeeSimpleDto {

    private List<NativeRowEntryDto> nativeRowEntries;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
