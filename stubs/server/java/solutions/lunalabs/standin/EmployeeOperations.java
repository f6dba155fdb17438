// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import solutions.lunalabs.blagajna.infrastructure.sync.implementations.AddWorkLeave;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckForOverlappingWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkLeave;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkTimeValidity;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CheckWorkTimeValidityV2;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmWorkLeaves;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ConfirmWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateBulkWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.CreateVacationApplication;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DecideForWorkLeaveSeries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeactivatePlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.DeactivatePlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.EndWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetActiveWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetCurrentEmployeeAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeAttendance;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeeDto;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetEmployeesWithUnhandledWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetGeneratedCsvForWorktime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetMoveVisitRepeatedMeta;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetRequiredHoursForEmployeeBetweenDates;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledVacationApplications;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledVacationApplicationsCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkLeaves;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkLeavesCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkTimesCount;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUnhandledWorkTimesPaginated;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetUserTimetableData;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetVacationApplication;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkPlanForEmployee;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkPlansForEmployee;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkPlansForJobTitle;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkLeavesBySeries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.GetWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RefreshCurrentUser;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RejectWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWorkPlans;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.RemoveWorkTime;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.ResolveVacationApplication;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployees;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchEmployeesWithNRE;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservations;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByFilters;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchReservationsByWeek;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkPlansEmployee;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkPlansJobTitle;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SearchWorkTimes;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.SplitWorkLeaveSeries;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartPartialAbsence;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartWorkTimeBalanceSheet;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StartWorkTimeWithInfo;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.StopPartialAbsence;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedTeamVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdatePlannedVisit;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkPlans;
import solutions.lunalabs.blagajna.infrastructure.sync.implementations.UpdateWorkTime;
import solutions.lunalabs.blagajna.model.scheduler.EventsListViewDto;
import solutions.lunalabs.blagajna.util.CardUtil;
import solutions.lunalabs.hermes.common.gui.infrastructure.sync.implementation.TryLogin;
import solutions.lunalabs.hermes.enums.ConflictType;
import solutions.lunalabs.hermes.enums.EventListViewEventType;
import solutions.lunalabs.hermes.enums.ReservationVisitType;
import solutions.lunalabs.hermes.enums.WorkTimeCreationType;
import solutions.lunalabs.hermes.enums.WorkTimeType;
import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.RequestFilter;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.base.UserDto;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.base.administration.settings.worktime.SettingsWorkTimeDto;
import solutions.lunalabs.hermes.model.customer.ActiveCardDto;
import solutions.lunalabs.hermes.model.customer.CardDto;
import solutions.lunalabs.hermes.model.customer.simpledto.ActiveCardSimpleDto;
import solutions.lunalabs.hermes.model.employee.CurrentEmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.employee.EmployeeAttendanceDto;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.model.employee.PartialAbsenceDto;
import solutions.lunalabs.hermes.model.employee.PlannedRegularHoursEmployeeDto;
import solutions.lunalabs.hermes.model.employee.VacationApplicationDto;
import solutions.lunalabs.hermes.model.employee.VacationApplicationResultDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeConflictDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeDto;
import solutions.lunalabs.hermes.model.employee.WorkTimeRevisionDto;
import solutions.lunalabs.hermes.model.employee.basic.PartialAbsenceTypeDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmployeeJobTitleDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentGrossSalaryDto;
import solutions.lunalabs.hermes.model.employee.basic.employment.EmploymentTimePerWeekDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeUnhandledWorkTimeSummaryDto;
import solutions.lunalabs.hermes.model.employee.simpledto.PartialAbsenceSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationResultSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.VacationApplicationSimpleDto;
import solutions.lunalabs.hermes.model.employee.WorkPlanSimpleDto;
import solutions.lunalabs.hermes.model.employee.simpledto.WorkTimeSimpleDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WorkTimeBalanceSheetSimpleDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WtbsLineDataDto;
import solutions.lunalabs.hermes.model.employee.worktimebalancesheet.WtbsLineEntryDataDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitConflict;
import solutions.lunalabs.hermes.model.scheduler.EventsSortInfo;
import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;
import solutions.lunalabs.hermes.model.scheduler.ReservationDto;
import solutions.lunalabs.hermes.model.scheduler.TimetableDataDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationEntryDto;
import solutions.lunalabs.hermes.model.scheduler.simpledto.ReservationSimpleDto;
import solutions.lunalabs.hermes.transport.user.UserSessionInfoResponse;
import solutions.lunalabs.hermes.transport.employee.CurrentEmployeeAttendanceDtoResponse;
import solutions.lunalabs.hermes.transport.employee.EmployeeAttendanceDtoResponse;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoRequest;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoResponse;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkPlanDtoResponse;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoRequest;
import solutions.lunalabs.hermes.transport.employee.worktimebalancesheet.WorkTimeBalanceSheetDtoResponse;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;
import solutions.lunalabs.hermes.transport.reports.CsvResponse;
import solutions.lunalabs.hermes.transport.scheduler.PlannedTeamVisitDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitMoveMetaDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitMoveMetaDtoResponse;
import solutions.lunalabs.hermes.transport.scheduler.PlannedVisitDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.ReservationDtoResponse;
import solutions.lunalabs.hermes.transport.scheduler.TimetableDataDtoResponse;
import solutions.lunalabs.hermes.utils.StringUtils;

/**
 * The server operations of employees, work time and the scheduler beyond the generic rules. The
 * logged-in user's employee is the one linked to the user. Work times and leaves are kept with
 * their employee and the hours that their times give: a bulk work time with its arrival and
 * departure, a leave split into one leave a working day (the days of one leave a series, listed
 * to confirm as one row, decided at once or split at a day), start and finish work as an open and
 * then a closed work time (warned of the employee's other work times that it overlaps), a partial
 * absence kept with its work time; confirming lists and changes the unconfirmed ones of their kind; the
 * attendance and the balance sheet are computed from what is stored for the period; editing or
 * removing a work time keeps the change, with its reason, as a revision (a removed one stays
 * deleted); a vacation application is kept with the user's employee, read with its working days
 * and the employee's hours a week, listed and counted until it is decided (the decision kept on
 * it, when and by whom, and read as a result in its employee's read; an approval a confirmed
 * vacation leave a working day that carries the result); the work times' CSV lists those of
 * the period with their employees' names. Work plans carry their employee's (or job title's) id
 * and name. The scheduler's week, hour and timetable are built from the stored planned visits
 * (person and team) and reservations of the range, its events list from the visits.
 */
final class EmployeeOperations {

    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final long HOUR = 3_600_000L;

    private EmployeeOperations() {
    }

    /** A stored work time (or leave) with the employee it belongs to and its revisions (the changes made with a reason). */
    public static class WorkTimeWithEmployeeDto extends WorkTimeSimpleDto {
        private EmployeeSimpleDto employee;
        private List<WorkTimeRevisionDto> workTimeRevisions;

        public EmployeeSimpleDto getEmployee() {
            return employee;
        }

        public void setEmployee(EmployeeSimpleDto employee) {
            this.employee = employee;
        }

        public List<WorkTimeRevisionDto> getWorkTimeRevisions() {
            return workTimeRevisions;
        }

        public void setWorkTimeRevisions(List<WorkTimeRevisionDto> workTimeRevisions) {
            this.workTimeRevisions = workTimeRevisions;
        }
    }

    /** A stored vacation application (who asked, when and for which days) with the reason given and the decision (allowed or not, with its comment, when and by whom). */
    public static class VacationApplicationWithReasonDto extends VacationApplicationDto {
        private String reason;
        private Boolean allowedLeave;
        private String comment;
        private Long decidedTime;
        private EmployeeSimpleDto decidedBy;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public Boolean getAllowedLeave() {
            return allowedLeave;
        }

        public void setAllowedLeave(Boolean allowedLeave) {
            this.allowedLeave = allowedLeave;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public Long getDecidedTime() {
            return decidedTime;
        }

        public void setDecidedTime(Long decidedTime) {
            this.decidedTime = decidedTime;
        }

        public EmployeeSimpleDto getDecidedBy() {
            return decidedBy;
        }

        public void setDecidedBy(EmployeeSimpleDto decidedBy) {
            this.decidedBy = decidedBy;
        }
    }

