/*
 * Describes one purchased product line: its name, time, price and quantity, alongside the owning
 * transaction's number, price and identifiers, all exposed through getters and setters.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ProductBought {
    private String name;
    private Long buyTime;
    private Double price;
    private Double quantity;
    private String transactionNumber;
    private Double transactionPrice;
    private String transactionGuid;
    private String transactionItemGuid;

    private String productGuid;
}
