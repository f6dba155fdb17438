/*
 * Requests general project analytics from a fixed path and sends no request data, using Void as
 * the request type.
 */
package solutions.lunalabs.blagajna.infrastructure.sync.implementations;

import solutions.lunalabs.hermes.common.gui.infrastructure.sync.async.AbstractSyncer;
import solutions.lunalabs.hermes.transport.project.AnalyticsDtoResponse;

/**
 * Service for obtaining general analytics.
 * Returns the AnalyticsDtoResponse.
 */
public class GetGeneralAnalytics extends AbstractSyncer<Void, AnalyticsDtoResponse> {

	@Override
	protected String getUrlExtension() {
		return "project/get_general_analytics";
	}

	@Override
	protected Void getRequestObject() {
		// null is the only value a Void can hold, so this is the sole possible return.
		return null;
	}
}
