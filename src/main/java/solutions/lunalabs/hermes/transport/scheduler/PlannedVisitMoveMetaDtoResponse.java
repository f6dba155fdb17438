/*
 * Lombok-generated getters and setters expose three lists of PlannedVisitConflict; nothing
 * initializes them, so each stays null until set.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import solutions.lunalabs.hermes.model.scheduler.PlannedVisitConflict;

@lombok.Data
public class PlannedVisitMoveMetaDtoResponse {
    private List<PlannedVisitConflict> mainConflicts;
    private List<PlannedVisitConflict> repeatingGroupBreakingConflicts;
    private List<PlannedVisitConflict> repeatingGroupWarningConflicts;
}
