/*
 * Holds the optional parameters of work-time requests in one mutable bean. Every field is a
 * reference type, so a field that is never set stays null rather than taking a default such as
 * zero or false.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.List;
import java.util.UUID;

import lombok.Data;

import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields. No field is
 * final, so the generated constructor takes no arguments.
 */
@Data
public class WorkTimeDtoRequest {
    private String guid;
    private String searchString;
    private WorkTimeDto workTime;
    private WorkTimeSimpleDto workTimeSimpleDto;
    private List<WorkTimeDto> workTimes;

    private List<WorkTimeDto> sentConfirmedWorkTimes;
    private List<WorkTimeDto> sentRejectedWorkTimes;
    private List<WorkTimeSimpleDto> confirmedWorkTimes;
    private List<WorkTimeSimpleDto> unconfirmedWorkTimes;

    private String employeeGuid;
    private List<String> employeeIds;
    /**
     * Boxed Boolean, so null stays distinct from false, as it does for the other Boolean flags
     * here.
     */
    private Boolean searchWorkLeaves;
    private PartialAbsenceDto partialAbsence;

    private UUID workTimeId;

    private Long date;
    private Boolean dontDivideByPlanned;

    /**
     * No range check is applied here, so fromTime may be later than toTime.
     */
    private Long fromTime;
    private Long toTime;

    private String sumBy;
    private WorkTimeType workTimeType;
    private Boolean includeCustomFieldSums;

    private UUID seriesGUID;

    private WorkLeaveTypeDto workLeaveTypeDto;

    /**
     * Boxed Float hours, where null means not given rather than 0.0.
     */
    private Float regularHours;
    private Float overtimeHours;
    private Float paidAbsencesHours;

    private String leaveReason;

    private EmployeeSimpleDto employee;
    private String vacationApplictionGuid;
    private Boolean allowedLeave;
    private String comment;

    private Long arrivalTime;
    private Long startTime;

    private UUID workPlanId;

    private Integer hoursPerDay;

    private PageInfo pageInfo;

    private String cardCode;
    private String partialAbsenceGuid;
    private Integer numberOfNfcReminders;

    private Boolean force;
}
