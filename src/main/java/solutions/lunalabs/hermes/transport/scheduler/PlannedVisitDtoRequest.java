/*
 * Request holder for one planned visit plus a guid, a location string and three Boolean flags.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import lombok.Data;

import solutions.lunalabs.hermes.model.scheduler.PlannedVisitDto;

@Data
public class PlannedVisitDtoRequest {

    private PlannedVisitDto plannedVisit;

    private String guid;

    private Boolean notify;

    private String location;

    /**
     * Kept as a separate field from notify, so both can be set together.
     */
    private Boolean skipNotification;

    private Boolean updateForLinkedEvents;

}
