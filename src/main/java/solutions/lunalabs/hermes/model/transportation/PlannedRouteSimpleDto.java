/*
 * A flat list view of a planned route in which vehicle and employee each appear as a UUID plus a
 * display string, not as nested objects.
 */
package solutions.lunalabs.hermes.model.transportation;

import java.time.LocalDateTime;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.SuperBuilder;

import solutions.lunalabs.hermes.enums.PlannedRouteStatus;
import solutions.lunalabs.hermes.model.BaseDtoModel;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder(toBuilder = true)
public class PlannedRouteSimpleDto extends BaseDtoModel {

    private String name;
    private PlannedRouteStatus status;
    private LocalDateTime plannedStart;
    /**
     * The guid and the display string are independent fields, so setting one does not update the
     * other.
     */
    private UUID vehicleGuid;
    private String vehicleStr;
    private UUID employeeGuid;
    private String employeeStr;
}
