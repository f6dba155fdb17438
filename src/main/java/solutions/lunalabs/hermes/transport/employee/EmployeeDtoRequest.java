/*
 * Request holding an employee and criteria for searching employees: text, activity, gender,
 * employment type, job title, a time range, string-keyed and custom filters, and paging. Lombok
 * @Data generates its accessors and equality.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.List;
import java.util.Map;

import lombok.Data;

import solutions.lunalabs.hermes.enums.Gender;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.common.customfield.CustomFieldDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.TypeOfEmploymentDto;

@Data
public class EmployeeDtoRequest {
    private String searchString;
    private String guid;
    private EmployeeDto employee;
    private Boolean active;
    private Gender gender;
    private TypeOfEmploymentDto typeOfEmployment;
    private JobTitleDto jobTitle;
    /**
     * Both times are boxed Long values, so either end of the range can be left null.
     */
    private Long startTime;
    private Long endTime;
    private Map<String, String> stringFilters;
    private PageInfo pageInfo;
    private List<CustomFieldDto> customFilters;
}
