/*
 * Enumerates the kinds of work time supplement: Sunday, weekend and holiday.
 */
package solutions.lunalabs.hermes.enums;

public enum WorkTimeSupplementType {
	SUNDAY,
	WEEKEND,
	HOLIDAY
}
