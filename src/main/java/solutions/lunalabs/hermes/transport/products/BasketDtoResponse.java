/*
 * Returns priced basket lines with three totals. Nothing here computes them or checks that they
 * match the items.
 */
package solutions.lunalabs.hermes.transport.products;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BasketDtoResponse {
    private List<BasketItemDto> items;
    private BigDecimal totalGrossPrice;
    private BigDecimal totalNetPrice;
    private BigDecimal totalVatAmount;
}
