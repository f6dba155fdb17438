package solutions.lunalabs.hermes.model.generic.data.typedcells.entities;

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
public class EmployeeCellDto extends BaseDtoModel {

    private EmployeeSimpleDto employee;

    /**
     * For callers that hold the employee as an untyped table entry; the entry must be a
     * EmployeeSimpleDto.
     */
    public EmployeeCellDto(Object employee) {
        // Any non-null value that is not an EmployeeSimpleDto throws ClassCastException; null
        // leaves employee null.
        this.employee = (EmployeeSimpleDto) employee;
    }
}
