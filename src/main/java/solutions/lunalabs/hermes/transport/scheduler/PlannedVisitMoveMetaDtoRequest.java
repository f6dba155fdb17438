/*
 * Mutable Lombok data holder for a move request on a planned visit; every field is a nullable
 * wrapper or string.
 */
package solutions.lunalabs.hermes.transport.scheduler;

@lombok.Data
public class PlannedVisitMoveMetaDtoRequest {

    private String visitGuid;
    private String teamVisitGuid;
    private Long movedToStart;
    private Long movedToFinish;
    private String placeGuid;
    private String userGuid;
    private String name;
    private String repeatedGroupGuid;
    private Boolean checkRepeatedGroupForConflicts;
}
