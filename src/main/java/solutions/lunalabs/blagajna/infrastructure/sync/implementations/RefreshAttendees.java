/*
 * Sends a list of attendee DTOs to the scheduler refresh endpoint. The constructor stores the
 * list, and getRequestObject wraps it in a new AttendeDtoRequest on each call.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.List;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.scheduler.AttendeDto;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoRequest;
import solutions.lunalabs.hermes.transport.scheduler.AttendeDtoResponse;

public class RefreshAttendees extends AbstractSyncer<AttendeDtoRequest, AttendeDtoResponse> {
	
	/**
	 * Held by reference, so changes the caller makes to the list before the request is built are
	 * included in it.
	 */
	private List<AttendeDto> attendes;
	
	public RefreshAttendees(List<AttendeDto> attendes) {
		this.attendes = attendes;
	}

	@Override
	protected String getUrlExtension() {
		return "scheduler/refresh_attendees";
	}
	
	@Override
	protected AttendeDtoRequest getRequestObject() {
		var req = new AttendeDtoRequest();
		req.setAttendes(attendes);
		return req;
	}
	
}