    static void register(Map<Class<?>, Operation> ops) {
        // the session's employee, over what another module answers for the session
        for (Class<?> login : List.of(TryLogin.class, RefreshCurrentUser.class)) {
            Operation before = ops.get(login);
            ops.put(login, call -> session(call, before != null ? before.answer(call) : call.generic()));
        }
        ops.put(GetEmployeeDto.class, EmployeeOperations::employeeWithWorkTimes);
        ops.put(SearchEmployees.class, EmployeeOperations::employeesWithJobTitles);
        ops.put(SearchEmployeesWithNRE.class, EmployeeOperations::employeesWithJobTitles);

        ops.put(CreateBulkWorkTime.class, call -> saved(call, ((WorkTimeDtoRequest) call.request()).getWorkTimes(), WorkTimeType.WORK_TIME));
        ops.put(UpdateWorkTime.class, call -> saved(call, List.of(((WorkTimeDtoRequest) call.request()).getWorkTime()), null));
        ops.put(AddWorkLeave.class, EmployeeOperations::addLeaves);
        ops.put(CheckWorkTimeValidity.class, call -> conflicts(call, ((WorkTimeDtoRequest) call.request()).getWorkTimes()));
        ops.put(CheckWorkLeave.class, call -> conflicts(call, ((WorkTimeDtoRequest) call.request()).getWorkTimes()));
        ops.put(CheckWorkTimeValidityV2.class, call -> conflicts(call, List.of(call.store().copy(named(call), WorkTimeDto.class))));
        ops.put(SearchWorkTimes.class, EmployeeOperations::searchWorkTimes);
        ops.put(GetWorkTime.class, EmployeeOperations::workTime);
        ops.put(RemoveWorkTime.class, EmployeeOperations::removeWorkTime);

        ops.put(GetUnhandledWorkLeaves.class, EmployeeOperations::unhandledLeaves);
        ops.put(GetUnhandledWorkLeavesCount.class, call -> count(((WorkTimeDtoResponse) unhandledLeaves(call)).getWorkTimes().size()));
        ops.put(GetUnhandledWorkTimes.class, call -> listed(call, EmployeeOperations::unhandledWork));
        ops.put(GetUnhandledWorkTimesCount.class, call -> counted(call, EmployeeOperations::unhandledWork));
        ops.put(CreateVacationApplication.class, EmployeeOperations::applied);
        ops.put(GetUnhandledVacationApplicationsCount.class, call -> count(undecided(call.store()).size()));
        ops.put(GetUnhandledVacationApplications.class, call -> {
            WorkTimeDtoResponse res = new WorkTimeDtoResponse();
            res.setVacationApplicationsDto(undecided(call.store()).stream().map(a -> call.store().copy(a, VacationApplicationDto.class)).collect(Collectors.toList()));
            return res;
        });
        ops.put(GetVacationApplication.class, EmployeeOperations::vacationApplication);
        ops.put(ResolveVacationApplication.class, EmployeeOperations::resolved);
        ops.put(GetGeneratedCsvForWorktime.class, EmployeeOperations::csv);
        ops.put(GetUnhandledWorkTimesPaginated.class, EmployeeOperations::unhandledOfEmployee);
        ops.put(GetEmployeesWithUnhandledWorkTimes.class, EmployeeOperations::employeesWithUnhandled);
        ops.put(ConfirmWorkTime.class, EmployeeOperations::confirmWorkTime);
        ops.put(RejectWorkTime.class, call -> decided(call, named(call), false, WorkTimeType.WORK_TIME_REJECTED));
        ops.put(ConfirmWorkLeaves.class, EmployeeOperations::confirmLeaves);
        ops.put(GetWorkLeavesBySeries.class, call -> answer(ofSeries(call.store(), call.keys().stream().map(StandInServer::uuid).filter(Objects::nonNull).findFirst().orElse(null))));
        ops.put(DecideForWorkLeaveSeries.class, EmployeeOperations::decideSeries);
        ops.put(SplitWorkLeaveSeries.class, EmployeeOperations::splitSeries);

        ops.put(StartWorkTimeWithInfo.class, EmployeeOperations::startWork);
        ops.put(EndWorkTime.class, EmployeeOperations::endWork);
        ops.put(StartPartialAbsence.class, EmployeeOperations::startAbsence);
        ops.put(StopPartialAbsence.class, EmployeeOperations::stopAbsence);
        ops.put(GetActiveWorkTime.class, EmployeeOperations::activeWorkTime);
        ops.put(GetCurrentEmployeeAttendance.class, EmployeeOperations::present);
        ops.put(GetEmployeeAttendance.class, EmployeeOperations::attendance);
        ops.put(CheckForOverlappingWorkTimes.class, call -> {
            // the employee's other work times that share time with this one, from its start to the given end
            WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
            UUID guid = StandInServer.uuid(req.getGuid());
            WorkTimeWithEmployeeDto own = workTimes(call.store(), w -> w.getGuid().equals(guid)).stream().findFirst().orElse(null);
            long from = own == null || own.getStartTime() == null ? Long.MIN_VALUE : own.getStartTime();
            long until = req.getToTime() == null ? Long.MAX_VALUE : req.getToTime();
            return answer(own == null ? List.of() : workTimes(call.store(), w -> !w.getGuid().equals(guid) && own.getEmployee() != null
                    && ofEmployee(w, own.getEmployee().getGuid()) && w.getStartTime() != null && w.getStartTime() < until
                    && (w.getEndTime() == null || w.getEndTime() > from)));
        });
        ops.put(StartWorkTimeBalanceSheet.class, EmployeeOperations::startBalanceSheet);

        ops.put(UpdateWorkPlans.class, EmployeeOperations::updateWorkPlans);
        ops.put(SearchWorkPlansEmployee.class, call -> searchWorkPlans(call, true));
        ops.put(SearchWorkPlansJobTitle.class, call -> searchWorkPlans(call, false));
        ops.put(GetWorkPlansForEmployee.class, call -> plansForEdit(call, true));
        ops.put(GetWorkPlansForJobTitle.class, call -> plansForEdit(call, false));
        ops.put(RemoveWorkPlans.class, EmployeeOperations::removeWorkPlans);
        ops.put(GetWorkPlanForEmployee.class, EmployeeOperations::workPlanForDay);
        ops.put(GetRequiredHoursForEmployeeBetweenDates.class, EmployeeOperations::requiredHours);

        ops.put(SearchReservationsByWeek.class, EmployeeOperations::reservationsOfWeek);
        ops.put(SearchReservationsByFilters.class, EmployeeOperations::reservationsByFilters);
        ops.put(SearchReservations.class, EmployeeOperations::events);
        ops.put(UpdatePlannedVisit.class, call -> standing(call, ((PlannedVisitDtoRequest) call.request()).getPlannedVisit()));
        ops.put(UpdatePlannedTeamVisit.class, call -> standing(call, ((PlannedTeamVisitDtoRequest) call.request()).getPlannedTeamVisit()));
        ops.put(GetMoveVisitRepeatedMeta.class, EmployeeOperations::moveConflicts);
        ops.put(DeactivatePlannedVisit.class, EmployeeOperations::deactivate);
        ops.put(DeactivatePlannedTeamVisit.class, EmployeeOperations::deactivate);
        ops.put(GetUserTimetableData.class, EmployeeOperations::timetable);
    }

    // --- employees and the session ---

    /** The session answers the employee linked to the logged-in user, and none where no employee is linked. */
    private static Object session(Call call, Object answer) {
        UserSessionInfoResponse res = (UserSessionInfoResponse) answer;
        if (res != null && res.getUser() != null) {
            String username = res.getUser().getUsername();
            res.setEmployee(call.store().all(UserDto.class).stream().filter(u -> Objects.equals(u.getUsername(), username))
                    .map(UserDto::getEmployee).filter(Objects::nonNull).map(e -> employee(call.store(), e.getGuid())).findFirst().orElse(null));
        }
        return res;
    }

    private static Object employeeWithWorkTimes(Call call) throws Exception {
        EmployeeDtoResponse res = (EmployeeDtoResponse) call.generic();
        if (res.getEmployee() != null) {
            UUID guid = res.getEmployee().getGuid();
            res.setWorkTimes(simple(workTimes(call.store(), w -> ofEmployee(w, guid))));
            res.setVacationApplicationResults(applicationResults(call.store(), guid));
            EmploymentDto employment = currentEmployment(res.getEmployee());
            res.getEmployee().setCurrentEmployment(employment);
            res.getEmployee().setCurrentGrossSalary(employment == null ? null : latest(employment.getGrossSalary(), EmploymentGrossSalaryDto::getStartingDate));
            res.getEmployee().setCurrentTimePerWeek(timePerWeek(employment));
            // its card holdings, and the codes of the cards it holds now
            List<ActiveCardDto> held = call.store().all(ActiveCardDto.class).stream()
                    .filter(a -> a.getEmployee() != null && guid.equals(a.getEmployee().getGuid())).collect(Collectors.toList());
            res.getEmployee().setActiveCards(held.stream().map(a -> call.store().copy(a, ActiveCardSimpleDto.class)).collect(Collectors.toList()));
            res.getEmployee().setCardCodes(held.stream().filter(CardUtil::isActive).map(a -> CustomerOperations.find(call.store(), CardDto.class, StandInServer.uuid(a.getCardId())))
                    .filter(Objects::nonNull).map(CardDto::getCode).collect(Collectors.joining(", ")));
        }
        return res;
    }

    /** The listed employees, each with the job title of its current employment. */
    private static Object employeesWithJobTitles(Call call) throws Exception {
        EmployeeDtoResponse res = (EmployeeDtoResponse) call.generic();
        List<EmployeeSimpleDto> listed = new ArrayList<>(res.getEmployees() != null ? res.getEmployees() : List.of());
        listed.addAll(res.getEmployeesWithNRE() != null ? res.getEmployeesWithNRE() : List.of());
        listed.forEach(e -> withJobTitle(call.store(), e));
        return res;
    }

    /** The employee with the job title of its stored current employment. */
    private static EmployeeSimpleDto withJobTitle(Store store, EmployeeSimpleDto e) {
        BaseDtoModel stored = e == null || e.getGuid() == null ? null : store.get(e.getGuid());
        EmploymentDto employment = stored == null ? null : currentEmployment(store.copy(stored, EmployeeDto.class));
        EmployeeJobTitleDto title = employment == null ? null
                : latest(employment.getEmployeeJobTitles(), t -> t.getDateOfStart() != null ? t.getDateOfStart().getTime() : null);
        if (e != null) {
            e.setCurrentJobTitleString(title != null && title.getJobTitle() != null ? title.getJobTitle().getName() : null);
        }
        return e;
    }

    /** The employment that has started and not yet finished (its premature finish counts), the latest started. */
    private static EmploymentDto currentEmployment(EmployeeDto e) {
        long today = startOfDay(System.currentTimeMillis());
        List<EmploymentDto> running = e.getEmployments() == null ? List.of() : e.getEmployments().stream().filter(m -> {
            Date end = m.getActualFinish() != null ? m.getActualFinish() : m.getFinished();
            return end == null || end.getTime() >= today;
        }).collect(Collectors.toList());
        return latest(running, m -> m.getStarted() != null ? m.getStarted().getTime() : null);
    }

    /** The hours and days a week of the employment as they stand now. */
    private static EmploymentTimePerWeekDto timePerWeek(EmploymentDto employment) {
        return employment == null ? null : latest(employment.getTimePerWeeks(), EmploymentTimePerWeekDto::getStartingDate);
    }

    /** Of the items that have started by now (one without a start from the first), the one that started last. */
    private static <T> T latest(List<T> items, Function<T, Long> start) {
        long now = System.currentTimeMillis();
        return items == null ? null : items.stream().filter(i -> start.apply(i) == null || start.apply(i) <= now)
                .max(Comparator.comparing(i -> start.apply(i) != null ? start.apply(i) : Long.MIN_VALUE)).orElse(null);
    }

    private static EmployeeSimpleDto employee(Store store, UUID guid) {
        return guid == null ? null : store.all(EmployeeSimpleDto.class).stream().filter(e -> guid.equals(e.getGuid())).findFirst().orElse(null);
    }

    /** The employee linked to the logged-in user whose token the call carries. */
    private static EmployeeSimpleDto userEmployee(Call call) {
        return call.store().all(UserDto.class).stream().filter(u -> Objects.equals(u.getUsername(), call.username()))
                .map(UserDto::getEmployee).filter(Objects::nonNull).map(e -> employee(call.store(), e.getGuid())).findFirst().orElse(null);
    }

    // --- work times and leaves ---

    private static List<WorkTimeWithEmployeeDto> workTimes(Store store, Predicate<WorkTimeWithEmployeeDto> test) {
        return store.all(WorkTimeWithEmployeeDto.class).stream().filter(test)
                .sorted(Comparator.comparing(w -> w.getStartTime() != null ? w.getStartTime() : 0L)).collect(Collectors.toList());
    }

