/*
 * Requests timetable data for a given date value. The path is fixed, and the Long given at
 * construction is placed in a TimetableDataDtoRequest each time a request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.scheduler.TimetableDataDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.TimetableDataDtoResponse;

public class GetUserTimetableData extends AbstractSyncer<TimetableDataDtoRequest, TimetableDataDtoResponse> {

    private Long date;
    public GetUserTimetableData(Long date) {
        this.date = date;
    }

    @Override
    protected String getUrlExtension() {
        return "user/get_timetable_data";
    }

    /**
     * The boxed date may be null and is copied into the new request without conversion or checks.
     */
    @Override
    protected TimetableDataDtoRequest getRequestObject() {
        TimetableDataDtoRequest req = new TimetableDataDtoRequest();
        req.setDate(date);
        return req;
    }
}
