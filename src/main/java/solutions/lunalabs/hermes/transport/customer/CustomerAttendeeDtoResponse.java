/*
 * Response pairing attendance data with its PageInfo, with Lombok @Data supplying the accessors.
 */
package solutions.lunalabs.hermes.transport.customer;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.customer.CustomerAttendanceDto;

@Data
public class CustomerAttendeeDtoResponse {
    private CustomerAttendanceDto attendanceData;
    private PageInfo pageInfo;
}