    private static boolean ofEmployee(WorkTimeWithEmployeeDto w, UUID employee) {
        return w.getEmployee() != null && Objects.equals(w.getEmployee().getGuid(), employee);
    }

    private static boolean isLeave(WorkTimeSimpleDto w) {
        return w.getWorkTimeType() != null && w.getWorkTimeType().name().contains("LEAVE") || w.getWorkTimeType() == WorkTimeType.UNDECIDED_ABSENCE;
    }

    private static boolean unhandledLeave(WorkTimeSimpleDto w) {
        return w.getWorkTimeType() == WorkTimeType.UNDECIDED_ABSENCE && w.getConfirmed() == null;
    }

    private static boolean unhandledWork(WorkTimeSimpleDto w) {
        return w.getWorkTimeType() == WorkTimeType.WORK_TIME && !Boolean.TRUE.equals(w.getConfirmed());
    }

    private static List<WorkTimeSimpleDto> simple(List<WorkTimeWithEmployeeDto> list) {
        List<WorkTimeSimpleDto> result = new ArrayList<>();
        list.forEach(w -> {
            WorkTimeSimpleDto s = new WorkTimeSimpleDto();
            for (var f : StandInServer.fields(WorkTimeSimpleDto.class)) {
                StandInServer.set(f, s, StandInServer.property(w, f.getName()));
            }
            result.add(s);
        });
        return result;
    }

    private static WorkTimeDtoResponse answer(List<WorkTimeWithEmployeeDto> list) {
        WorkTimeDtoResponse res = new WorkTimeDtoResponse();
        res.setWorkTimes(simple(list));
        res.setWorkTimeSimpleDto(list.isEmpty() ? null : simple(list).get(0));
        return res;
    }

    /** The stored work time that the path or request names, or null. */
    private static WorkTimeWithEmployeeDto named(Call call) {
        for (String key : call.keys()) {
            UUID guid = StandInServer.uuid(key);
            BaseDtoModel item = guid == null ? null : call.store().get(guid);
            if (item != null && Store.sameEntity(item.getClass(), WorkTimeSimpleDto.class)) {
                return call.store().copy(item, WorkTimeWithEmployeeDto.class);
            }
        }
        return null;
    }

    /**
     * Stores work times as they are sent, each over the stored one of its guid: with its
     * employee, the arrival and departure that its times give, the duration and its hours; one
     * sent with a reason for the change (an edit) gets a revision of it. A save keeps the stored
     * confirmation (a new one is undecided): only confirming or rejecting sets it.
     */
    private static Object saved(Call call, List<WorkTimeDto> sent, WorkTimeType type) {
        List<WorkTimeWithEmployeeDto> stored = new ArrayList<>();
        for (WorkTimeDto dto : sent == null ? List.<WorkTimeDto>of() : sent) {
            BaseDtoModel before = dto.getGuid() == null ? null : call.store().get(dto.getGuid());
            WorkTimeWithEmployeeDto w = before != null ? call.store().copy(before, WorkTimeWithEmployeeDto.class) : new WorkTimeWithEmployeeDto();
            // an edit sends an undecided entry back as unconfirmed (false), which would read as rejected
            Boolean confirmed = w.getConfirmed();
            WorkTimeWithEmployeeDto given = call.store().copy(dto, WorkTimeWithEmployeeDto.class);
            for (var f : StandInServer.fields(WorkTimeWithEmployeeDto.class)) {
                Object v = StandInServer.property(given, f.getName());
                if (v != null) {
                    StandInServer.set(f, w, v);
                }
            }
            w.setConfirmed(confirmed);
            if (dto.getEmployee() != null) {
                w.setEmployee(employee(call.store(), dto.getEmployee().getGuid()));
            }
            if (type != null) {
                // entered by hand: both clicks are the moment it was entered
                w.setWorkTimeType(type);
                w.setWorkTimeCreationType(WorkTimeCreationType.MANUAL_INPUT);
                w.setActualArrivalTime(System.currentTimeMillis());
                w.setActualDepartureTime(w.getActualArrivalTime());
            }
            if (dto.getStartTime() != null && dto.getUserDefinedArrivalTime() == null) {
                w.setUserDefinedArrivalTime(w.getStartTime());
            }
            if (dto.getEndTime() != null && dto.getUserDefinedDepartureTime() == null) {
                w.setUserDefinedDepartureTime(w.getEndTime());
            }
            WorkTimeWithEmployeeDto kept = keep(call.store(), w);
            if (dto.getReasonForChange() != null) {
                // an edit with its reason: the stored, edited values are kept as a revision of the change
                revised(call, kept, dto.getReasonForChange());
                kept = keep(call.store(), kept);
            }
            stored.add(kept);
        }
        return answer(stored);
    }

    /** Stores a work time with its name, date, duration and hours filled from its times. */
    private static WorkTimeWithEmployeeDto keep(Store store, WorkTimeWithEmployeeDto w) {
        w.setEmployeeName(w.getEmployee() != null ? StringUtils.getPersonName(w.getEmployee()) : w.getEmployeeName());
        if (w.getStartTime() != null) {
            w.setDate(startOfDay(w.getStartTime()));
        }
        if (w.getStartTime() != null && w.getEndTime() != null) {
            w.setDuration(w.getEndTime() - w.getStartTime());
        }
        long absent = 0;
        long paid = 0;
        if (w.getPartialAbsences() != null) {
            for (PartialAbsenceSimpleDto a : w.getPartialAbsences()) {
                if (a.getStart() != null && a.getFinish() != null) {
                    a.setDuration(a.getFinish() - a.getStart());
                }
                a.setEmployeeName(w.getEmployeeName());
                absent += a.getDuration() != null ? a.getDuration() : 0;
                // the absences of a type that counts toward paid absence (as the type is stored) are paid
                BaseDtoModel type = a.getPartialAbsenceType() == null ? null : store.get(a.getPartialAbsenceType().getGuid());
                if (type instanceof PartialAbsenceTypeDto t && Boolean.TRUE.equals(t.getCountTowardPaidAbsence())) {
                    paid += a.getDuration() != null ? a.getDuration() : 0;
                }
            }
        }
        // a cancelled or deleted entry counts no hours, as the balance sheet and monthly attendance leave it out
        boolean none = w.getWorkTimeType() == WorkTimeType.CANCELED || w.getWorkTimeType() == WorkTimeType.DELETED;
        float worked = w.getDuration() == null || none ? 0 : (w.getDuration() - absent) / (float) HOUR;
        float day = (float) dayHours(store);
        if (!isLeave(w)) {
            w.setRegularHours(Math.min(worked, day));
            w.setOvertimeHours(Math.max(0, worked - day));
            w.setSuggestedRegularHours((double) w.getRegularHours());
            w.setSuggestedOvertimeHours((double) w.getOvertimeHours());
        }
        w.setPaidAbsencesHours(none ? 0 : paid / (float) HOUR);
        w.setTodaysAvailableWorkHours((double) day);
        w.setAlreadyConfirmedHoursForDate(workTimes(store, o -> w.getEmployee() != null && ofEmployee(o, w.getEmployee().getGuid())
                && Objects.equals(o.getDate(), w.getDate()) && Boolean.TRUE.equals(o.getConfirmed()) && !Objects.equals(o.getGuid(), w.getGuid()))
                .stream().mapToDouble(o -> o.getRegularHours() != null ? o.getRegularHours() : 0).sum());
        return store.copy(store.put(w), WorkTimeWithEmployeeDto.class);
    }

    /** A leave a working day of its range, each with the day's planned hours and the days of one range a series, unless one day is sent with its own time. */
    private static Object addLeaves(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        List<WorkTimeWithEmployeeDto> stored = new ArrayList<>();
        for (WorkTimeDto dto : req.getWorkTimes()) {
            EmployeeSimpleDto employee = employee(call.store(), dto.getEmployee() != null ? dto.getEmployee().getGuid() : null);
            List<long[]> days = new ArrayList<>();
            if (Boolean.TRUE.equals(req.getDontDivideByPlanned())) {
                days.add(new long[] {dto.getStartTime(), dto.getEndTime()});
            } else {
                for (LocalDate d = date(dto.getStartTime()); !d.isAfter(date(dto.getEndTime())); d = d.plusDays(1)) {
                    LocalTime[] plan = planned(call.store(), employee, d);
                    if (plan != null) {
                        days.add(new long[] {millis(d, plan[0]), millis(d, plan[1])});
                    }
                }
            }
            UUID series = days.size() > 1 ? UUID.randomUUID() : null;
            for (long[] day : days) {
                WorkTimeWithEmployeeDto leave = leave(employee, day, dto.getWorkLeaveComment(), WorkTimeType.UNDECIDED_ABSENCE);
                leave.setSeriesGuid(series);
                stored.add(keep(call.store(), leave));
            }
        }
        return answer(stored);
    }

    /** A leave of the employee for the day's start and end (not yet stored), entered by hand: its arrival and departure are its start and end, both clicks the moment it was entered. */
    private static WorkTimeWithEmployeeDto leave(EmployeeSimpleDto employee, long[] day, String comment, WorkTimeType type) {
        WorkTimeWithEmployeeDto leave = new WorkTimeWithEmployeeDto();
        leave.setEmployee(employee);
        leave.setStartTime(day[0]);
        leave.setEndTime(day[1]);
        leave.setUserDefinedArrivalTime(day[0]);
        leave.setUserDefinedDepartureTime(day[1]);
        leave.setActualArrivalTime(System.currentTimeMillis());
        leave.setActualDepartureTime(leave.getActualArrivalTime());
        leave.setWorkLeaveComment(comment);
        leave.setWorkTimeType(type);
        leave.setWorkTimeCreationType(WorkTimeCreationType.MANUAL_INPUT);
        return leave;
    }

    /** The stored work times and leaves of the same employee that the sent ones overlap. */
    private static Object conflicts(Call call, List<WorkTimeDto> sent) {
        WorkTimeDtoResponse res = new WorkTimeDtoResponse();
        res.setWorkTimeConflicts(new ArrayList<>());
        for (WorkTimeDto w : sent == null ? List.<WorkTimeDto>of() : sent) {
            UUID employee = w.getEmployee() != null ? w.getEmployee().getGuid() : null;
            if (employee == null && w.getGuid() != null && call.store().get(w.getGuid()) != null) {
                WorkTimeWithEmployeeDto stored = call.store().copy(call.store().get(w.getGuid()), WorkTimeWithEmployeeDto.class);
                employee = stored.getEmployee() != null ? stored.getEmployee().getGuid() : null;
            }
            if (w.getStartTime() == null || w.getEndTime() == null || employee == null) {
                continue;
            }
            UUID of = employee;
            for (WorkTimeWithEmployeeDto o : workTimes(call.store(), o -> ofEmployee(o, of) && !Objects.equals(o.getGuid(), w.getGuid())
                    && o.getStartTime() != null && o.getEndTime() != null && o.getStartTime() < w.getEndTime() && o.getEndTime() > w.getStartTime()
                    && !Boolean.FALSE.equals(o.getConfirmed()) && o.getWorkTimeType() != WorkTimeType.CANCELED && o.getWorkTimeType() != WorkTimeType.DELETED)) {
                res.getWorkTimeConflicts().add(new WorkTimeConflictDto(o.getEmployee(), o.getWorkTimeType().name(), o.getDate(), o.getStartTime(), o.getEndTime()));
            }
        }
        return res;
    }

