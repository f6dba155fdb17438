/*
 * An offer with its validity window, delivery deadline, payment reference and export flags, two
 * customer fields (a CustomerDto and a CompanyDto), its items, and offer-level totals. Each entry
 * in offerItems is an OfferItemDto with its own list of OfferItemComponentDto entries, so one
 * offer forms a three-level tree.
 */
package solutions.lunalabs.hermes.model.offer;

import java.math.BigDecimal;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.model.BaseDtoModel;
import solutions.lunalabs.hermes.model.base.UserSimpleDto;
import solutions.lunalabs.hermes.model.company.CompanyDto;
import solutions.lunalabs.hermes.model.customer.CustomerDto;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferDto extends BaseDtoModel {

    private String title;
    private Long date;
    private UserSimpleDto creator;
    private Long validFrom;
    private Long validUntil;
    private Integer deliveryDeadlineDays;
    private String referenceForPayment;
    private String comment;
    private Boolean showCollectionPricesOnExport;
    private Boolean showDiscountAsValue;
    private CustomerDto physicalCustomer;
    private CompanyDto companyCustomer;
    private List<OfferItemDto> offerItems;
    /**
     * The totals from here down are stored BigDecimal fields; nothing in this type recomputes them
     * from offerItems. BigDecimal.equals also compares scale, so 1.0 and 1.00 differ, while
     * compareTo treats them as equal.
     */
    private BigDecimal materialDiscount;
    private BigDecimal amountBeforeDisc;
    private BigDecimal offerDiscount;
    private BigDecimal offerDiscountValue;
    private BigDecimal amountBeforeVat;
    private BigDecimal vatValue;
    private BigDecimal amount;
}
