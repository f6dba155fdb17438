/*
 * Enumerates what a work plan applies to. getLabel returns the raw key, and getReadableLabel
 * passes it to Lbl.forKey.
 */
package solutions.lunalabs.hermes.enums;

import solutions.lunalabs.hermes.common.Lbl;

public enum WorkPlanType {
	EMPLOYEE("employee"), JOB_TITLE("jobTitle"), INSTANCE("instance");

	private final String label;

	WorkPlanType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String getReadableLabel() {
		return Lbl.forKey(label);
	}
}
