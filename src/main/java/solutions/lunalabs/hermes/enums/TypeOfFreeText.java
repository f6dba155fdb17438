/*
 * Enumerates the styles a piece of free text can take.
 */
package solutions.lunalabs.hermes.enums;

public enum TypeOfFreeText {
	REGULAR, BOLD, TITLE, ITALIC
}
