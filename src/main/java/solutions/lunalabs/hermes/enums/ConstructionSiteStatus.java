/*
 * Construction site states: created, open or finished.
 */
package solutions.lunalabs.hermes.enums;

public enum ConstructionSiteStatus {
    CREATED,
    FINISHED,
    OPEN;
}
