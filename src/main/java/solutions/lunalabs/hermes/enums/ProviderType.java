/*
 * Lists provider kinds, each with a label, an optional report name and AdditionalPricingValue, and
 * flags for visibility to users and integration editability. The constructor rejects any constant
 * hidden from users that has neither a report name nor a pricing value, so such a constant would
 * make loading the enum fail. getByLabel finds a constant by its label and getShowToUserValues
 * filters by the visibility flag.
 */
package solutions.lunalabs.hermes.enums;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Getter;

import solutions.lunalabs.hermes.utils.StringUtils;

@Getter
public enum ProviderType {
    HERMES_REGISTER("providerHermesRegisterUC", null, null, true, true),

    HEPAL_STRIPE("providerHepalStripeUC", "stripe", AdditionalPricingValue.HEPAL_STRIPE_PRICING, true, false),
    ;

    private final String label;
    private final String reportName;
    private final boolean showToUser;
    /**
     * For a boolean field named with an is prefix, Lombok generates the getter
     * isIntegrationEditable() rather than isIsIntegrationEditable().
     */
    private final boolean isIntegrationEditable;
    private final AdditionalPricingValue additionalPricingValue;

    ProviderType(String label, String reportName, AdditionalPricingValue additionalPricingValue, boolean showToUser, boolean isIntegrationEditable) {
        // Throws only when showToUser is false, StringUtils.empty(reportName) is true and
        // additionalPricingValue is null; a hidden constant with just one of the two passes. Both
        // constants declared here set showToUser to true, so the check does not fire for them.
        if (!showToUser && (StringUtils.empty(reportName) && additionalPricingValue == null)) {
            throw new IllegalArgumentException("Report name and addition pricing value must be set if showToUser is false");
        }
        this.label = label;
        this.reportName = reportName;
        this.showToUser = showToUser;
        this.isIntegrationEditable = isIntegrationEditable;
        this.additionalPricingValue = additionalPricingValue;
    }

    /**
     * Uses equals on the constant's label, so matching is case-sensitive and null returns empty;
     * e.g. "providerHepalStripeUC" gives HEPAL_STRIPE.
     */
    public static Optional<ProviderType> getByLabel(String label) {
        for (ProviderType p : values()) {
            if (p.label.equals(label)) {
                return Optional.of(p);
            }
        }
        return Optional.empty();
    }

    /**
     * Keeps the showToUser constants in declaration order; with the constants declared here, both
     * are returned.
     */
    public static List<ProviderType> getShowToUserValues() {
        return Arrays.stream(ProviderType.values()).filter(p -> p.showToUser).collect(Collectors.toList());
    }
}