    private static Object searchWorkTimes(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        List<String> words = StandInServer.words(req.getSearchString());
        List<WorkTimeWithEmployeeDto> found = workTimes(call.store(), w -> within(w.getStartTime(), req.getFromTime(), req.getToTime())
                && (req.getWorkTimeType() == null || req.getWorkTimeType() == w.getWorkTimeType())
                && Boolean.TRUE.equals(req.getSearchWorkLeaves()) == isLeave(w)
                && words.stream().allMatch(word -> String.valueOf(w.getEmployeeName()).toLowerCase().contains(word)));
        return paged(found, req.getPageInfo());
    }

    private static WorkTimeDtoResponse paged(List<WorkTimeWithEmployeeDto> found, PageInfo page) {
        WorkTimeDtoResponse res = answer(found);
        res.setWorkTimes(simple(new ArrayList<>((List<WorkTimeWithEmployeeDto>) StandInServer.page(found, page))));
        if (page != null) {
            res.setPageInfo(StandInServer.pageInfo(page, found.size()));
        }
        return res;
    }

    /** The work time that the path names, with its employee (and job title), kilometres and revisions. */
    private static Object workTime(Call call) {
        WorkTimeWithEmployeeDto w = named(call);
        WorkTimeDtoResponse res = answer(w == null ? List.of() : List.of(w));
        if (w != null) {
            res.setEmployee(withJobTitle(call.store(), w.getEmployee()));
            res.setKm(w.getKilometers());
            res.setWorkTimeRevisions(w.getWorkTimeRevisions());
        }
        return res;
    }

    /**
     * Removing a work time keeps it, DELETED (so it counts no hours), with a revision of the change
     * that holds the reason sent (the request's comment) and the user who made it; answered as it is read.
     */
    private static Object removeWorkTime(Call call) {
        WorkTimeWithEmployeeDto w = named(call);
        if (w != null) {
            w.setWorkTimeType(WorkTimeType.DELETED);
            revised(call, w, ((WorkTimeDtoRequest) call.request()).getComment());
            keep(call.store(), w);
        }
        return workTime(call);
    }

    /** Adds to the work time a revision of the change: its values now, the reason given and the user who made it. */
    private static void revised(Call call, WorkTimeWithEmployeeDto w, String reason) {
        WorkTimeRevisionDto revision = new WorkTimeRevisionDto();
        revision.setCreatedAt(ZonedDateTime.now());
        revision.setUpdatedAt(revision.getCreatedAt());
        UserSimpleDto user = call.user();
        revision.setChangedByUserString(user != null ? StringUtils.getPersonName(user) : call.username());
        revision.setUserDefinedArrivalTime(w.getUserDefinedArrivalTime());
        revision.setUserDefinedDepartureTime(w.getUserDefinedDepartureTime());
        revision.setStartTime(w.getStartTime());
        revision.setEndTime(w.getEndTime());
        revision.setDuration(w.getDuration());
        revision.setKilometers(w.getKilometers() != null ? w.getKilometers().floatValue() : null);
        revision.setWorkTimeType(w.getWorkTimeType());
        revision.setReasonForChange(reason);
        revision.setObjectCustomFields(w.getObjectCustomFields());
        List<WorkTimeRevisionDto> revisions = new ArrayList<>(w.getWorkTimeRevisions() != null ? w.getWorkTimeRevisions() : List.of());
        revisions.add(revision);
        w.setWorkTimeRevisions(revisions);
    }

    private static Object listed(Call call, Predicate<WorkTimeSimpleDto> test) {
        return answer(workTimes(call.store(), test::test));
    }

    private static Object counted(Call call, Predicate<WorkTimeSimpleDto> test) {
        return count(workTimes(call.store(), test::test).size());
    }

    private static WorkTimeDtoResponse count(long unhandled) {
        WorkTimeDtoResponse res = new WorkTimeDtoResponse();
        res.setUnhandledCount(unhandled);
        return res;
    }

    /** A vacation application of the logged-in user's employee for the days asked, requested now. */
    private static Object applied(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        VacationApplicationWithReasonDto a = new VacationApplicationWithReasonDto();
        a.setRequested(System.currentTimeMillis());
        a.setStart(req.getFromTime());
        a.setFinish(req.getToTime());
        a.setReason(req.getLeaveReason());
        a.setCreatedBy(userEmployee(call));
        call.store().put(a);
        return new WorkTimeDtoResponse();
    }

    /** The stored vacation applications not yet allowed or refused. */
    private static List<VacationApplicationWithReasonDto> undecided(Store store) {
        return store.all(VacationApplicationWithReasonDto.class).stream().filter(a -> a.getAllowedLeave() == null).collect(Collectors.toList());
    }

    /** The employee's decided vacation applications, each as its result: allowed or not, when, by whom and with which comment. */
    private static List<VacationApplicationResultDto> applicationResults(Store store, UUID employee) {
        return store.all(VacationApplicationWithReasonDto.class).stream()
                .filter(a -> a.getAllowedLeave() != null && a.getCreatedBy() != null && employee.equals(a.getCreatedBy().getGuid()))
                .map(a -> new VacationApplicationResultDto(store.copy(a, VacationApplicationDto.class), a.getAllowedLeave(), a.getDecidedTime(), a.getComment(), a.getDecidedBy()))
                .collect(Collectors.toList());
    }

    /** The days from the application's start to its finish that its employee works (by plan). */
    private static List<LocalDate> workingDays(Store store, VacationApplicationWithReasonDto a) {
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = date(a.getStart()); !d.isAfter(date(a.getFinish())); d = d.plusDays(1)) {
            if (planned(store, a.getCreatedBy(), d) != null) {
                days.add(d);
            }
        }
        return days;
    }

    /** The vacation application that the request names, with its applicant's name, the leaves its decision made, its working days and its employee's current hours a week where asked. */
    private static Object vacationApplication(Call call) {
        VacationApplicationDtoRequest req = (VacationApplicationDtoRequest) call.request();
        UUID guid = StandInServer.uuid(String.valueOf(req.getGuid()));
        BaseDtoModel stored = guid == null ? null : call.store().get(guid);
        VacationApplicationDtoResponse res = new VacationApplicationDtoResponse();
        if (stored != null) {
            VacationApplicationWithReasonDto a = call.store().copy(stored, VacationApplicationWithReasonDto.class);
            res.setVacationApplication(call.store().copy(a, VacationApplicationSimpleDto.class));
            res.getVacationApplication().setCreatedByString(StringUtils.getPersonName(a.getCreatedBy()));
            res.getVacationApplication().setWorkTimes(simple(workTimes(call.store(), w -> w.getVacationApplicationResult() != null
                    && String.valueOf(guid).equals(w.getVacationApplicationResult().getVacationApplicationId()))));
            if (Boolean.TRUE.equals(req.getIncludeDaysOfVacation())) {
                res.getVacationApplication().setDaysOfVacation(workingDays(call.store(), a));
            }
            BaseDtoModel employee = a.getCreatedBy() == null ? null : call.store().get(a.getCreatedBy().getGuid());
            if (Boolean.TRUE.equals(req.getIncludeCurTimePerWeek()) && employee != null) {
                res.setTimePerWeek(timePerWeek(currentEmployment(call.store().copy(employee, EmployeeDto.class))));
            }
        }
        return res;
    }

    /**
     * The decision on a vacation application, kept on it with its comment, its time and the calling
     * user's employee; an approved one is a confirmed vacation leave of its employee a working day,
     * from the time of day sent for the hours a day sent, each carrying the application's result.
     */
    private static Object resolved(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        UUID guid = StandInServer.uuid(String.valueOf(req.getVacationApplictionGuid()));
        BaseDtoModel stored = guid == null ? null : call.store().get(guid);
        List<WorkTimeWithEmployeeDto> leaves = new ArrayList<>();
        if (stored != null) {
            VacationApplicationWithReasonDto a = call.store().copy(stored, VacationApplicationWithReasonDto.class);
            a.setAllowedLeave(Boolean.TRUE.equals(req.getAllowedLeave()));
            a.setComment(req.getComment());
            a.setDecidedTime(System.currentTimeMillis());
            a.setDecidedBy(userEmployee(call));
            call.store().put(a);
            if (a.getAllowedLeave() && a.getCreatedBy() != null) {
                long hours = req.getHoursPerDay() != null ? req.getHoursPerDay() : Math.round(dayHours(call.store()));
                LocalTime from = LocalTime.ofSecondOfDay(req.getStartTime() != null ? req.getStartTime() / 1000 : 0);
                EmployeeSimpleDto employee = employee(call.store(), a.getCreatedBy().getGuid());
                for (LocalDate d : workingDays(call.store(), a)) {
                    long start = millis(d, from);
                    WorkTimeWithEmployeeDto leave = leave(employee, new long[] {start, start + hours * HOUR}, req.getComment(), WorkTimeType.VACATION_LEAVE);
                    leave.setConfirmed(true);
                    leave.setVacationApplicationResult(new VacationApplicationResultSimpleDto(String.valueOf(a.getGuid()), a.getDecidedTime()));
                    leaves.add(keep(call.store(), leave));
                }
            }
        }
        return answer(leaves);
    }

    /**
     * The work times (not leaves) that start between the path's two times, a line each under a
     * header: the employee's name, the day, start and end, the hours, regular and overtime hours
     * and the type; none where there are none.
     */
    private static Object csv(Call call) {
        long from = Long.parseLong(call.keys().get(0));
        long until = Long.parseLong(call.keys().get(1));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        DateTimeFormatter time = DateTimeFormatter.ofPattern("HH:mm");
        Function<Number, String> hours = h -> h == null ? "" : String.format(Locale.ROOT, "%.2f", h.doubleValue());
        StringBuilder csv = new StringBuilder();
        for (WorkTimeWithEmployeeDto w : workTimes(call.store(), w -> !isLeave(w) && within(w.getStartTime(), from, until))) {
            ZonedDateTime start = Instant.ofEpochMilli(w.getStartTime()).atZone(ZONE);
            csv.append(String.join(";", w.getEmployeeName(), start.format(day), start.format(time),
                    w.getEndTime() == null ? "" : Instant.ofEpochMilli(w.getEndTime()).atZone(ZONE).format(time),
                    hours.apply(w.getDuration() == null ? null : w.getDuration() / (double) HOUR), hours.apply(w.getRegularHours()),
                    hours.apply(w.getOvertimeHours()), String.valueOf(w.getWorkTimeType()))).append('\n');
        }
        return new CsvResponse(csv.length() == 0 ? null : "Employee;Date;Start;End;Hours;Regular hours;Overtime hours;Type\n" + csv);
    }

