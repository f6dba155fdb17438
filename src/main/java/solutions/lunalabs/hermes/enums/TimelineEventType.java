/*
 * Kinds of timeline event: visits, planned visits, subscription, membership and contract starts
 * and finishes, payments and SMS.
 */
package solutions.lunalabs.hermes.enums;

public enum TimelineEventType {
    VISIT,
    PLANNED_VISIT,
    PLANNED_TEAM_VISIT,
    SUBSCRIPTION_START,
    SUBSCRIPTION_FINISH,
    MEMBERSHIP_START,
    MEMBERSHIP_FINISH,
    SUBSCRIPTION_CONTRACT_START,
    SUBSCRIPTION_CONTRACT_FINISH,
    PAYMENT,
    SMS
}
