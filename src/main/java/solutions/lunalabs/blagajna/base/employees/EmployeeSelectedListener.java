/*
 * Callback for employee picks: one method takes a single employee, the other a list plus a group
 * name; both do nothing unless overridden.
 */
package solutions.lunalabs.blagajna.base.employees;

import java.util.List;

import solutions.lunalabs.hermes.model.employee.simpledto.EmployeeSimpleDto;

public interface EmployeeSelectedListener {
	default void selected(EmployeeSimpleDto employee) {
	}

	default void selectedMulti(List<EmployeeSimpleDto> employees,String groupName) {
	}
}
