/*
 * Holds one count for each status plus an overall total. Each is a boxed Long that stays null
 * until it is set.
 */
package solutions.lunalabs.blagajna.transport.project;

import lombok.Getter;
import lombok.Setter;

/**
 * Transport response s stevci po statusih.
 */
@Setter
@Getter
public class AnalyticsResponse {
    private Long countAll;
    private Long countCreated;
    private Long countOpen;
    private Long countFinished;
    private Long countOnHold;
    private Long countClosed;
}
