/*
 * Lighter view of a product with display names, net price and VAT, weight, subscription terms and
 * visit limits, and flags for contract and membership products. Manufacturers are flattened into
 * two strings rather than nested objects.
 */
package solutions.lunalabs.hermes.model.pos.simpledto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.offer.simpledto.NormSimpleDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class ProductSimpleDto extends BaseDtoModel {

    private String name;
    private String displayedName;
    private String details;
    private String enotaMere;
    private Boolean active;
    private BigDecimal netPrice;
    private BigDecimal vat;
    private BigDecimal weight;
    private Long milliseconds;
    private NormSimpleDto normSimpleDto;
    /**
     * The day, month and year counts are separate nullable Integers; this class neither combines
     * nor validates them.
     */
    private Integer subscriptionDays;
    private Integer subscriptionMonths;
    private Integer subscriptionYears;
    private Integer subscriptionVisitCount;
    private Integer subscriptionWeeklyVisitLimit;
    private Boolean isSubscriptionContract;
    private Boolean isMembership;
    private String manufacturersString;
    private String manufacturersCiphers;
    private BigDecimal collectedStock;
}
