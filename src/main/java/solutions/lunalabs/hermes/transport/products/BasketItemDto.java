/*
 * Describes one priced basket line: its product, price amounts, date bounds and automatic-payment
 * settings. Lombok generates accessors only.
 */
package solutions.lunalabs.hermes.transport.products;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

import solutions.lunalabs.hermes.enums.ProductType;
import solutions.lunalabs.hermes.model.pos.simpledto.ProductSimpleDto;

@Getter
@Setter
public class BasketItemDto {
    private ProductSimpleDto product;
    /**
     * orderNumber, automaticPayment and canMakeAutomaticPayments are primitives, so they default
     * to 0 or false rather than null. The boxed fields stay null until set.
     */
    private int orderNumber = 0;
    private Long quantity;
    private BigDecimal grossPrice;
    private BigDecimal fullGrossPrice;
    private BigDecimal fullNetPrice;
    private BigDecimal vatAmount;
    private BigDecimal vat;
    /**
     * Date and interval values are held as Long, and this class fixes no unit for them.
     */
    private Long minStartDate;
    private Boolean canChangeStartMonth;
    private Boolean canChangeStartDate;
    private Long subscriptionStart;
    private Long subscriptionEnd;
    private Long automaticPaymentsStart;
    private Long automaticPaymentsEnd;
    private boolean automaticPayment = false;
    private Integer numberOfPayments;
    private Long automaticPaymentsInterval;
    private boolean canMakeAutomaticPayments = false;
    private ProductType type;
}
