/*
 * Registers a business premise by putting its GUID into the request path. String concatenation
 * calls UUID.toString, so the final segment has the usual 8-4-4-4-12 hex-digit form.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import java.util.UUID;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.GetSyncer;
import solutions.lunalabs.hermes.transport.base.BusinessPremiseDtoRes;

public class RegisterBusinessPremise extends GetSyncer<BusinessPremiseDtoRes> {

	private final UUID guid;
	
	public RegisterBusinessPremise(UUID guid) {
		this.guid = guid;
	}
	
	@Override
	protected String getUrlExtension() {
		return "business_premises/register_business_premise/" + guid;
	}
	
}
