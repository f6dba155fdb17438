/*
 * Carries one work-time entry in full: the employee as a complete EmployeeDto plus a list of
 * EmployeeSimpleDto, date, start, end and duration values, user-defined arrival and departure,
 * kilometers, leave type and comment, confirmation, change reason, partial absences and custom
 * fields.
 */
package solutions.lunalabs.hermes.model.employee;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.ICustomField;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkTimeDto extends BaseDtoModel implements ICustomField {

    private EmployeeDto employee;
    private List<EmployeeSimpleDto> employees;
    private Long date;
    private Long startTime;
    private Long endTime;
    /**
     * Stored beside startTime and endTime and not recomputed from them here.
     */
    private Long duration;
    private Long userDefinedArrivalTime;
    private Long userDefinedDepartureTime;
    /**
     * BigDecimal here, while WorkTimeRevisionDto uses Float for the same name.
     */
    private BigDecimal kilometers;
    private WorkLeaveTypeDto workLeaveType;
    private String workLeaveComment;
    private Boolean confirmed;
    private String reasonForChange;
    private List<PartialAbsenceSimpleDto> partialAbsences;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
