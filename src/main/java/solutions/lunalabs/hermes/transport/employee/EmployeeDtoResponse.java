/*
 * Carries the result data of employee operations as one mutable bean. None of its fields are
 * initialised, so any payload that is not set stays null rather than becoming an empty list.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.BankAccountDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.VacationApplicationResultDto;
import solutions.lunalabs.hermes.model.employee.WorkLeaveChangeSimpleDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleWithNREDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeWorkTimeStorageChangeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.model.scheduler.WorkFreeDayDto;

/**
 * Lombok generates getters, setters, equals, hashCode, toString and a no-argument constructor over
 * every field below, so adding a field automatically extends equality and the string form.
 */
@Data
public class EmployeeDtoResponse {

    private EmployeeDto employee;

    private List<EmployeeSimpleDto> employees;
    private List<EmployeeSimpleWithNREDto> employeesWithNRE;

    private List<EmployeeWorkTimeStorageChangeSimpleDto> storageChanges;
    private List<WorkLeaveChangeSimpleDto> workLeaveChanges;
    private List<EmploymentDto> employments;
    private List<BankAccountDto> bankAccounts;
    private List<WorkTimeSimpleDto> workTimes;
    private List<VacationApplicationResultDto> vacationApplicationResults;
    private List<WorkFreeDayDto> workFreeDays;

    private List<WorkPlanSimpleDto> workPlans;

    private WorkTimeSimpleDto currentActiveTime;

    /**
     * A Boolean wrapper, so besides true and false it can be null when no outcome was set.
     */
    private Boolean success;

    private PageInfo pageInfo;

    /**
     * BigDecimal keeps the kilometre values exact, avoiding binary floating-point rounding.
     */
    private List<BigDecimal> recommendedKilometers;

}
