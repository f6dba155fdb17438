/*
 * Sends one employee type history entry to the "employee/update_employee_type_history" path. The
 * entry is stored at construction and placed in a new EmployeeTypeDtoRequest whenever the request
 * object is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.EmployeeTypeHistoryDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeTypeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeTypeDtoResponse;

public class UpdateEmployeeTypeHistory extends AbstractSyncer<EmployeeTypeDtoRequest, EmployeeTypeDtoResponse> {

    private EmployeeTypeHistoryDto employeeTypeHistory;

    public UpdateEmployeeTypeHistory(EmployeeTypeHistoryDto employeeTypeHistory) {
        this.employeeTypeHistory = employeeTypeHistory;
    }

    @Override
    protected String getUrlExtension() {
        return "employee/update_employee_type_history";
    }

    @Override
    protected EmployeeTypeDtoRequest getRequestObject() {
        // The request type is EmployeeTypeDtoRequest, and the history entry goes into its
        // employeeTypeHistory field.
        EmployeeTypeDtoRequest req = new EmployeeTypeDtoRequest();
        req.setEmployeeTypeHistory(this.employeeTypeHistory);

        return req;
    }
}
