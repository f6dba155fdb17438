/*
 * Configures an AbstractSyncer for the required working hours of a set of employees on one date.
 * The employee ids and the date are sent in a WorkTimeDtoRequest to a fixed path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.WorkTimeDtoResponse;

public class GetRequiredHoursForEmployeeBetweenDates extends AbstractSyncer<WorkTimeDtoRequest, WorkTimeDtoResponse> {


    private List<String> employeeIds;
    /**
     * Because date is a boxed Long it can be null, and this class passes it on without conversion.
     */
    private Long date;

    public GetRequiredHoursForEmployeeBetweenDates(List<String> employeeIds, Long date) {
        this.employeeIds = employeeIds;
        this.date = date;
    }


    @Override
    protected String getUrlExtension() {
        return "work_time/get_required_hours_for_employees_by_date";
    }

    @Override
    protected WorkTimeDtoRequest getRequestObject() {
        // A new request is built per call from the stored ids and date, and neither value is
        // validated or transformed here.
        WorkTimeDtoRequest dto = new WorkTimeDtoRequest();
        dto.setEmployeeIds(this.employeeIds);
        dto.setDate(this.date);
        return dto;
    }
}
