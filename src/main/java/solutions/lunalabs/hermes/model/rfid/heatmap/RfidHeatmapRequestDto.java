/*
 * Filter for a heatmap query: a Long date range, a location string, a customer UUID and a success
 * flag.
 */
package solutions.lunalabs.hermes.model.rfid.heatmap;

import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RfidHeatmapRequestDto {

    private Long dateFrom;
    private Long dateTo;
    private String location;
    private UUID customerId;
    /**
     * Primitive boolean, so an unset request filters with false rather than null.
     */
    private boolean successfulOnly;
}
