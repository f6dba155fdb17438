/*
 * Gathers the full record of one employee on top of PersonDto: identity and residence data, a
 * temporary address, the current job title and EmployeeType, leave and stored-hour balances,
 * cards, bank accounts, type history, employments, custom fields and row entries. Besides the
 * employments list it keeps separate current values for the employment, salary, weekly time,
 * yearly leave, travel distance and incentive, and nothing in this class keeps them in step with
 * the list. It can be passed wherever INativeEntity or ICustomField is expected.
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
import solutions.lunalabs.hermes.abstraction.INativeEntity;
import solutions.lunalabs.hermes.enums.EmployeeType;
import solutions.lunalabs.hermes.model.common.PersonDto;
import solutions.lunalabs.hermes.model.common.TemporaryAddressDto;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.model.employee.basic.JobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentGrossSalaryDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentIncentiveDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTimePerWeekDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTravelDistanceToWorkDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentYearlyWorkingLeaveDto;
import solutions.lunalabs.hermes.model.generic.data.NativeRowEntryDto;
import solutions.lunalabs.hermes.model.generic.data.typedcells.RowEntrySimpleDto;

/**
 * Lombok's all-args constructor takes this class's 25 fields in declaration order and none of
 * PersonDto's, so reordering fields changes its signature.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class EmployeeDto extends PersonDto implements INativeEntity, ICustomField {

    private String identification;
    private String identificationNumber;
    /**
     * One EmployeeType value; dated EmployeeType entries sit separately in employeeTypeHistories.
     */
    private EmployeeType currentEmployeeType;
    private String citizenship;
    private String countryOfLiving;
    private String countryOfResidence;
    private TemporaryAddressDto temporaryAddress;
    private JobTitleDto currentJobTitle;
    /**
     * Boxed Integers, so null means not set, which differs from zero.
     */
    private Integer workingLeaveLeftover;
    private Integer workingLeaveThisYear;
    /**
     * BigDecimal keeps fractional hours exact: 0.1 plus 0.2 gives 0.3, where double arithmetic
     * gives 0.30000000000000004.
     */
    private BigDecimal storedHours;
    /**
     * A single string beside the structured activeCards list; neither is derived from the other
     * here.
     */
    private String cardCodes;
    private List<ActiveCardSimpleDto> activeCards;
    private List<EmploymentDto> employments;
    private EmploymentDto currentEmployment;
    private EmploymentGrossSalaryDto currentGrossSalary;
    private EmploymentTimePerWeekDto currentTimePerWeek;
    private EmploymentYearlyWorkingLeaveDto currentYearlyWorkingLeave;
    private EmploymentTravelDistanceToWorkDto currentTravelDistance;
    private EmploymentIncentiveDto currentIncentive;
    private List<BankAccountDto> bankAccounts;
    private List<EmployeeTypeHistoryDto> employeeTypeHistories;
    /**
     * Lists stay null, not empty, after the no-args constructor or a builder that never sets them.
     */
    private List<ObjectCustomFieldDto> objectCustomFields;
    private List<NativeRowEntryDto> nativeRowEntries;
    private List<RowEntrySimpleDto> reverseRowEntries;
}
