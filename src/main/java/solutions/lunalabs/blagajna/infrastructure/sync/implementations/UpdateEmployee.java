/*
 * Sends an employee, plus an optional guid, to the "employee/update_employee" path. The employee
 * is fixed at construction, while the guid can be set afterwards.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import lombok.Setter;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.EmployeeDto;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoResponse;

public class UpdateEmployee extends AbstractSyncer<EmployeeDtoRequest, EmployeeDtoResponse> {

    private EmployeeDto employee;
    /**
     * Stays null unless set; the value current when getRequestObject runs is the one sent.
     */
    @Setter
    private String guid;

    public UpdateEmployee(EmployeeDto employee) {
        this.employee = employee;
    }

    @Override
    protected String getUrlExtension() {
        return "employee/update_employee";
    }

    @Override
    protected EmployeeDtoRequest getRequestObject() {
        EmployeeDtoRequest req = new EmployeeDtoRequest();
        req.setEmployee(this.employee);
        req.setGuid(guid);
        return req;
    }
}
