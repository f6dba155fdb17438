/*
 * Returns a page of employee attendance records together with paging info.
 */
package solutions.lunalabs.blagajna.transport.employee;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import solutions.lunalabs.blagajna.model.employee.EmployeeAttendance;
import solutions.lunalabs.hermes.model.base.PageInfo;

/**
 * Generated equals and hashCode compare both the list contents and pageInfo.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class EmployeeAttendanceResponse {

    private List<EmployeeAttendance> attendanceData;
    private PageInfo pageInfo;

}
