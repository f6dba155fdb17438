/*
 * Response pairing a list of attendance records with paging info; Lombok @Data generates
 * accessors, equality and toString.
 */
package solutions.lunalabs.hermes.transport.employee;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.employee.EmployeeAttendanceDto;

@Data
public class EmployeeAttendanceDtoResponse {
    private List<EmployeeAttendanceDto> attendanceData;
    private PageInfo pageInfo;
}
