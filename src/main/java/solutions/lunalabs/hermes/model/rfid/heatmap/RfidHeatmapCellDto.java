package solutions.lunalabs.hermes.model.rfid.heatmap;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Occupancy of one weekday (1 to 7) and hour of day.
 */
@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class RfidHeatmapCellDto {

    /**
     * Constructor arguments follow field order and there is no builder, so reordering these fields
     * breaks callers.
     */
    private Integer dayOfWeek;
    private Integer hourOfDay;
    private Double averageUsers;
    private Integer uniqueUsers;
    private Integer occurrences;
}
