/*
 * Flattens one work time for EmployeeAttendanceDto and VacationApplicationSimpleDto: employee
 * name, date, start, end and duration, type and creation type, leave type, confirmation, series
 * link, comments, hour splits, kilometers, user-defined and actual arrival and departure,
 * work-plan origin and times, suggested hours, the vacation result, partial absences and custom
 * fields.
 */
package solutions.lunalabs.hermes.model.employee.simpledto;

import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.WorkPlanType;
import solutions.lunalabs.hermes.enums.WorkTimeCreationType;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.common.customfield.ObjectCustomFieldDto;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class WorkTimeSimpleDto extends BaseDtoModel {

    private String employeeName;
    private Long date;
    private Long startTime;
    private Long endTime;
    private Long duration;
    private WorkTimeType workTimeType;
    private WorkTimeCreationType workTimeCreationType;
    private WorkLeaveTypeDto workLeaveType;
    private Boolean confirmed;
    private UUID seriesGuid;
    private Long seriesEndTime;
    private String workLeaveComment;
    private String comment;
    /**
     * These hour splits are Float while the suggested hours below are Double, so comparisons must
     * allow for rounding: 7.1f widened to double is not 7.1.
     */
    private Float paidAbsencesHours;
    private Float regularHours;
    private Float overtimeHours;
    private BigDecimal kilometers;
    /**
     * User-defined and actual arrival and departure are separate fields; neither overwrites the
     * other here.
     */
    private Long userDefinedArrivalTime;
    private Long userDefinedDepartureTime;
    private Long actualArrivalTime;
    private Long actualDepartureTime;
    private WorkPlanType startedFromWorkPlanType;
    private Long workPlanStartTime;
    private Long workPlanEndTime;
    private Boolean endedWithService;
    private Double todaysAvailableWorkHours;
    private Double alreadyConfirmedHoursForDate;
    private Double suggestedRegularHours;
    private Double suggestedOvertimeHours;
    private VacationApplicationResultSimpleDto vacationApplicationResult;
    /**
     * Two absence lists with different element types: PartialAbsenceSimpleDto stores a duration,
     * PartialAbsenceDto does not.
     */
    private List<PartialAbsenceSimpleDto> partialAbsences;
    private List<PartialAbsenceDto> activePartialAbsences;
    private List<ObjectCustomFieldDto> objectCustomFields;
}
