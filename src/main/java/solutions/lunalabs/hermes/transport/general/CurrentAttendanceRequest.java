/*
 * Attendance query input; Lombok adds only getters and setters, not equals or toString.
 */
package solutions.lunalabs.hermes.transport.general;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CurrentAttendanceRequest {
    private String searchString;
    private Boolean withAttendeesInQueue;
}
