/*
 * Gives the reasons an SMS was not sent. Each reason holds a camel-case label, which getLabel
 * returns.
 */
package solutions.lunalabs.hermes.enums;

public enum SmsFailReason {
    INVALID_PHONE_NUMBER("invalidPhoneNumber"),
    CUSTOMER_HAS_DISABLED_NOTIFICATIONS("customerHasDisabledNotifications"),
    CUSTOMER_NOT_SET("customerNotSet"),
    /**
     * OTHER's label is "otherError", not "other", so any code that matches on labels must use that
     * string.
     */
    OTHER("otherError"),
    APPLICATION_IN_HIBERNATION("applicationInHibernation");

    private final String label;

    SmsFailReason(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
