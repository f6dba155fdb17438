/*
 * Summary form of an offer implementing IOffer: number, title, date, status, a validity window,
 * creator and customers as ready-made strings, discount settings and a total amount, with no
 * nested item rows.
 */
package solutions.lunalabs.hermes.model.offer.simpledto;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.abstraction.IOffer;
import solutions.lunalabs.hermes.enums.OfferStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class OfferSimpleDto extends BaseDtoModel implements IOffer {

    private String number;
    private String title;
    private Long date;
    private OfferStatus status;
    private String creatorString;
    /**
     * There is one customer string per customer kind; nothing here requires that only one of the
     * two is filled.
     */
    private String physicalCustomerString;
    private String companyCustomerString;
    private Long validFrom;
    private Long validUntil;
    private Integer deliveryDeadlineDays;
    private String referenceForPayment;
    private String comment;
    private Boolean showCollectionPricesOnExport;
    private Boolean showDiscountAsValue;
    private BigDecimal materialDiscount;
    private BigDecimal offerDiscount;
    private BigDecimal amount;
}
