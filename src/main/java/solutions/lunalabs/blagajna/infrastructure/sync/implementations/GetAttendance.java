/*
 * Queries attendances for a customer and a planned team visit. Both are supplied through
 * Lombok-generated setters before the sync runs.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.customer.CustomerDto;
import solutions.lunalabs.hermes.model.scheduler.PlannedTeamVisitDto;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoResponse;

/**
 * Lombok generates setCustomer and setPlannedTeamVisit; any field left unset goes into the request
 * as null.
 */
@Setter
public class GetAttendance extends AbstractSyncer<AttendeDtoRequest, AttendeDtoResponse> {
    private CustomerDto customer;
    private PlannedTeamVisitDto plannedTeamVisit;

    @Override
    protected String getUrlExtension() {
        return "scheduler/get_attendances";
    }

    @Override
    protected AttendeDtoRequest getRequestObject() {
        // Reads the fields at the moment the request is built, so setters called earlier in the
        // same flow take effect.
        AttendeDtoRequest req = new AttendeDtoRequest();
        req.setCustomer(customer);
        req.setPlannedTeamVisit(plannedTeamVisit);
        return req;
    }
}
