/*
 * Returns a single vacation application together with the employee's weekly employment time, a
 * list of application results and paging information.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTimePerWeekDto;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationResultSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationSimpleDto;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString for these fields.
 */
@Data
public class VacationApplicationDtoResponse {

    private VacationApplicationSimpleDto vacationApplication;

    private EmploymentTimePerWeekDto timePerWeek;

    private List<VacationApplicationResultSimpleDto> applicationResultDtos;

    private PageInfo pageInfo;

}
