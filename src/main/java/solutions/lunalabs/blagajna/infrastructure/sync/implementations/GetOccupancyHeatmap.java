/*
 * Requests occupancy heatmap data from "rfid_log_secured/occupancy_heatmap". Unlike most syncers
 * here, it fills one request object in the constructor and returns that same instance from
 * getRequestObject.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapRequestDto;
import solutions.lunalabs.hermes.model.rfid.heatmap.RfidHeatmapResponseDto;

public class GetOccupancyHeatmap extends AbstractSyncer<RfidHeatmapRequestDto, RfidHeatmapResponseDto> {
    /**
     * This single instance is handed out by getRequestObject, so any change a caller makes to it
     * persists into later requests.
     */
    private final RfidHeatmapRequestDto req = new RfidHeatmapRequestDto();

    public GetOccupancyHeatmap(Long dateFrom, Long dateTo, String location, UUID customerId, Boolean successfulOnly) {
        req.setDateFrom(dateFrom);
        req.setDateTo(dateTo);
        req.setLocation(location);
        req.setCustomerId(customerId);
        // A null successfulOnly defaults to true; false is kept only when passed explicitly.
        req.setSuccessfulOnly(successfulOnly != null ? successfulOnly : true);
    }

    @Override
    protected String getUrlExtension() {
        return "rfid_log_secured/occupancy_heatmap";
    }

    @Override
    protected RfidHeatmapRequestDto getRequestObject() {
        return req;
    }
}
