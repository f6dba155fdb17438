package solutions.lunalabs.hermes.enums;

/**
 * Product kinds; the subscription kinds differ from REGULAR sale items.
 */
public enum ProductType {
    REGULAR,
    MEMBERSHIP,
    SUBSCRIPTION,
    SUBSCRIPTION_CONTRACT
}
