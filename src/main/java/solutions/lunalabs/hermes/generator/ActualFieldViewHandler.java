/*
 * Lists the values FieldDescription.fieldViewHandler can take; NO_OVERRIDE is its default.
 */
package solutions.lunalabs.hermes.generator;

public enum ActualFieldViewHandler {

	NO_OVERRIDE,
	DATE_INPUT,
	TIME_INPUT,
	DATE_TIME_INPUT
}
