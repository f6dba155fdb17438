/*
 * Reports a logged-on card reader event to the visit endpoint, filling the request from three
 * optional setters. The class takes no constructor argument.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.model.base.RfidLogDto;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoRequest;
import solutions.lunalabs.hermes.transport.general.CardReaderEventDtoResponse;

public class HandleLoggedOnCardEvent extends AbstractSyncer<CardReaderEventDtoRequest, CardReaderEventDtoResponse> {
	private String cardCode;
	private String location;
	private RfidLogDto rfidLog;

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
		return "visit/handle_logged_on_card_event";
	}

	@Override
	protected CardReaderEventDtoRequest getRequestObject() {
		// Unlike the logged-off variant, no time of event is set, so that request field keeps
		// whatever default value the request type gives it.
		CardReaderEventDtoRequest req = new CardReaderEventDtoRequest();
		req.setCardCode(cardCode);
		req.setLocation(location);
		req.setRfidLog(rfidLog);

		return req;
	}
}