    private static Object unhandledOfEmployee(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        UUID employee = StandInServer.uuid(String.valueOf(req.getEmployeeGuid()));
        return paged(workTimes(call.store(), w -> unhandledWork(w) && (employee == null || ofEmployee(w, employee))), req.getPageInfo());
    }

    private static Object employeesWithUnhandled(Call call) {
        Map<UUID, EmployeeUnhandledWorkTimeSummaryDto> summaries = new LinkedHashMap<>();
        for (WorkTimeWithEmployeeDto w : workTimes(call.store(), EmployeeOperations::unhandledWork)) {
            if (w.getEmployee() != null) {
                EmployeeUnhandledWorkTimeSummaryDto s = summaries.computeIfAbsent(w.getEmployee().getGuid(), g -> new EmployeeUnhandledWorkTimeSummaryDto(g.toString(), w.getEmployeeName(), 0L));
                s.setUnhandledWorkTimeCount(s.getUnhandledWorkTimeCount() + 1);
            }
        }
        WorkTimeDtoResponse res = new WorkTimeDtoResponse();
        res.setEmployeeUnhandledWorkTimeSummaries(new ArrayList<>(summaries.values()));
        return res;
    }

    private static Object confirmWorkTime(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        WorkTimeWithEmployeeDto w = named(call);
        if (w != null) {
            w.setRegularHours(req.getRegularHours());
            w.setOvertimeHours(req.getOvertimeHours());
            w.setPaidAbsencesHours(req.getPaidAbsencesHours());
        }
        return decided(call, w, true, WorkTimeType.WORK_TIME_CONFIRMED);
    }

    private static Object decided(Call call, WorkTimeWithEmployeeDto w, boolean confirmed, WorkTimeType type) {
        if (w == null) {
            return new WorkTimeDtoResponse();
        }
        w.setConfirmed(confirmed);
        w.setWorkTimeType(type);
        return answer(List.of(call.store().copy(call.store().put(w), WorkTimeWithEmployeeDto.class)));
    }

    /** Confirmed leaves take the type, time and duration that were decided; refused ones are cancelled. */
    private static Object confirmLeaves(Call call) {
        List<WorkTimeWithEmployeeDto> decided = new ArrayList<>();
        for (WorkTimeDto dto : ((WorkTimeDtoRequest) call.request()).getWorkTimes()) {
            BaseDtoModel stored = dto.getGuid() == null ? null : call.store().get(dto.getGuid());
            if (stored == null) {
                continue;
            }
            WorkTimeWithEmployeeDto leave = call.store().copy(stored, WorkTimeWithEmployeeDto.class);
            leave.setConfirmed(Boolean.TRUE.equals(dto.getConfirmed()));
            if (leave.getConfirmed()) {
                leave.setStartTime(dto.getStartTime());
                leave.setEndTime(dto.getEndTime());
                leave.setWorkLeaveType(dto.getWorkLeaveType());
                leave.setWorkTimeType(kind(leave.getWorkLeaveType()));
            } else {
                leave.setWorkTimeType(WorkTimeType.CANCELED);
            }
            decided.add(keep(call.store(), leave));
        }
        return answer(decided);
    }

    /** The kind of a confirmed leave: its leave type's, a vacation leave where it has none. */
    private static WorkTimeType kind(solutions.lunalabs.hermes.model.employee.WorkLeaveTypeDto type) {
        return type != null && type.getType() != null ? type.getType() : WorkTimeType.VACATION_LEAVE;
    }

    /** The undecided leaves, those of a series as one row: its first day, with the end of its last as the series' end. */
    private static Object unhandledLeaves(Call call) {
        Map<UUID, WorkTimeWithEmployeeDto> rows = new LinkedHashMap<>();
        for (WorkTimeWithEmployeeDto w : workTimes(call.store(), EmployeeOperations::unhandledLeave)) {
            rows.putIfAbsent(w.getSeriesGuid() != null ? w.getSeriesGuid() : w.getGuid(), w);
            if (w.getSeriesGuid() != null) {
                rows.get(w.getSeriesGuid()).setSeriesEndTime(w.getEndTime());
            }
        }
        return answer(new ArrayList<>(rows.values()));
    }

    /** The undecided leaves of a series, by day. */
    private static List<WorkTimeWithEmployeeDto> ofSeries(Store store, UUID series) {
        return workTimes(store, w -> unhandledLeave(w) && series != null && series.equals(w.getSeriesGuid()));
    }

    /** Each undecided leave of the series decided as a single one is: confirmed as the kind of the leave type sent, else refused as the work time type sent (cancelled where none). */
    private static Object decideSeries(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        List<WorkTimeWithEmployeeDto> decided = new ArrayList<>();
        for (WorkTimeWithEmployeeDto leave : ofSeries(call.store(), req.getSeriesGUID())) {
            leave.setConfirmed(req.getWorkLeaveTypeDto() != null);
            leave.setWorkLeaveType(req.getWorkLeaveTypeDto());
            leave.setWorkTimeType(leave.getConfirmed() ? kind(req.getWorkLeaveTypeDto()) : req.getWorkTimeType() != null ? req.getWorkTimeType() : WorkTimeType.CANCELED);
            decided.add(keep(call.store(), leave));
        }
        return answer(decided);
    }

    /** The leave that the path names and the later ones of its series become a series of their own. */
    private static Object splitSeries(Call call) {
        WorkTimeWithEmployeeDto from = named(call);
        UUID series = UUID.randomUUID();
        List<WorkTimeWithEmployeeDto> moved = from == null || from.getSeriesGuid() == null ? List.of()
                : workTimes(call.store(), w -> from.getSeriesGuid().equals(w.getSeriesGuid()) && w.getStartTime() >= from.getStartTime());
        moved.forEach(w -> {
            w.setSeriesGuid(series);
            call.store().put(w);
        });
        return answer(moved);
    }

    /** Starts work now (or at the times given) for the logged-in user's employee: an open work time. */
    private static Object startWork(Call call) throws Exception {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        EmployeeSimpleDto employee = userEmployee(call);
        if (employee == null) {
            return new WorkTimeDtoResponse();
        }
        long now = System.currentTimeMillis();
        WorkTimeWithEmployeeDto w = new WorkTimeWithEmployeeDto();
        w.setEmployee(employee);
        w.setStartTime(req != null && req.getStartTime() != null ? req.getStartTime() : now);
        w.setUserDefinedArrivalTime(req != null && req.getArrivalTime() != null ? req.getArrivalTime() : w.getStartTime());
        w.setActualArrivalTime(now);
        w.setWorkTimeType(WorkTimeType.WORK_IN_PROGRESS);
        w.setWorkTimeCreationType(WorkTimeCreationType.START_STOP_INPUT);
        return answer(List.of(keep(call.store(), w)));
    }

    /** Closes the open work time that is sent: its finish (now unless one is given) and hours. */
    private static Object endWork(Call call) {
        WorkTimeSimpleDto sent = ((WorkTimeDtoRequest) call.request()).getWorkTimeSimpleDto();
        BaseDtoModel stored = sent == null || sent.getGuid() == null ? null : call.store().get(sent.getGuid());
        if (stored == null) {
            return new WorkTimeDtoResponse();
        }
        long now = System.currentTimeMillis();
        WorkTimeWithEmployeeDto w = call.store().copy(stored, WorkTimeWithEmployeeDto.class);
        w.setEndTime(sent.getEndTime() != null ? sent.getEndTime() : now);
        w.setUserDefinedDepartureTime(sent.getUserDefinedDepartureTime() != null ? sent.getUserDefinedDepartureTime() : w.getEndTime());
        w.setActualDepartureTime(now);
        w.setKilometers(sent.getKilometers() != null ? sent.getKilometers() : w.getKilometers());
        w.setComment(sent.getComment());
        w.setWorkTimeType(WorkTimeType.WORK_TIME);
        return answer(List.of(keep(call.store(), w)));
    }

    /** A partial absence starts within the work time that the request names, kept with it. */
    private static Object startAbsence(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        BaseDtoModel stored = req.getWorkTimeId() == null || req.getPartialAbsence() == null ? null : call.store().get(req.getWorkTimeId());
        if (stored == null) {
            return new WorkTimeDtoResponse();
        }
        WorkTimeWithEmployeeDto w = call.store().copy(stored, WorkTimeWithEmployeeDto.class);
        w.setPartialAbsences(w.getPartialAbsences() != null ? w.getPartialAbsences() : new ArrayList<>());
        w.getPartialAbsences().add(call.store().copy(req.getPartialAbsence(), PartialAbsenceSimpleDto.class));
        return answer(List.of(keep(call.store(), w)));
    }

    /** Stopping the partial absence that the path names sets its finish; its work time's hours take it off. */
    private static Object stopAbsence(Call call) {
        UUID guid = call.keys().stream().map(StandInServer::uuid).filter(Objects::nonNull).findFirst().orElse(null);
        Predicate<PartialAbsenceSimpleDto> named = a -> guid != null && guid.equals(a.getGuid());
        WorkTimeWithEmployeeDto w = workTimes(call.store(), o -> o.getPartialAbsences() != null && o.getPartialAbsences().stream().anyMatch(named))
                .stream().findFirst().orElse(null);
        if (w == null) {
            return new WorkTimeDtoResponse();
        }
        w.getPartialAbsences().stream().filter(named).forEach(a -> a.setFinish(System.currentTimeMillis()));
        return answer(List.of(keep(call.store(), w)));
    }

