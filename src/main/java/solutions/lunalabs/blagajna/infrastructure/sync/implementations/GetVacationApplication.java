/*
 * Requests one vacation application by identifier. Two optional flags, set after construction,
 * control what extra data the request asks for, and all three values go into a new
 * VacationApplicationDtoRequest each time one is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoRequest;
import solutions.lunalabs.hermes.transport.employee.VacationApplicationDtoResponse;

public class GetVacationApplication extends AbstractSyncer<VacationApplicationDtoRequest, VacationApplicationDtoResponse> {

    private final String guid;

    /**
     * Boxed and unset by default, so the request carries null unless the setter is called before
     * sending.
     */
    @Setter
    private Boolean includeDaysOfVacation;
    @Setter
    private Boolean includeEmployment;

    public GetVacationApplication(String guid) {
        this.guid = guid;
    }

    @Override
    protected String getUrlExtension() {
        return "employee/get_vacation_application";
    }

    @Override
    protected VacationApplicationDtoRequest getRequestObject() {
        VacationApplicationDtoRequest req = new VacationApplicationDtoRequest();
        req.setGuid(guid);
        req.setIncludeDaysOfVacation(includeDaysOfVacation);
        // includeEmployment is passed as the request's IncludeCurTimePerWeek value, not under a
        // field of its own name.
        req.setIncludeCurTimePerWeek(includeEmployment);
        return req;
    }
}
