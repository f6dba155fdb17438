/*
 * Result of a heatmap query: the cells plus totals of weeks and unique users.
 */
package solutions.lunalabs.hermes.model.rfid.heatmap;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RfidHeatmapResponseDto {

    /**
     * Each RfidHeatmapCellDto covers one weekday and hour; this list may hold fewer cells than all
     * hours.
     */
    private List<RfidHeatmapCellDto> cells;
    private Integer totalWeeks;
    private Integer totalUniqueUsers;
}
