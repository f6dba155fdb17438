/*
 * Kinds of planned visit in an event list: single or team.
 */
package solutions.lunalabs.hermes.enums;

public enum EventListViewEventType {
    PLANNED_TEAM_VISIT,
    PLANNED_VISIT;
}
