/*
 * Requests employee attendance for a time window, an employee, search text and paging. The
 * constructor only stores the five values. getRequestObject builds a fresh EmployeeDtoRequest from
 * them on every call, and the request goes to the attendance path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.employee.EmployeeAttendanceDtoResponse;
import solutions.lunalabs.hermes.transport.employee.EmployeeDtoRequest;

/**
 * Service for obtaining the reports accompanied by a custom time limits, employee, etc. Returns the EmployeeAttendanceDtoResponse.
 */
public class GetEmployeeAttendance extends AbstractSyncer<EmployeeDtoRequest, EmployeeAttendanceDtoResponse> {

	/**
	 * Boxed Long, so either bound may be null and is then passed through as null.
	 */
	private Long startTime;
	private Long endTime;
	private String employeeId;
	private String searchString;
	private PageInfo pageInfo;

	public GetEmployeeAttendance(Long startTime, Long endTime, String employeeId, String searchString, PageInfo pageInfo) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.employeeId = employeeId;
		this.searchString = searchString;
		this.pageInfo = pageInfo;
	}

	@Override
	protected String getUrlExtension() {
		return "employee/get_employee_attendance";
	}

	@Override
	protected EmployeeDtoRequest getRequestObject() {
		EmployeeDtoRequest req = new EmployeeDtoRequest();
		req.setStartTime(this.startTime);
		req.setEndTime(this.endTime);
		// The employee id goes into the request's generic guid field, the same field the other
		// employee syncers here use for their lookups.
		req.setGuid(employeeId);
		req.setSearchString(searchString);
		req.setPageInfo(pageInfo);
		return req;
	}
}
