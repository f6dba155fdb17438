/*
 * Returns the analytics rows with a separate total quantity, and nothing here computes that total
 * from the rows.
 */
package solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;

@Data
public class DeliveryDocumentLineAnalyticsResponse {

    private List<DeliveryDocumentLineAnalyticsDto> lines;
    private BigDecimal totalQuantity;
}
