/*
 * Who made a call: the API, a user, or unknown.
 */
package solutions.lunalabs.hermes.enums;

public enum CallerType {
    API,
    USER,
    UNKNOWN;
}
