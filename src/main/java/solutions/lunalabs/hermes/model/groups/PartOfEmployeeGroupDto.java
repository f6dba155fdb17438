/*
 * Wraps a single EmployeeDto as one membership entry; any further fields come from BaseDtoModel,
 * and SuperBuilder gives a builder that covers those inherited fields too.
 */
package solutions.lunalabs.hermes.model.groups;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PartOfEmployeeGroupDto extends BaseDtoModel {

    private EmployeeDto employee;
}
