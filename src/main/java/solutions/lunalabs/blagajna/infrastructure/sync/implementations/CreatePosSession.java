/*
 * Opens a point-of-sale session for a cashier. When the response arrives, it stores the returned
 * session in the UserSessionV2 singleton so it can be read elsewhere.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.common.gui.session.UserSessionV2;
import solutions.lunalabs.hermes.model.pos.CashierDto;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoRequest;
import solutions.lunalabs.hermes.transport.transaction.PosSessionDtoResponse;

/**
 * Class which creates point of sale session
 */
public class CreatePosSession extends AbstractSyncer<PosSessionDtoRequest, PosSessionDtoResponse>{

	/**
	 * Kept by reference and placed into a new request on each build.
	 */
	private CashierDto cashier;
	
	public CreatePosSession(CashierDto cashier) {
		this.cashier = cashier;
	}
	
	@Override
	protected String getUrlExtension() {
		return "transaction/create_pos_session";
	}

	@Override
	protected PosSessionDtoRequest getRequestObject() {
		PosSessionDtoRequest req = new PosSessionDtoRequest();
		req.setCashier(cashier);
		return req;
	}
	
	/**
	 * Writes the session from the response into the UserSessionV2 singleton, replacing whatever
	 * session it held before. Apart from sending the request, this is the only effect the class
	 * has.
	 */
	@Override
	protected void afterResponseReceived(final PosSessionDtoResponse responseObject) {
		UserSessionV2.getInstance().setPosSession(responseObject.getPosSession());
	}
}
