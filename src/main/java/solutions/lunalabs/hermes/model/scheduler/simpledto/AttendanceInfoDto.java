/*
 * Records one attendee's attendance at a planned team visit, naming the customer and employee,
 * with value-based equality over all fields.
 */
package solutions.lunalabs.hermes.model.scheduler.simpledto;

import java.util.UUID;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class AttendanceInfoDto {

    private UUID attendeeGuid;
    private UUID customerGuid;
    private String customerName;
    private UUID employeeGuid;
    private String employeeName;
    private Boolean attended;
    private Boolean missingUnjustified;
    /**
     * These primitive ints default to 0 rather than null when unset.
     */
    private int sequence;
    private UUID plannedTeamVisitGuid;
    private int plannedTeamVisitFreeSpace;

}
