/*
 * Carries a list of basket items with start and end values; Lombok generates accessors, equality
 * and both constructors.
 */
package solutions.lunalabs.hermes.transport.products;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SubscriptionContractBasketItemDto {
    private long start = 0;
    private long end = 0;
    /**
     * Starts as an empty list under the no-args constructor; the all-args constructor stores
     * whatever list is passed.
     */
    private List<BasketItemDto> subscriptionContracts = new ArrayList<>();
}
