/*
 * Fetches attendance for the employees present at the moment from a fixed work-time path; with no
 * parameters, only the path goes to GetSyncer.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.employee.CurrentEmployeeAttendanceDtoResponse;

public class GetCurrentEmployeeAttendance extends GetSyncer<CurrentEmployeeAttendanceDtoResponse> {

    @Override
    protected String getUrlExtension() {
        return "work_time/get_present_employees";
    }
}
