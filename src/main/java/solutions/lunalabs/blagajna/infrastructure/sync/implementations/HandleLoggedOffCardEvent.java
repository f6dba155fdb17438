/*
 * Reports a logged-off card reader event to the visit endpoint. The constructor requires the event
 * time, while card code, location and RFID log come from optional setters. Those three stay null
 * unless the setters are called before the request is built.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoRequest;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoResponse;

public class HandleLoggedOffCardEvent extends AbstractSyncer<CardReaderEventDtoRequest, CardReaderEventDtoResponse> {
	private String cardCode;
	private Long timeOfEvent;
	private String location;
	private RfidLogDto rfidLog;

	public HandleLoggedOffCardEvent(Long timeOfEvent) {
		this.timeOfEvent = timeOfEvent;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setRfidLog(RfidLogDto rfidLog) {
		this.rfidLog = rfidLog;
	}

	@Override
	protected String getUrlExtension() {
		return "visit/handle_logged_off_card_event";
	}

	@Override
	protected CardReaderEventDtoRequest getRequestObject() {
		// All four values are copied as they stand, so any setter that was not called sends null
		// for its field.
		CardReaderEventDtoRequest req = new CardReaderEventDtoRequest();
		req.setCardCode(cardCode);
		req.setTimeOfEvent(timeOfEvent);
		req.setLocation(location);
		req.setRfidLog(rfidLog);

		return req;
	}
}