    /** The open work time of the employee that the path names, else of the logged-in user's employee, with its running absences. */
    private static Object activeWorkTime(Call call) throws Exception {
        EmployeeSimpleDto named = call.keys().stream().map(StandInServer::uuid).filter(Objects::nonNull)
                .map(g -> employee(call.store(), g)).filter(Objects::nonNull).findFirst().orElse(null);
        EmployeeSimpleDto employee = named != null ? named : userEmployee(call);
        if (employee == null) {
            return new WorkTimeDtoResponse();
        }
        WorkTimeDtoResponse res = answer(workTimes(call.store(), w -> ofEmployee(w, employee.getGuid()) && w.getWorkTimeType() == WorkTimeType.WORK_IN_PROGRESS));
        if (res.getWorkTimeSimpleDto() != null) {
            List<PartialAbsenceDto> running = new ArrayList<>();
            for (PartialAbsenceSimpleDto a : res.getWorkTimeSimpleDto().getPartialAbsences() == null ? List.<PartialAbsenceSimpleDto>of() : res.getWorkTimeSimpleDto().getPartialAbsences()) {
                if (a.getFinish() == null) {
                    running.add(call.store().copy(a, PartialAbsenceDto.class));
                }
            }
            res.getWorkTimeSimpleDto().setActivePartialAbsences(running);
        }
        res.setEmployee(employee);
        return res;
    }

    /**
     * Today's attendance: each work time of today, open, closed or confirmed (not a leave, nor a
     * rejected, cancelled or deleted entry), with the type of its absence running now.
     */
    private static Object present(Call call) {
        long now = System.currentTimeMillis();
        long today = startOfDay(now);
        CurrentEmployeeAttendanceDtoResponse res = new CurrentEmployeeAttendanceDtoResponse();
        res.setAtendees(new ArrayList<>());
        List<WorkTimeType> work = List.of(WorkTimeType.WORK_IN_PROGRESS, WorkTimeType.WORK_TIME, WorkTimeType.WORK_TIME_CONFIRMED);
        for (WorkTimeWithEmployeeDto w : workTimes(call.store(), w -> work.contains(w.getWorkTimeType()) && Objects.equals(w.getDate(), today))) {
            CurrentEmployeeAttendanceDto a = new CurrentEmployeeAttendanceDto();
            a.setWorkTimeId(w.getGuid());
            a.setName(w.getEmployeeName());
            a.setUserDefinedArrivalTime(w.getUserDefinedArrivalTime());
            a.setStarted(w.getStartTime());
            a.setFinish(w.getEndTime());
            a.setStatus(w.getWorkTimeType());
            a.setPartialAbsence(w.getPartialAbsences() == null ? null : w.getPartialAbsences().stream().filter(p -> p.getStart() != null && p.getStart() <= now
                    && (p.getFinish() == null || p.getFinish() > now) && p.getPartialAbsenceType() != null).map(p -> p.getPartialAbsenceType().getName()).findFirst().orElse(null));
            res.getAtendees().add(a);
        }
        return res;
    }

    /** Each employee (or the one named) with its work times and leaves of the period. */
    private static Object attendance(Call call) {
        EmployeeDtoRequest req = (EmployeeDtoRequest) call.request();
        UUID named = req.getGuid() == null ? null : StandInServer.uuid(req.getGuid());
        List<String> words = StandInServer.words(req.getSearchString());
        List<EmployeeAttendanceDto> data = new ArrayList<>();
        for (EmployeeSimpleDto e : call.store().all(EmployeeSimpleDto.class)) {
            if ((named == null || named.equals(e.getGuid())) && words.stream().allMatch(w -> StringUtils.getPersonName(e).toLowerCase().contains(w))) {
                data.add(new EmployeeAttendanceDto(e, simple(workTimes(call.store(), w -> ofEmployee(w, e.getGuid())
                        && within(w.getStartTime(), req.getStartTime(), req.getEndTime())))));
            }
        }
        EmployeeAttendanceDtoResponse res = new EmployeeAttendanceDtoResponse();
        res.setAttendanceData(new ArrayList<>((List<EmployeeAttendanceDto>) StandInServer.page(data, req.getPageInfo())));
        if (req.getPageInfo() != null) {
            res.setPageInfo(StandInServer.pageInfo(req.getPageInfo(), data.size()));
        }
        return res;
    }

    /**
     * A balance sheet for the period: one line an active employee (of the group where one is
     * named), one entry a day with the required hours and the hours worked, on leave and to or
     * from storage, from the stored work times and confirmed leaves of that day.
     */
    private static Object startBalanceSheet(Call call) throws Exception {
        WorkTimeBalanceSheetDtoResponse res = (WorkTimeBalanceSheetDtoResponse) call.generic();
        WorkTimeBalanceSheetSimpleDto simple = res.getWorkTimeBalanceSheetSimple() != null ? res.getWorkTimeBalanceSheetSimple()
                : ((WorkTimeBalanceSheetDtoRequest) call.request()).getWorkTimeBalanceSheetSimple();
        List<UUID> members = simple.getGroupGuid() == null ? null : members(call.store(), simple.getGroupGuid());
        WorkTimeBalanceSheetDto sheet = new WorkTimeBalanceSheetDto();
        sheet.setGuid(simple.getGuid());
        sheet.setStartDate(simple.getStartDate());
        sheet.setEndDate(simple.getEndDate());
        sheet.setLines(new ArrayList<>());
        for (EmployeeSimpleDto e : call.store().all(EmployeeSimpleDto.class)) {
            if (!Boolean.FALSE.equals(e.getActive()) && (members == null || members.contains(e.getGuid()))) {
                List<WtbsLineEntryDataDto> entries = new ArrayList<>();
                for (LocalDate d = date(simple.getStartDate()); !d.isAfter(date(simple.getEndDate())); d = d.plusDays(1)) {
                    entries.add(entry(call.store(), e, d));
                }
                sheet.getLines().add(new WtbsLineDataDto(e, entries));
            }
        }
        call.store().put(sheet);
        return res;
    }

    private static WtbsLineEntryDataDto entry(Store store, EmployeeSimpleDto e, LocalDate d) {
        long day = millis(d, LocalTime.MIDNIGHT);
        List<WorkTimeWithEmployeeDto> ofDay = workTimes(store, w -> ofEmployee(w, e.getGuid()) && Objects.equals(w.getDate(), day)
                && !Boolean.FALSE.equals(w.getConfirmed()) && w.getWorkTimeType() != WorkTimeType.WORK_IN_PROGRESS);
        LocalTime[] plan = planned(store, e, d);
        double required = plan == null ? 0 : hours(plan);
        double regular = ofDay.stream().filter(w -> !isLeave(w)).mapToDouble(w -> w.getRegularHours() != null ? w.getRegularHours() : 0).sum();
        double overtime = ofDay.stream().filter(w -> !isLeave(w)).mapToDouble(w -> w.getOvertimeHours() != null ? w.getOvertimeHours() : 0).sum();
        WtbsLineEntryDataDto entry = new WtbsLineEntryDataDto();
        entry.setDate(d);
        entry.setRequiredHoursForTheDay(decimal(required));
        entry.setWorkedRegularHours(decimal(regular));
        entry.setPaidOvertimeHours(decimal(overtime));
        entry.setVacationHours(decimal(leave(ofDay, WorkTimeType.VACATION_LEAVE)));
        entry.setSickLeaveHours(decimal(leave(ofDay, WorkTimeType.SICK_LEAVE)));
        entry.setHealthCareLeaveHours(decimal(leave(ofDay, WorkTimeType.HEALTH_CARE_LEAVE)));
        entry.setMaternityLeaveHours(decimal(leave(ofDay, WorkTimeType.MATERNITY_LEAVE)));
        double balance = regular + leave(ofDay, null) - required;
        entry.setToStorage(decimal(Math.max(0, balance)));
        entry.setFromStorage(decimal(Math.max(0, -balance)));
        entry.setOrgRequiredHoursForTheDay(entry.getRequiredHoursForTheDay());
        entry.setOrgWorkedRegularHours(entry.getWorkedRegularHours());
        entry.setOrgPaidOvertimeHours(entry.getPaidOvertimeHours());
        entry.setOrgVacationHours(entry.getVacationHours());
        entry.setOrgSickLeaveHours(entry.getSickLeaveHours());
        entry.setOrgHealthCareLeaveHours(entry.getHealthCareLeaveHours());
        entry.setOrgMaternityLeaveHours(entry.getMaternityLeaveHours());
        entry.setOrgToStorage(entry.getToStorage());
        entry.setOrgFromStorage(entry.getFromStorage());
        return entry;
    }

    /** Hours of the day's confirmed leaves of a type (of any type where none is given). */
    private static double leave(List<WorkTimeWithEmployeeDto> ofDay, WorkTimeType type) {
        return ofDay.stream().filter(w -> isLeave(w) && Boolean.TRUE.equals(w.getConfirmed()) && (type == null || w.getWorkTimeType() == type))
                .mapToDouble(w -> w.getDuration() != null ? w.getDuration() / (double) HOUR : 0).sum();
    }

    /** The employees in a stored employee group. */
    private static List<UUID> members(Store store, UUID group) {
        BaseDtoModel g = store.get(group);
        List<UUID> members = new ArrayList<>();
        Object listed = g == null ? null : StandInServer.property(g, "employees");
        if (listed instanceof List<?> list) {
            list.forEach(e -> members.add(StandInServer.guid(e)));
        }
        return members;
    }

    // --- work plans ---

    /** Replaces the work plans of the employee (or job title) that the sent ones are for. */
    private static Object updateWorkPlans(Call call) {
        List<WorkPlanDto> sent = ((WorkPlanDtoRequest) call.request()).getWorkPlansForEdit();
        WorkPlanDtoResponse res = new WorkPlanDtoResponse();
        res.setWorkPlansForEdit(new ArrayList<>());
        if (sent == null || sent.isEmpty()) {
            return res;
        }
        UUID employee = sent.get(0).getEmployee() != null ? sent.get(0).getEmployee().getGuid() : null;
        UUID jobTitle = sent.get(0).getJobTitle() != null ? sent.get(0).getJobTitle().getGuid() : null;
        plans(call.store(), employee, jobTitle).forEach(p -> call.store().remove(p.getGuid()));
        for (WorkPlanDto plan : sent) {
            plan.setEmployee(employee(call.store(), employee));
            res.getWorkPlansForEdit().add(call.store().copy(call.store().put(plan), WorkPlanDto.class));
        }
        return res;
    }

    private static List<WorkPlanDto> plans(Store store, UUID employee, UUID jobTitle) {
        return store.all(WorkPlanDto.class).stream().filter(p -> employee != null ? p.getEmployee() != null && employee.equals(p.getEmployee().getGuid())
                : p.getEmployee() == null && p.getJobTitle() != null && Objects.equals(jobTitle, p.getJobTitle().getGuid()))
                .sorted(Comparator.comparing(p -> (p.getDayOfWeek() == null ? 0 : (p.getDayOfWeek() + 5) % 7))).collect(Collectors.toList());
    }

