/*
 * Requests deletion of an employee group by appending the caller's group GUID string to the path
 * as given. No format check is made, so any string reaches the path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.DeleteSyncer;
import solutions.lunalabs.hermes.transport.groups.EmployeeGroupDtoResponse;

public class DeleteEmployeeGroup extends DeleteSyncer<EmployeeGroupDtoResponse> {

    private final String groupGuid;

    public DeleteEmployeeGroup(String groupGuid) {
        this.groupGuid = groupGuid;
    }

    @Override
    protected String getUrlExtension() {
        return "employee_group/delete_employee_group/" + groupGuid;
    }
}
