/*
 * Plain @Data record of one quantity change and its document; its generated equals uses
 * BigDecimal.equals, so a change of 1.0 differs from 1.00.
 */
package solutions.lunalabs.hermes.model.stock;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class StockChangeData {

    private BigDecimal quantityChange;
    private String documentIdentification;
    private String documentType;
    private String entityGuid;
}
