/*
 * Response with a list of attendance log entries and the page info for that page.
 */
package solutions.lunalabs.hermes.transport.scheduler;

import java.util.List;

import lombok.Data;

import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.model.scheduler.AttendanceLogDto;

@Data
public class AttendanceLogDtoResponse {

    private List<AttendanceLogDto> attendanceLog;
    private PageInfo pageInfo;
}
