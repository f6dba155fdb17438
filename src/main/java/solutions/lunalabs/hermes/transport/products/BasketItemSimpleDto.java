/*
 * Identifies one requested basket line by ids and quantity, with optional payment scheduling.
 */
package solutions.lunalabs.hermes.transport.products;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BasketItemSimpleDto {
    private UUID guid;
    private UUID productId;
    /**
     * These two primitives default to 0 and false; every other field stays null until set.
     */
    private int orderNumber = 0;
    private boolean automaticPayment = false;
    private Long firstAutomaticPayment;
    private Integer numberOfPayments;
    private Long quantity;
    private Long subscriptionStart;
}
