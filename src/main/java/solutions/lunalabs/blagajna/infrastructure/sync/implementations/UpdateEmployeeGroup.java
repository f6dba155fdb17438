/*
 * Sends one employee group to the "employee_group/update_employee_group" path. The group is stored
 * at construction and wrapped in a new EmployeeGroupDtoRequest on each request-object call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.employee.EmployeeGroupDto;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoRequest;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

public class UpdateEmployeeGroup extends AbstractSyncer<EmployeeGroupDtoRequest, EmployeeGroupDtoResponse> {

    private EmployeeGroupDto employeeGroup;

    public UpdateEmployeeGroup(EmployeeGroupDto employeeGroup) {
        this.employeeGroup = employeeGroup;
    }

    @Override
    protected String getUrlExtension() {
        return "employee_group/update_employee_group";
    }

    @Override
    protected EmployeeGroupDtoRequest getRequestObject() {
        EmployeeGroupDtoRequest req = new EmployeeGroupDtoRequest();
        req.setEmployeeGroup(this.employeeGroup);

        return req;
    }
}
