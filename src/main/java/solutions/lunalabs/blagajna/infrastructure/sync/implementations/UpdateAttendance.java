/*
 * Sends attendance updates to the scheduler endpoint. Each constructor fills one combination of a
 * single attendee, a list of attendees, a planned team visit and the linked-events flag. The
 * Lombok setters can add a list or a location afterwards. Fields a constructor leaves out stay
 * null and are passed into the request as null.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoResponse;

public class UpdateAttendance  extends AbstractSyncer<AttendeDtoRequest, AttendeDtoResponse> {

    private PlannedTeamVisitDto plannedTeamVisit;
    private AttendeDto attende;
    /**
     * This is boxed so it stays null, rather than false, when a constructor without the flag is
     * used.
     */
    private Boolean updateForLinkedEvents;

    @Setter
    private List<AttendeDto> attendes;
    @Setter
    private String location;


    public UpdateAttendance(AttendeDto attende){
        this.attende = attende;
    }

    public UpdateAttendance(AttendeDto attende, Boolean updateForLinkedEvents){
        this.attende = attende;
        this.updateForLinkedEvents = updateForLinkedEvents;
    }

    public UpdateAttendance(List<AttendeDto> attendees, Boolean updateForLinkedEvents){
        this.attendes = attendees;
        this.updateForLinkedEvents = updateForLinkedEvents;
    }

    public UpdateAttendance(List<AttendeDto> attendes){
        this.attendes = attendes;
    }

    public UpdateAttendance(PlannedTeamVisitDto plannedTeamVisit){
        this.plannedTeamVisit = plannedTeamVisit;
    }

    @Override
    protected Class<AttendeDtoResponse> getResponseType() {
        return AttendeDtoResponse.class;
    }


    @Override
    protected String getUrlExtension() {
        return "scheduler/update_attendance";
    }

    /**
     * Builds a new request from the current fields on every call, so a setAttendes or setLocation
     * call made after construction is reflected in it.
     */
    @Override
    protected AttendeDtoRequest getRequestObject() {
        AttendeDtoRequest req = new AttendeDtoRequest();
        req.setAttende(attende);
        req.setAttendes(attendes);
        req.setPlannedTeamVisit(plannedTeamVisit);
        req.setUpdateForLinkedEvents(updateForLinkedEvents);
        req.setLocation(location);
        return req;
    }
}
