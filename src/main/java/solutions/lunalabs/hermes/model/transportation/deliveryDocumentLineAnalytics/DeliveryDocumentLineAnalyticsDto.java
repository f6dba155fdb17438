/*
 * One analytics row holding an article name, a MerskaEnotaDto unit, a confirmation line type and a
 * BigDecimal quantity, compared through @Data on all four fields.
 */
package solutions.lunalabs.hermes.model.transportation.deliveryDocumentLineAnalytics;

import java.math.BigDecimal;

import lombok.Data;

import solutions.lunalabs.hermes.enums.DeliveryConfirmationLineType;
import solutions.lunalabs.hermes.model.pos.MerskaEnotaDto;

@Data
public class DeliveryDocumentLineAnalyticsDto {

    private String articleName;
    private MerskaEnotaDto mu;
    private DeliveryConfirmationLineType lineStatus;
    private BigDecimal quantity;
}
