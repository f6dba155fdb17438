/*
 * Records one EmployeeType with a Long date, so a list of these forms a dated history of types;
 * this class does not order such a list.
 */
package solutions.lunalabs.hermes.model.employee;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.EmployeeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeTypeHistoryDto extends BaseDtoModel {

    private Long date;
    private EmployeeType employeeType;
}