    /** The plans of employees (or of job titles), with their id and name, of the one named and with the search text. */
    private static Object searchWorkPlans(Call call, boolean ofEmployees) {
        WorkPlanDtoRequest req = (WorkPlanDtoRequest) call.request();
        List<String> words = StandInServer.words(req.getSearchString());
        List<WorkPlanSimpleDto> found = new ArrayList<>();
        for (WorkPlanDto p : call.store().all(WorkPlanDto.class)) {
            WorkPlanSimpleDto s = new WorkPlanSimpleDto(p.getEmployee() != null ? p.getEmployee().getGuid() : null,
                    p.getEmployee() != null ? StringUtils.getPersonName(p.getEmployee()) : null,
                    p.getJobTitle() != null ? p.getJobTitle().getGuid() : null, p.getJobTitle() != null ? p.getJobTitle().getName() : null,
                    p.getDayOfWeek(), p.getStartTime(), p.getEndTime());
            s.setGuid(p.getGuid());
            s.setCreatedAt(p.getCreatedAt());
            String name = ofEmployees ? s.getEmployeeName() : s.getJobTitleName();
            UUID owner = ofEmployees ? s.getEmployeeId() : s.getEmployeeId() == null ? s.getJobTitleId() : null;
            UUID named = ofEmployees ? req.getEmployeeId() : req.getJobTitleId();
            if (owner != null && (named == null || named.equals(owner)) && words.stream().allMatch(w -> String.valueOf(name).toLowerCase().contains(w))) {
                found.add(s);
            }
        }
        WorkPlanDtoResponse res = new WorkPlanDtoResponse();
        res.setWorkPlans(new ArrayList<>((List<WorkPlanSimpleDto>) StandInServer.page(found, req.getPageInfo())));
        PageInfo page = req.getPageInfo();
        if (page != null) {
            res.setPageInfo(StandInServer.pageInfo(page, found.size()));
        }
        return res;
    }

    private static Object plansForEdit(Call call, boolean ofEmployee) {
        UUID named = call.keys().stream().map(StandInServer::uuid).filter(Objects::nonNull).findFirst().orElse(null);
        WorkPlanDtoResponse res = new WorkPlanDtoResponse();
        res.setWorkPlansForEdit(named == null ? new ArrayList<>() : plans(call.store(), ofEmployee ? named : null, ofEmployee ? null : named));
        return res;
    }

    private static Object removeWorkPlans(Call call) {
        WorkPlanDtoRequest req = (WorkPlanDtoRequest) call.request();
        if (req.getEmployeeId() != null || req.getJobTitleId() != null) {
            plans(call.store(), req.getEmployeeId(), req.getJobTitleId()).forEach(p -> call.store().remove(p.getGuid()));
        }
        return new WorkPlanDtoResponse();
    }

    private static Object workPlanForDay(Call call) {
        WorkPlanDtoRequest req = (WorkPlanDtoRequest) call.request();
        WorkPlanDtoResponse res = new WorkPlanDtoResponse();
        LocalDate day = req.getForDate() != null ? req.getForDate() : LocalDate.now();
        res.setWorkPlan(plans(call.store(), req.getEmployeeId(), null).stream().filter(p -> Objects.equals(p.getDayOfWeek(), calendarDay(day))).findFirst().orElse(null));
        return res;
    }

    private static Object requiredHours(Call call) {
        WorkTimeDtoRequest req = (WorkTimeDtoRequest) call.request();
        WorkTimeDtoResponse res = new WorkTimeDtoResponse();
        res.setPlannedRegularHoursPerEmployees(new ArrayList<>());
        LocalDate day = date(req.getDate() != null ? req.getDate() : System.currentTimeMillis());
        for (String id : req.getEmployeeIds() == null ? List.<String>of() : req.getEmployeeIds()) {
            LocalTime[] plan = planned(call.store(), employee(call.store(), StandInServer.uuid(id)), day);
            res.getPlannedRegularHoursPerEmployees().add(new PlannedRegularHoursEmployeeDto(id, plan == null ? 0. : hours(plan), plan == null ? null : plan[0]));
        }
        return res;
    }

    /**
     * The planned start and end of an employee's day: from its work plans, else from its job
     * title's, else the settings' start and hours on Monday to Friday; null for a day off.
     */
    private static LocalTime[] planned(Store store, EmployeeSimpleDto employee, LocalDate day) {
        List<WorkPlanDto> plans = employee == null ? List.of() : plans(store, employee.getGuid(), null);
        if (plans.isEmpty()) {
            UUID jobTitle = employee == null ? null : store.all(solutions.lunalabs.hermes.model.employee.EmployeeDto.class).stream()
                    .filter(e -> employee.getGuid().equals(e.getGuid()) && e.getCurrentJobTitle() != null)
                    .map(e -> e.getCurrentJobTitle().getGuid()).findFirst().orElse(null);
            plans = jobTitle == null ? List.of() : plans(store, null, jobTitle);
        }
        if (!plans.isEmpty()) {
            return plans.stream().filter(p -> Objects.equals(p.getDayOfWeek(), calendarDay(day)) && p.getStartTime() != null && p.getEndTime() != null)
                    .map(p -> new LocalTime[] {p.getStartTime(), p.getEndTime()}).findFirst().orElse(null);
        }
        if (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            return null;
        }
        SettingsWorkTimeDto s = settings(store);
        LocalTime start = LocalTime.of(s.getStartHour() != null ? s.getStartHour() : 8, s.getStartMinute() != null ? s.getStartMinute() : 0);
        return new LocalTime[] {start, start.plusMinutes(Math.round(dayHours(store) * 60))};
    }

    private static SettingsWorkTimeDto settings(Store store) {
        return store.all(SettingsWorkTimeDto.class).stream().findFirst().orElse(new SettingsWorkTimeDto());
    }

    private static double dayHours(Store store) {
        Double hours = settings(store).getDefaultHoursPerDay();
        return hours != null ? hours : 8;
    }

    // --- the scheduler ---

    private static Object reservationsOfWeek(Call call) {
        Long week = ((ReservationDtoRequest) call.request()).getWeekTime();
        long from = startOfDay(week != null ? week : System.currentTimeMillis());
        // the week lists the reservations that stand, as its filtered search does
        return reservations(call, from, from + 7 * 24 * HOUR - 1, null, null, true);
    }

    private static Object reservationsByFilters(Call call) {
        ReservationDtoRequest req = (ReservationDtoRequest) call.request();
        return reservations(call, req.getStart(), req.getFinish(), req.getUserId(), req.getPlaceId(), req.getActive());
    }

    /** The entries of the stored planned visits (person and team) and reservations that start in the range. */
    private static ReservationDtoResponse reservations(Call call, Long from, Long until, UUID user, UUID place, Boolean active) {
        List<ReservationEntryDto> entries = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (ReservationDto r : stored(call.store())) {
            if (within(r.getStart(), from, until) && (user == null || r.getUser() != null && user.equals(r.getUser().getGuid()))
                    && (place == null || r.getPlace() != null && place.equals(r.getPlace().getGuid()))
                    && (!Boolean.TRUE.equals(active) || !Boolean.FALSE.equals(r.getActive()))) {
                ReservationEntryDto e = new ReservationEntryDto();
                e.setGuid(r.getGuid());
                e.setName(r.getName() == null && r instanceof PlannedVisitDto v && v.getCustomer() != null ? StringUtils.getPersonName(v.getCustomer()) : r.getName());
                e.setDesc(r.getNote());
                e.setStart(r.getStart());
                e.setFinish(r.getFinish());
                e.setVisitType(r.getReservationVisitType());
                e.setRepeatedGroupGuid(r.getRepeatedGroupGuid());
                // an entry is active while it takes place (its hour's list then offers no edit)
                e.setActive(r.getStart() <= now && (r.getFinish() == null || now < r.getFinish()));
                e.setFinished(r instanceof PlannedVisitDto v && v.getAttended() != null);
                e.setAttended(r instanceof PlannedTeamVisitDto t ? t.getAttendance() : null);
                e.setUserFullName(r.getUser() != null ? StringUtils.getPersonName(r.getUser()) : null);
                e.setPlaceName(r.getPlace() != null ? r.getPlace().getName() : null);
                entries.add(e);
            }
        }
        entries.sort(Comparator.comparing(ReservationEntryDto::getStart));
        ReservationDtoResponse res = new ReservationDtoResponse();
        res.setReservations(entries);
        return res;
    }

    /**
     * The events list (Scheduler > EVENTS): a row a stored person or team visit, removed ones too
     * (inactive), with the customer of a person visit (else the visit's note) as its details and the
     * used subscription's type (else the visit's subscription types) as its subscription type; those
     * whose shown texts hold every search word and that pass the filter (user, place, start and
     * finish ranges, finished), sorted as asked (else by start), one page with the total.
     */
    private static Object events(Call call) throws Exception {
        ReservationDtoRequest req = (ReservationDtoRequest) call.request();
        RequestFilter filter = req.getRequestFilter() != null ? req.getRequestFilter() : new RequestFilter();
        UUID user = filter.getByUserId() == null ? null : StandInServer.uuid(filter.getByUserId());
        UUID place = filter.getByPlaceId() == null ? null : StandInServer.uuid(filter.getByPlaceId());
        List<String> words = StandInServer.words(req.getSearchString());
        List<EventsListViewDto> found = new ArrayList<>();
        for (ReservationDto r : stored(call.store())) {
            if (!(r instanceof PlannedVisitDto || r instanceof PlannedTeamVisitDto)) {
                continue;
            }
            EventsListViewDto e = new EventsListViewDto();
            e.setGuid(r.getGuid());
            e.setVisitGuid(r.getGuid());
            e.setStart(r.getStart());
            e.setFinish(r.getFinish());
            e.setActive(!Boolean.FALSE.equals(r.getActive()));
            e.setUserString(r.getUser() != null ? StringUtils.getPersonName(r.getUser()) : null);
            e.setPlaceString(r.getPlace() != null ? r.getPlace().getName() : null);
            String types = r.getSubscriptionTypes() == null || r.getSubscriptionTypes().isEmpty() ? null : String.join(", ", r.getSubscriptionTypes());
            if (r instanceof PlannedVisitDto v) {
                String customer = v.getCustomer() != null ? StringUtils.getPersonName(v.getCustomer()) : null;
                e.setVisitType(EventListViewEventType.PLANNED_VISIT);
                e.setName(r.getName() != null ? r.getName() : customer);
                e.setDataString(customer != null ? customer : r.getNote());
                e.setSubscriptionType(v.getUsedSubscription() != null && v.getUsedSubscription().getType() != null ? v.getUsedSubscription().getType() : types);
                e.setFinished(v.getAttended() != null);
            } else {
                e.setVisitType(EventListViewEventType.PLANNED_TEAM_VISIT);
                e.setName(r.getName());
                e.setDataString(r.getNote());
                e.setSubscriptionType(types);
                e.setFinished(((PlannedTeamVisitDto) r).getAttendance() != null);
            }
            if ((user == null || r.getUser() != null && user.equals(r.getUser().getGuid()))
                    && (place == null || r.getPlace() != null && place.equals(r.getPlace().getGuid()))
                    && within(r.getStart(), filter.getByStartFrom(), filter.getByStartTo())
                    && within(r.getFinish(), filter.getByFinishFrom(), filter.getByFinishTo())
                    && (filter.getByFinished() == null || filter.getByFinished().equals(e.getFinished()))
                    && StandInServer.holdsWords(e, words)) {
                found.add(e);
            }
        }
        found.sort(eventOrder(req.getSortInfo()));
        ReservationDtoResponse res = new ReservationDtoResponse();
        res.setEvents(new ArrayList<>((List<EventsListViewDto>) StandInServer.page(found, req.getPageInfo())));
        if (req.getPageInfo() != null) {
            res.setPageInfo(StandInServer.pageInfo(req.getPageInfo(), found.size()));
        }
        return res;
    }

