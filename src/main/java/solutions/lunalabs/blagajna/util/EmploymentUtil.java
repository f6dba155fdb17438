/*
 * Static lookups that find, for an employee, the employment, weekly working time and travel
 * distance in force either now or at a given epoch-millisecond date. The "current" variants pick
 * the entry with the latest non-null start. getCurrentEmployment is the base that the current
 * time-per-week and travel-distance lookups start from. The dated variants keep only entries that
 * have started by the date and, for employments, have not finished before it. A null employee,
 * list or match gives null, or 0 kilometres. A builder helper records a work-leave change stamped
 * with the local time.
 */
package solutions.lunalabs.blagajna.util;

import java.time.LocalDateTime;
import java.util.Comparator;

import solutions.lunalabs.blagajna.model.base.User;
import solutions.lunalabs.blagajna.model.employee.basic.Employee;
import solutions.lunalabs.blagajna.model.employee.basic.WorkLeaveChange;
import solutions.lunalabs.blagajna.model.employee.basic.employment.Employment;
import solutions.lunalabs.blagajna.model.employee.basic.employment.EmploymentTimePerWeek;
import solutions.lunalabs.blagajna.model.employee.basic.employment.EmploymentTravelDistanceToWork;
import solutions.lunalabs.hermes.enums.WorkLeaveChangeTarget;

public class EmploymentUtil {

	/**
	 * Linear scan that keeps the employment with the strictly greatest start millis. On a tie, the
	 * first one seen is kept, and a start at or before epoch 0 never beats the initial 0, so it is
	 * skipped.
	 */
	public static Employment getCurrentEmployment(Employee e) {
		Employment currentEmployment = null;
		long latestDate = 0;
		if (e != null && e.getEmployments() != null) {
			for (Employment empl : e.getEmployments()) {
				if (empl.getStarted() != null && latestDate < empl.getStarted().toInstant().toEpochMilli()) {
					latestDate = empl.getStarted().toInstant().toEpochMilli();
					currentEmployment = empl;
				}
			}
		}
		return currentEmployment;
	}

	/**
	 * Keeps employments whose start is at or before atDate and whose finish is absent or at or
	 * after it, with both ends inclusive. Of those it returns the earliest-starting one, not the
	 * latest. For example, overlapping employments starting at 100 and 200 with atDate 300 give
	 * the one from 100.
	 */
	public static Employment getEmployment(Employee e, long atDate) {
		if (e != null && e.getEmployments() != null) {
			return e.getEmployments().stream()
					.filter(emp -> emp.getStarted() != null && emp.getStarted().getTime() <= atDate
							&& (emp.getFinished() == null || emp.getFinished().getTime() >= atDate))
					.min(Comparator.comparing(Employment::getStarted)).orElse(null);
		}
		return null;
	}

	public static EmploymentTimePerWeek getCurrentTimePerWeek(Employee e) {
		Employment currentEmployment = getCurrentEmployment(e);
		if (currentEmployment == null || currentEmployment.getTimePerWeeks() == null
				|| currentEmployment.getTimePerWeeks().isEmpty()) {
			return null;
		}
		EmploymentTimePerWeek currentTimePerWeek = null;
		long latestDate = 0;
		for (EmploymentTimePerWeek timePerWeek : currentEmployment.getTimePerWeeks()) {
			// getStartingDate is compared as a number, unlike the Date-based starts elsewhere; a
			// value of 0 or less never replaces the initial 0.
			if (timePerWeek.getStartingDate() != null && latestDate < timePerWeek.getStartingDate()) {
				latestDate = timePerWeek.getStartingDate();
				currentTimePerWeek = timePerWeek;
			}
		}
		return currentTimePerWeek;
	}

	/**
	 * Uses the employment active at atDate, then returns the earliest-starting time-per-week entry
	 * that starts at or before atDate. Entries with a null start are dropped before the min, so
	 * the comparator never sees null.
	 */
	public static EmploymentTimePerWeek getTimePerWeek(Employee e, long atDate) {
		Employment currentEmployment = getEmployment(e, atDate);
		if (currentEmployment == null || currentEmployment.getTimePerWeeks() == null
				|| currentEmployment.getTimePerWeeks().isEmpty()) {
			return null;
		}
		return currentEmployment.getTimePerWeeks().stream()
				.filter(etpw -> etpw.getStartingDate() != null && etpw.getStartingDate() <= atDate)
				.min(Comparator.comparing(EmploymentTimePerWeek::getStartingDate)).orElse(null);
	}

	public static float getCurrentKilometersToWork(Employee e) {
		EmploymentTravelDistanceToWork currentTravelDistanceToWork = getCurrentTravelDistanceToWork(e);
		if (currentTravelDistanceToWork != null && currentTravelDistanceToWork.getTravelDistance() != null) {
			return currentTravelDistanceToWork.getTravelDistance();
		}
		// 0 stands for no employment, no distance record, or a null distance alike.
		return 0f;
	}

	public static float getCurrentKilometersToWork(Employment currentEmployment) {
		EmploymentTravelDistanceToWork currentTravelDistanceToWork = getCurrentTravelDistanceToWork(currentEmployment);
		if (currentTravelDistanceToWork != null && currentTravelDistanceToWork.getTravelDistance() != null) {
			return currentTravelDistanceToWork.getTravelDistance();
		}
		return 0f;
	}

	public static EmploymentTravelDistanceToWork getCurrentTravelDistanceToWork(Employee e) {
		Employment currentEmployment = getCurrentEmployment(e);
		return getCurrentTravelDistanceToWork(currentEmployment);
	}

	/**
	 * Same latest-start selection as getCurrentEmployment but over this employment's travel
	 * distances, so a caller that already holds an employment skips the employee lookup.
	 */
	public static EmploymentTravelDistanceToWork getCurrentTravelDistanceToWork(Employment currentEmployment) {
		EmploymentTravelDistanceToWork currentTravelDistanceToWork = null;
		long latestDate = 0;
		if (currentEmployment != null && currentEmployment.getTravelDistances() != null) {
			for (EmploymentTravelDistanceToWork travelDistanceToWork : currentEmployment.getTravelDistances()) {
				if (travelDistanceToWork.getStarted() != null && latestDate < travelDistanceToWork.getStarted().getTime()) {
					latestDate = travelDistanceToWork.getStarted().getTime();
					currentTravelDistanceToWork = travelDistanceToWork;
				}
			}
		}
		return currentTravelDistanceToWork;
	}

	public static WorkLeaveChange prepareWorkLeaveChange(Employee emp, User user, WorkLeaveChangeTarget target, Integer oldValue) {
		// changeTime comes from LocalDateTime.now(), so it uses the system default time zone;
		// oldValue is boxed and may be null.
		return WorkLeaveChange.builder().changeTime(LocalDateTime.now()).employee(emp).changedBy(user)
				.workLeaveChangeTarget(target).oldValue(oldValue).build();
	}
}
