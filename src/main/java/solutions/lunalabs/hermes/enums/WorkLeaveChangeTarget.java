/*
 * Enumerates which vacation balance a leave change targets, previous or current year, each with a
 * label.
 */
package solutions.lunalabs.hermes.enums;

public enum WorkLeaveChangeTarget {
	PREVIOUS_YEAR_VACATION("previousYearUC"),
	THIS_YEAR_VACATION("currentYearUC");

	private final String label;

	WorkLeaveChangeTarget(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
