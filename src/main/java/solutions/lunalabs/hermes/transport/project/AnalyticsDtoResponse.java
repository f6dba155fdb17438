/*
 * Carries an overall count and per-status counts; the boxed Long fields stay null until set.
 */
package solutions.lunalabs.hermes.transport.project;

import lombok.Data;

@Data
public class AnalyticsDtoResponse {
    private Long countAll;
    private Long countCreated;
    private Long countOpen;
    private Long countFinished;
    private Long countOnHold;
    private Long countClosed;
}
