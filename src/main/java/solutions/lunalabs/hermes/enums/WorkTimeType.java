/*
 * Enumerates work time entry states, covering work, review outcomes, absence, leave types,
 * cancellation and deletion.
 */
package solutions.lunalabs.hermes.enums;

public enum WorkTimeType {
	WORK_IN_PROGRESS,
	WORK_TIME,
	WORK_TIME_CONFIRMED,
	WORK_TIME_REJECTED,
	UNDECIDED_ABSENCE,
	VACATION_LEAVE,
	SICK_LEAVE,
	MATERNITY_LEAVE,
	HEALTH_CARE_LEAVE,
	UNJUSTIFIED_LEAVE,
	CANCELED,
	DELETED
}
