/*
 * Keys for extra module pricing inputs; HEPAL_STRIPE_PRICING is the only constant.
 */
package solutions.lunalabs.hermes.enums;

public enum AdditionalPricingValue {
    HEPAL_STRIPE_PRICING;
}
