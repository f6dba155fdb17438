/*
 * Searches attendance logs by customer id and event id, with paging; the constructor fills one
 * request object, which getRequestObject returns with the scheduler endpoint path.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.PageInfo;
import solutions.lunalabs.hermes.transport.scheduler.AttendanceLogDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.AttendanceLogDtoResponse;

public class SearchAttendanceLogs extends AbstractSyncer<AttendanceLogDtoRequest, AttendanceLogDtoResponse> {

    private final AttendanceLogDtoRequest request = new AttendanceLogDtoRequest();

    public SearchAttendanceLogs(UUID customerId, UUID eventId, PageInfo pageInfo) {
        // Both ids are passed through as given, so a null id reaches the request as null.
        request.setCustomerId(customerId);
        request.setEventId(eventId);
        request.setPageInfo(pageInfo);
    }

    @Override
    protected String getUrlExtension() {
        return "scheduler/search_attendance_logs";
    }

    @Override
    protected AttendanceLogDtoRequest getRequestObject() {
        return request;
    }


}