    /** The order of the events list that the sort asks for (by its first field), else by start; rows without the value last. */
    private static Comparator<EventsListViewDto> eventOrder(EventsSortInfo sort) {
        EventsSortInfo.Field field = sort == null || sort.getFields() == null || sort.getFields().isEmpty() ? null : sort.getFields().get(0);
        Comparator<EventsListViewDto> byStart = Comparator.comparing(EventsListViewDto::getStart, Comparator.nullsLast(Comparator.naturalOrder()));
        if (field == null) {
            return byStart;
        }
        Function<EventsListViewDto, Comparable<?>> key = switch (field) {
            case FINISH -> EventsListViewDto::getFinish;
            case NAME -> e -> lower(e.getName());
            case DATA -> e -> lower(e.getDataString());
            case USER -> e -> lower(e.getUserString());
            case PLACE -> e -> lower(e.getPlaceString());
            case SUBSCRIPTION_TYPE -> e -> lower(e.getSubscriptionType());
        };
        Comparator<Comparable<Object>> direction = sort.isAscending() ? Comparator.naturalOrder() : Comparator.reverseOrder();
        return Comparator.comparing((EventsListViewDto e) -> (Comparable<Object>) key.apply(e), Comparator.nullsLast(direction)).thenComparing(byStart);
    }

    private static String lower(String text) {
        return text == null ? null : text.toLowerCase();
    }

    /** The stored planned visits, team visits and other reservations, each as its own class and marked with its kind. */
    private static List<ReservationDto> stored(Store store) {
        List<ReservationDto> all = new ArrayList<>();
        store.ofEntity("plannedvisit").forEach(v -> {
            PlannedVisitDto visit = store.copy(v, PlannedVisitDto.class);
            visit.setReservationVisitType(ReservationVisitType.PERSONAL_VISIT);
            all.add(visit);
        });
        store.ofEntity("plannedteamvisit").forEach(v -> {
            PlannedTeamVisitDto visit = store.copy(v, PlannedTeamVisitDto.class);
            visit.setReservationVisitType(ReservationVisitType.TEAM_VISIT);
            all.add(visit);
        });
        store.ofEntity("reservation").forEach(r -> all.add(store.copy(r, ReservationDto.class)));
        return all;
    }

    /** A visit is saved standing: a new one active, a changed one as active as it was (only removing ends it). */
    private static Object standing(Call call, ReservationDto sent) throws Exception {
        BaseDtoModel stored = sent == null || sent.getGuid() == null ? null : call.store().get(sent.getGuid());
        if (sent != null) {
            sent.setActive(stored instanceof ReservationDto r ? !Boolean.FALSE.equals(r.getActive()) : true);
        }
        if (sent != null && Boolean.TRUE.equals(sent.getCheckAvailability())) {
            // asked first: the standing reservations (other than the visit itself) that already take its place or its user then
            List<ReservationDto> place = overlapping(call.store(), sent, r -> same(r.getPlace(), sent.getPlace()));
            List<ReservationDto> user = overlapping(call.store(), sent, r -> same(r.getUser(), sent.getUser()));
            if (!place.isEmpty() || !user.isEmpty()) {
                return unavailable(call, StandInServer.empty(call.resType()), place, user);
            }
        }
        if (sent != null) {
            // asking is the request's, not the visit's: a later change of the visit asks again only if it says so
            sent.setCheckAvailability(null);
        }
        // once saved, nothing is in its way
        return unavailable(call, call.generic(), List.of(), List.of());
    }

    private static List<ReservationDto> overlapping(Store store, ReservationDto visit, Predicate<ReservationDto> shared) {
        return stored(store).stream().filter(r -> !Boolean.FALSE.equals(r.getActive()) && !Objects.equals(r.getGuid(), visit.getGuid())
                && r.getStart() != null && r.getFinish() != null && visit.getStart() != null && visit.getFinish() != null
                && r.getStart() < visit.getFinish() && r.getFinish() > visit.getStart() && shared.test(r))
                .collect(Collectors.toList());
    }

    /** The answer of a person or team visit with these reservations as the ones that take its place and its user, each as its list holds them. */
    private static Object unavailable(Call call, Object res, List<ReservationDto> place, List<ReservationDto> user) {
        for (Field f : StandInServer.fields(res.getClass())) {
            List<ReservationDto> taken = f.getName().equals("unavailablePlaceReservations") ? place : f.getName().equals("unavailableUserReservations") ? user : null;
            if (taken != null) {
                StandInServer.set(f, res, taken.stream().map(r -> call.store().copy(r, StandInServer.element(f))).collect(Collectors.toList()));
            }
        }
        return res;
    }

    private static boolean same(BaseDtoModel a, BaseDtoModel b) {
        return a != null && b != null && Objects.equals(a.getGuid(), b.getGuid());
    }

    /** Moving a visit conflicts with the standing reservations of the same place or user that the new time overlaps. */
    private static Object moveConflicts(Call call) {
        PlannedVisitMoveMetaDtoRequest req = (PlannedVisitMoveMetaDtoRequest) call.request();
        String moved = req.getVisitGuid() != null ? req.getVisitGuid() : req.getTeamVisitGuid();
        ReservationSimpleDto event = new ReservationSimpleDto();
        event.setName(req.getName());
        event.setStart(req.getMovedToStart());
        event.setFinish(req.getMovedToFinish());
        PlannedVisitMoveMetaDtoResponse res = new PlannedVisitMoveMetaDtoResponse();
        res.setMainConflicts(new ArrayList<>());
        res.setRepeatingGroupBreakingConflicts(new ArrayList<>());
        res.setRepeatingGroupWarningConflicts(new ArrayList<>());
        for (ReservationDto r : stored(call.store())) {
            if (Boolean.FALSE.equals(r.getActive()) || String.valueOf(r.getGuid()).equals(moved) || r.getStart() == null || r.getFinish() == null
                    || req.getMovedToStart() == null || req.getMovedToFinish() == null || r.getStart() >= req.getMovedToFinish() || r.getFinish() <= req.getMovedToStart()) {
                continue;
            }
            List<ConflictType> types = new ArrayList<>();
            if (r.getPlace() != null && String.valueOf(r.getPlace().getGuid()).equals(req.getPlaceGuid())) {
                types.add(ConflictType.PLACE_CONFLICT);
            }
            if (r.getUser() != null && String.valueOf(r.getUser().getGuid()).equals(req.getUserGuid())) {
                types.add(ConflictType.USER_CONFLICT);
            }
            if (!types.isEmpty()) {
                ReservationSimpleDto other = call.store().copy(r, ReservationSimpleDto.class);
                res.getMainConflicts().add(new PlannedVisitConflict(event, other, types));
            }
        }
        return res;
    }

    /** A removed visit stays stored, inactive, with the reason it was closed. */
    private static Object deactivate(Call call) throws Exception {
        PlannedVisitDtoRequest req = call.request() instanceof PlannedVisitDtoRequest r ? r : null;
        Object sent = req != null ? req.getPlannedVisit() : StandInServer.property(call.request(), "plannedTeamVisit");
        UUID guid = StandInServer.guid(sent);
        BaseDtoModel stored = guid == null ? null : call.store().get(guid);
        if (stored != null) {
            ReservationDto r = (ReservationDto) stored;
            r.setActive(false);
            r.setClosingReason(((ReservationDto) sent).getClosingReason());
            call.store().put(r);
        }
        return StandInServer.empty(call.resType());
    }

    /** A user's row a user, with the planned visits and reservations of the day. */
    private static Object timetable(Call call) {
        Long date = (Long) StandInServer.property(call.request(), "date");
        long from = startOfDay(date != null ? date : System.currentTimeMillis());
        Map<UUID, TimetableDataDto> rows = new LinkedHashMap<>();
        for (ReservationDto r : stored(call.store())) {
            if (r.getUser() != null && within(r.getStart(), from, from + 24 * HOUR - 1) && !Boolean.FALSE.equals(r.getActive())) {
                TimetableDataDto row = rows.computeIfAbsent(r.getUser().getGuid(), g -> {
                    TimetableDataDto t = new TimetableDataDto();
                    t.setUser(r.getUser());
                    t.setReservations(new ArrayList<>());
                    return t;
                });
                row.getReservations().add(r);
            }
        }
        TimetableDataDtoResponse res = new TimetableDataDtoResponse();
        res.setTimetableDataList(new ArrayList<>(rows.values()));
        return res;
    }

    // --- times ---

    private static boolean within(Long time, Long from, Long until) {
        return (from == null || time != null && time >= from) && (until == null || time != null && time <= until);
    }

    private static LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZONE).toLocalDate();
    }

    private static long startOfDay(long millis) {
        return millis(date(millis), LocalTime.MIDNIGHT);
    }

    private static long millis(LocalDate day, LocalTime time) {
        return day.atTime(time).atZone(ZONE).toInstant().toEpochMilli();
    }

    /** The day as Calendar numbers it, as work plans keep it: 1 is Sunday, 2 Monday. */
    private static int calendarDay(LocalDate day) {
        return day.getDayOfWeek().getValue() % 7 + Calendar.SUNDAY;
    }

    private static double hours(LocalTime[] plan) {
        return java.time.Duration.between(plan[0], plan[1]).toMinutes() / 60.;
    }

    private static BigDecimal decimal(double hours) {
        return BigDecimal.valueOf(Math.round(hours * 100) / 100.);
    }
}
