/*
 * Gender values: female, male or other.
 */
package solutions.lunalabs.hermes.enums;

public enum Gender {
    FEMALE,
    MALE,
    OTHER;
}
